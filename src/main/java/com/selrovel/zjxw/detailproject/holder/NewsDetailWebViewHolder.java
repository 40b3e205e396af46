/*
 * Renders an article body as HTML in a ZBWebView. setupView reads the page template from assets
 * and fills in the day or night stylesheet URL and the content. It then collects every img src
 * from the content for the web view's JS bridge and loads the page. The last loaded content is
 * cached, so rebinding the same body does nothing, and onResume/onPause pass the page lifecycle on
 * to the web view.
 */
package com.selrovel.zjxw.detailproject.holder;

import android.view.ViewGroup;

import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.core.theme.ThemeUtils;
import com.selrovel.core.ui.widget.ZBWebView;
import com.selrovel.zjxw.detailproject.R;
import com.selrovel.zjxw.detailproject.bean.DraftDetailBean;
import com.selrovel.zjxw.detailproject.constants.DetailConstants;
import com.selrovel.zjxw.detailproject.redBoat.adapter.RedBoatAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import butterknife.ButterKnife;

/**
 * 详情页正文：稿件 content 与日间或夜间样式表填入正文页模板后在 ZBWebView 中显示；随页面 onResume/onPause
 */
public class NewsDetailWebViewHolder extends BaseViewHolder2<DraftDetailBean> implements RedBoatAdapter.LifecycleListener {

    ZBWebView mWebView;

    private final boolean isTopicMode;
    private boolean redBoatMode;
    /**
     * Content last loaded into the web view. It is null until the first setupView with non-null
     * content, and getContent returns it.
     */
    private String loadedContent;

    public NewsDetailWebViewHolder(ViewGroup parent, boolean isTopicMode) {
        super(parent, R.layout.module_detail_layout_web);
        ButterKnife.bind(this, itemView);
        this.isTopicMode = isTopicMode;
    }

    public void setRedBoatMode(boolean redBoatMode) {
        this.redBoatMode = redBoatMode;
    }

    @Override
    public void setupView() {
        String content = data.getArticle().getContent();
        // A null body leaves the current page as it is. An unchanged body skips the template read,
        // image scan and reload, which matters because the list adapter rebinds every row with
        // notifyDataSetChanged.
        if (content == null || content.equals(loadedContent)) return;
        loadedContent = content;
        String css = ThemeUtils.isNightMode() ? DetailConstants.NIGHT_CSS_URL : DetailConstants.DAY_CSS_URL;
        // This is a plain string replace, so every {css} and every {content} placeholder is
        // replaced. {css} is replaced first, so a literal "{css}" inside the article text survives
        // untouched.
        String html = template().replace("{css}", css).replace("{content}", content);
        //正文图片交给 js 桥，供点击浏览大图
        List<String> images = new ArrayList<>();
        // This matches a src attribute inside an img tag that has whitespace before it and a
        // quoted value. For example, <IMG class="a" src='x.jpg'> yields x.jpg, while an unquoted
        // src is not collected.
        Matcher img = Pattern.compile("<img[^>]*?\\ssrc=[\"']([^\"']+)", Pattern.CASE_INSENSITIVE).matcher(content);
        while (img.find()) {
            images.add(img.group(1));
        }
        // The URL array is set before the page loads, so it is already in place when the page
        // script forwards image taps.
        mWebView.getWebJs().setImageUrls(images.toArray(new String[0]));
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /** 正文页模板（assets 中的 DetailConstants.HTML_TEMPLATE_PATH）：样式表、正文，及把图片点击交给 ltj.imageBrowse 的脚本 */
    private String template() {
        try (Scanner in = new Scanner(itemView.getContext().getAssets().open(DetailConstants.HTML_TEMPLATE_PATH), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // asset as one token.
            return in.useDelimiter("\\A").next();
        } catch (IOException e) {
            // IOException is wrapped in an unchecked exception, so a missing template surfaces as
            // a crash in setupView rather than a blank page.
            throw new IllegalStateException(e);
        }
    }

    public String getContent() {
        return loadedContent;
    }

    @Override
    public void onResume() {
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        mWebView.onPause();
    }
}
