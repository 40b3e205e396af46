/*
 * Drives the topic page's top bar. bind fills in the column name, the subscribe state and the logo
 * from the draft's article. setProgress blends the bar from a see-through background with white
 * icons toward the theme's background and foreground colors. Both target colors are read from the
 * theme once in the constructor and kept in final fields, and ArgbInterpolator mixes them for each
 * progress value.
 */
package com.selrovel.zjxw.detailproject.topic.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obribex.view.fitsys.FitWindowsRelativeLayout;
import com.selrovel.core.common.glide.GlideHelper;
import com.selrovel.core.ui.widget.CircleImageView;
import com.selrovel.zjxw.detailproject.bean.DraftDetailBean;
import com.selrovel.zjxw.detailproject.topic.util.ArgbInterpolator;
import com.selrovel.zjxw.detailproject.topic.util.ThemeAttributes;
import com.selrovel.zjxw.detailproject.topic.widget.ColorImageView;

import butterknife.ButterKnife;

/**
 * 话题页顶栏：随收起进度由透明（白色图标）过渡到不透明（主题色图标）
 */
public class TopBarHolder {

    ColorImageView mIvTopBack;
    ColorImageView mIvTopShare;
    View mTopLine;
    FitWindowsRelativeLayout mRelativeLayout;
    CircleImageView mIvIcon;
    TextView tvTitle;
    TextView tvSubscribe;

    public View rootView;

    private final int barColor;
    private final int iconColor;

    public TopBarHolder(View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
        int bg = ThemeAttributes.resolveDataAttr(rootView.getContext().getTheme(), android.R.attr.colorBackground);
        int icon = ThemeAttributes.resolveDataAttr(rootView.getContext().getTheme(), android.R.attr.colorForeground);
        // A theme attribute that resolves to 0 falls back to white for the bar and to dark gray
        // for the icons.
        barColor = bg == 0 ? Color.WHITE : bg;
        iconColor = icon == 0 ? Color.DKGRAY : icon;
    }

    public void bind(DraftDetailBean draft) {
        if (draft == null || draft.getArticle() == null) return;
        DraftDetailBean.ArticleBean article = draft.getArticle();
        tvTitle.setText(article.getColumn_name());
        tvSubscribe.setSelected(article.isColumn_subscribed());
        tvSubscribe.setText(article.isColumn_subscribed() ? "已订阅" : "+订阅");
        if (!TextUtils.isEmpty(article.getColumn_logo())) {
            GlideHelper.with(mIvIcon).load(article.getColumn_logo()).into(mIvIcon);
        }
    }

    public void setProgress(float progress) {
        // barColor & 0x00ffffff keeps the same RGB with alpha 0 as the start color, so at progress
        // 0 the bar starts from a fully transparent version of barColor and ends at the opaque
        // color at 1.
        rootView.setBackgroundColor(ArgbInterpolator.interpolateColor(progress, barColor & 0x00ffffff, barColor));
        int color = ArgbInterpolator.interpolateColor(progress, Color.WHITE, iconColor);
        mIvTopBack.setColor(color);
        mIvTopShare.setColor(color);
        // The divider shows only when progress is exactly 1; any smaller value hides it with
        // INVISIBLE, so it keeps its layout space.
        mTopLine.setVisibility(progress == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    public int getHeight() {
        return rootView.getHeight();
    }
}
