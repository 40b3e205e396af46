/*
 * Binds an article item's title, list tag, tag icon and meta line into TextViews with spans.
 * bindListTag either puts the tag text in front of the title as a coloured TagSpan, or leaves the
 * title bare and shows an atlas or video icon in a separate ImageView. Search highlights from the
 * item's highlight_fields are checked by isHighlightValid before any HighLightSpan is applied. A
 * title view handed to either bind method is kept, so that onItemClicked can mark it selected and
 * record the id as read in ReadNewsDao.
 */
package com.selrovel.daily.news.ui.holder;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.core.common.base.adapter.ClickableHolder;
import com.selrovel.core.ui.widget.span.TagSpan;
import com.selrovel.daily.db.dao.ReadNewsDao;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.bean.ArticleItemBean;
import com.selrovel.daily.news.bean.HighLightBean;
import com.selrovel.daily.news.common.format.TextFormatter;
import com.selrovel.daily.news.ui.widget.span.HighLightSpan;

import java.util.List;

public abstract class BaseArticleHolder extends BaseViewHolder2<ArticleItemBean> implements ClickableHolder {
    /**
     * Set only by bindListTag or bindTitle. While it stays null, onItemClicked records nothing as
     * read.
     */
    private TextView titleView;

    public BaseArticleHolder(@NonNull ViewGroup parent, @LayoutRes int layoutRes) {
        super(parent, layoutRes);
    }

    public BaseArticleHolder(View itemView) {
        super(itemView);
    }

