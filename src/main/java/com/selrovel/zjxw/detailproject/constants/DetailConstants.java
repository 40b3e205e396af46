/*
 * Holds fixed values for detail pages: a page type, the asset path of the HTML template, and asset
 * URLs for the day and night CSS.
 */
package com.selrovel.zjxw.detailproject.constants;

public final class DetailConstants {
    /**
     * 页面类型
     */
    public final static int PAGE_TYPE = 3;
    /**
     * html模板路径
     */
    public final static String HTML_TEMPLATE_PATH = "html/html_standard_code.html";
    /**
     * 白天css 路径
     */
    public final static String DAY_CSS_URL= "file:///android_asset/css/day.css";
    /**
     * 夜间css 路径
     */
    public final static String NIGHT_CSS_URL= "file:///android_asset/css/night.css";
}
