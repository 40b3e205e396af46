/*
 * Renders one notification row for two kinds of data. A PushMessageBean shows its time, a type
 * label, its content and the first article's picture. A DynamicNotifyBean hides the type row and
 * shows its content and image. setupView also stores jumpUrl, which a tap on the picture uses to
 * route. The picture is the only tap target, because the row itself is made non-clickable.
 */
package cn.torvavel.news.user.collect.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.torvavel.news.user.R;
import cn.torvavel.news.user.api.bean.ArticleItemBean;
import cn.torvavel.news.user.api.bean.DynamicNotifyBean;
import cn.torvavel.news.user.api.bean.PushMessageBean;
import cn.torvavel.news.user.util.FormatUtils;

import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.core.common.constants.PlaceholderRes;
import com.selrovel.core.common.glide.GlideHelper;
import com.selrovel.core.nav.Router;

import java.util.List;

public class NewsNotifyHolder extends BaseViewHolder2 {

    @BindView(R.id.iv_picture)
    ImageView mIvPicture;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    @BindView(R.id.layout_type)
    LinearLayout mLayoutType;
    private String jumpUrl;

    public NewsNotifyHolder(ViewGroup parent) {
        super(parent, R.layout.module_user_item_news_notify);
        // Binds the annotated fields through the generated NewsNotifyHolder_ViewBinding.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setupView() {
        // Data of any type other than the two handled below falls through both branches and
        // changes no view.
        itemView.setClickable(false);
        if (data instanceof PushMessageBean) {
            PushMessageBean bean = (PushMessageBean) data;
            mLayoutType.setVisibility(View.VISIBLE);
            // 设置时间
            mTvTime.setText(FormatUtils.formatTime(bean.getCreated_at()));
            // 设置类型
            switch (bean.getType()) {
                // Only types 1 to 3 have a label text; any other type clears it.
                case 1:
                    mTvType.setText("热点推送");
                    break;
                case 2:
                    mTvType.setText("活动推送");
                    break;
                case 3:
                    mTvType.setText("公告推送");
                    break;
                default:
                    mTvType.setText("");
                    break;
            }
            // 设置内容
            if (TextUtils.isEmpty(bean.getContent())) {
                mTvContent.setVisibility(View.GONE);
            } else {
                mTvContent.setVisibility(View.VISIBLE);
                mTvContent.setText(bean.getContent());
            }
            // 设置图片
            List<ArticleItemBean> article_messages = bean.getArticle_messages();
            // A null list, an empty list or a null first element all hide the picture and clear
            // jumpUrl, so a reused holder does not keep an earlier link.
            if (article_messages == null || article_messages.isEmpty() || article_messages.get(0) == null) {
                // 不显示图片和点击跳转
                mIvPicture.setVisibility(View.GONE);
                jumpUrl = null;
            } else {
                ArticleItemBean item = article_messages.get(0);
                jumpUrl = item.getUrl();
                // The picture comes from urlByIndex(0) of the first article; an empty result hides
                // the view.
                String picUrl = item.urlByIndex(0);
                if (TextUtils.isEmpty(picUrl)) {
                    mIvPicture.setVisibility(View.GONE);
                } else {
                    mIvPicture.setVisibility(View.VISIBLE);
                    // The image is center-cropped, with the big placeholder shown while it loads.
                    GlideHelper.with(mIvPicture).load(picUrl).centerCrop().placeholder(PlaceholderRes.getPlaceholderBig()).into(mIvPicture);
                }

            }
        } else if (data instanceof DynamicNotifyBean) {
            DynamicNotifyBean bean = (DynamicNotifyBean) data;
            mLayoutType.setVisibility(View.GONE);

            // 设置内容
            if (TextUtils.isEmpty(bean.getContent())) {
                mTvContent.setVisibility(View.GONE);
            } else {
                mTvContent.setVisibility(View.VISIBLE);
                mTvContent.setText(bean.getContent());
            }
            // 设置图片
            String url = bean.getImage_url();
            if (TextUtils.isEmpty(url)) {
                // 不显示图片和点击跳转
                mIvPicture.setVisibility(View.GONE);
                jumpUrl = null;
            } else {
                mIvPicture.setVisibility(View.VISIBLE);
                GlideHelper.with(mIvPicture).load(url).centerCrop().placeholder(PlaceholderRes.getPlaceholderBig()).into(mIvPicture);
                // The jump target is bean.urlByIndex(0), not the image URL shown above.
                jumpUrl = bean.urlByIndex(0);
            }
        }
    }

    @OnClick(R.id.iv_picture)
    public void onViewClicked() {
        // A null or empty jumpUrl makes the tap do nothing.
        if (!TextUtils.isEmpty(jumpUrl)) {
            Router.with(itemView.getContext()).to(jumpUrl);
        }
    }
}