    /**
     * The tag goes in front of the title whenever it is non-empty and cannot be shown as an icon.
     * An icon is used only for the atlas or video tag, with list style 2 or 3 and a non-null
     * markView. Any other tag, such as the ad tag, is prefixed.
     */
    public void bindListTag(TextView titleView, @Nullable ImageView markView) {
        if (data == null) return;
        this.titleView = titleView;
        String listTag = data.getList_tag();
        int style = data.getList_style();
        //有tag且不以图标显示时，标题前置tag；广告tag为蓝色
        if (!TextUtils.isEmpty(listTag)
                && (!("图集".equals(listTag) || "视频".equals(listTag)) || (style != 2 && style != 3) || markView == null)) {

            // The tag is already part of the title text, so a stale icon from a recycled row is
            // hidden.
            if (markView != null) markView.setVisibility(View.GONE);

            //标题前置tag
            if (titleView != null) {
                // Tag length is the offset added to every highlight range, because the title text
                // starts after the tag.
                int len = listTag.length();
                SpannableString ss = new SpannableString(listTag + data.getList_title());
                ss.setSpan(new TagSpan(titleView.getContext(), "广告".equals(listTag) ? R.attr.module_news_color_4d95fa_315277 : R.attr.module_news_color_f44b50_8e3636, 3, 1, 3, 1, 0, 3, 11), 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (data.getHighlight_fields() != null && data.getHighlight_fields().getList_title() != null
                        && !data.getHighlight_fields().getList_title().isEmpty()) {
                    for (HighLightBean bean : data.getHighlight_fields().getList_title()) {
                        // ss.length() - len is the title's own length. For tag "广告" (len 2) and
                        // title "abc", a highlight with start 1 and end 3 is checked against
                        // length 3, then spanned at 3..5 in the combined text.
                        if (isHighlightValid(bean, ss.length() - len, data.getList_title())) {
                            ss.setSpan(new HighLightSpan(R.attr.module_news_color_f44b50_8e3636, titleView.getContext()),
                                    bean.getStart() + len, bean.getEnd() + len,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                titleView.setText(ss);
                // The selected state tracks whether ReadNewsDao has this id marked read, so the
                // row can be styled as read.
                titleView.setSelected(ReadNewsDao.isRead(data.getId()));
            }
        } else {
            //无tag或tag以图标显示：标题不加前缀，按tag类型显示图标

            if (titleView != null) {
                // Empty tag, or the tag is shown as an icon: the title is set without a prefix.
                bindHighlightTitle(titleView);
            }
            if (markView != null) {
                if ("图集".equals(listTag)) {
                    markView.setVisibility(View.VISIBLE);
                    markView.setImageResource(R.mipmap.module_news_ic_tag_atlas);
                } else if ("视频".equals(listTag)) {
                    markView.setVisibility(View.VISIBLE);
                    markView.setImageResource(R.mipmap.module_news_ic_tag_video);
                } else {
                    markView.setVisibility(View.GONE);
                }
            }
        }
    }

    public void bindTitle(TextView titleView) {
        if (data == null || titleView == null) return;
        this.titleView = titleView;
        bindHighlightTitle(titleView);
    }

    /**
     * Joins column name, read count and like count with three-space gaps, skipping empty parts.
     * The like count is added only when likes are enabled. For example "Sports", "1.2k" and "30"
     * give "Sports   1.2k   30".
     */
    public void bindMeta(TextView metaView) {
        if (data == null || metaView == null) return;
        String meta = "";
        String columnName = "";
        // Dynamic items with a column name get abbreviateTo with limit 100. All others use the
        // default abbreviate.
        if (getData().isDymic && !TextUtils.isEmpty(getData().getColumn_name())) {
            columnName = TextFormatter.abbreviateTo(data.getColumn_name(), 100);
        } else {
            columnName = TextFormatter.abbreviate(data.getColumn_name());
        }
        if (!TextUtils.isEmpty(columnName)) {
            if (!TextUtils.isEmpty(meta)) {
                meta = meta + "   ";
            }
            meta = meta + columnName;
        }
        if (!TextUtils.isEmpty(data.getRead_count_general())) {
            if (!TextUtils.isEmpty(meta)) {
                meta = meta + "   ";
            }
            meta = meta + data.getRead_count_general();
        }

        if (!TextUtils.isEmpty(data.getLike_count_general()) && data.isLike_enabled()) {
            if (!TextUtils.isEmpty(meta)) {
                meta = meta + "   ";
            }
            meta = meta + data.getLike_count_general();
        }

        String time = "";
        if (data.getTimeline() == null) {
            time = "";
        } else {
            time = data.getTimeline();
        }
        // Dynamic items show time and meta right-aligned with no gap text between them.
        if (getData().isDymic) {
            SpannableString ss = new SpannableString(time + meta);
            metaView.setGravity(Gravity.RIGHT);
            metaView.setText(ss);
        } else {
            //时间与其余信息之间用透明的占位文本隔开
            SpannableString ss = new SpannableString(time + FILLER_TEXT + meta);
            // Colour 0x00000000 has zero alpha, so the filler takes up width but cannot be seen,
            // leaving a gap between the time and the meta.
            ss.setSpan(new ForegroundColorSpan(0x00000000), time.length(), time.length() + FILLER_TEXT.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            metaView.setText(ss);
        }

    }

    /**
     * Callers must make sure data is non-null. Highlights use the title's own offsets with no tag
     * shift. With no valid highlight list, the plain title is set.
     */
    private void bindHighlightTitle(TextView titleView) {
        titleView.setSelected(ReadNewsDao.isRead(data.getId()));
        if (data.getHighlight_fields() != null && data.getHighlight_fields().getList_title() != null
                && !data.getHighlight_fields().getList_title().isEmpty()) {
            List<HighLightBean> highLightBeanList = data.getHighlight_fields().getList_title();
            SpannableString ss = new SpannableString(data.getList_title());
            for (HighLightBean bean : highLightBeanList) {
                if (isHighlightValid(bean, ss.length(), data.getList_title())) {
                    ss.setSpan(new HighLightSpan(R.attr.module_news_color_f44b50_8e3636, titleView.getContext()),
                            bean.getStart(), bean.getEnd(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            titleView.setText(ss);
        } else {
            titleView.setText(data.getList_title());
        }
    }

    /**
     * 判断高亮信息是否准确
     *
     * @param bean  与接口关联的高亮信息
     * @param len   标题文本的长度
     * @param title 需要高亮的String
     */
    private boolean isHighlightValid(HighLightBean bean, int len, String title) {
        // A highlight is accepted only if start >= 0, end is within len, and the title really
        // contains the highlight's content at start. For example, with title "hello world", start
        // 6, end 11 and content "world" it is accepted. With content "word" it is rejected.
        if (title == null || bean == null) {
            return false;
        }
        if (bean.getStart() >= 0 && bean.getEnd() <= len) {
            if (title.startsWith(bean.getContent(), bean.getStart())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Marks the row read, both visually and in ReadNewsDao. This happens only after a bind method
     * has stored a title view.
     */
    @Override
    public void onItemClicked(View v, int position) {
        if (titleView != null) {
            titleView.setSelected(true);
            ReadNewsDao.markRead(data.getId());
        }
    }

    /**
     * Invisible padding text. Its rendered width sets the size of the gap in the non-dynamic meta
     * line.
     */
    public static final String FILLER_TEXT = "i 1 i 1 i 1 i 1 i 1 i 1 i 1 i 1 i 1 i 1 i 1 i 1 i 1 i 1 i 1 i 1 i 1 i 1 i 1 i 1 i 1 i 1 i 1 i 1 i 1 i 1 i 1 i 1 i 1 i 1 i 1 i 1 i 1 i 1 i 1 i 1 i 1 i 1 i 1 i";
}
