/*
 * Sends one "AppContentClick" analytics event per tapped item, built with the Analytics builder
 * and sent at once. trackClick handles only ArticleItemBean and picks a news-list event or a
 * column event by whether a column page type is given; trackFocusClick handles FocusBean items and
 * varies only the page name. Both fill channel, title, id and URL fields from the bean and the
 * caller's page data, and attach extra JSON with "relatedColumn" and "subject" entries.
 */
package com.selrovel.daily.news.utils;

import android.content.Context;
import android.text.TextUtils;

import com.calbedor.tasdk.entity.ObjectType;
import com.selrovel.core.utils.StringUtils;
import com.selrovel.daily.news.bean.ArticleItemBean;
import com.selrovel.daily.news.bean.FocusBean;

import cn.torvavel.news.analytics.Analytics;

/**
 * 新闻内容点击统计
 */

public class ContentTracker {

    /**
     * @param pageName       页面dk的页面位置
     * @param pageType       页面类型
     * @param pageId         页面id
     * @param columnPageType 专题页面类型
     * @param columnPageId   专题页面id
     * @param channelName    栏目标签name的标签
     * @param object         item
     */
    public static void trackClick(Context context, String pageName, String pageType, String pageId, String columnPageType,
                                  String columnPageId, String channelName, Object object) {
        // Any other object, including null, sends nothing.
        if (object instanceof ArticleItemBean) {
            ArticleItemBean bean = (ArticleItemBean) object;
            // The article id is the mlf id, or the guid for doc type 10; only the first branch
            // below uses it, while the column branch sends bean.getId() as the article id.
            String articleId = String.valueOf(bean.getMlf_id());
            if (bean.getDoc_type() == 10) {
                articleId = String.valueOf(bean.guid);
            }

            // A null or empty column page type means a regular list: the caller's page type, id
            // and name are used with ObjectType.NewsType, and channelName fills both channel tag
            // and column name.
            if (TextUtils.isEmpty(columnPageType)) {
                Analytics.newBuilder(context, pageType, pageId, "AppContentClick", false)
                        .pageName(pageName)
                        .setObjectId(String.valueOf(bean.getMlf_id()))
                        .setTitle(bean.getDoc_title())
                        .setObjectType(ObjectType.NewsType)
                        .setChannelId(bean.getChannel_id())
                        .setChannelName(bean.getChannel_name())
                        .setChannelTag(channelName)
                        .setColumnName(channelName)
                        .setMlfId(String.valueOf(bean.getMlf_id()))
                        .setArticleId(articleId)
                        .setContentTitle(bean.getDoc_title())
                        .setChannelCode(bean.getChannel_id())
                        .setChannelLabel(bean.getChannel_name())
                        .setPageSection("活动新闻列表")
                        .url(bean.getUrl())
                        .setExtraJson(Analytics.newParams()
                                .put("relatedColumn", bean.getColumn_id())
                                .put("subject", "")
                                .toString())
                        .setItemId(bean.getId())
                        .build()
                        .send();
            } else {
                // Column branch: for doc type 5 the column page type and id replace the page ones
                // and the page name is fixed; other doc types keep the caller's page data but are
                // still sent as ObjectType.ColumnType in section "专题新闻列表".
                Analytics.newBuilder(context, bean.getDoc_type() == 5 ? columnPageType : pageType
                        , bean.getDoc_type() == 5 ? columnPageId : pageId
                        , "AppContentClick", false)
                        .pageName(bean.getDoc_type() == 5 ? "专题新闻列表点击" : pageName)//当文章类型为专题时，命名为专题新闻列表点击
                        .setObjectId(String.valueOf(bean.getMlf_id()))
                        .setTitle(bean.getDoc_title())
                        .setObjectType(ObjectType.ColumnType)
                        .setChannelId(bean.getChannel_id())
                        .setChannelName(bean.getChannel_name())
                        .setChannelTag(channelName)
                        .setColumnName(channelName)
                        .setMlfId(String.valueOf(bean.getMlf_id()))
                        .setArticleId(String.valueOf(bean.getId()))
                        .setContentTitle(bean.getDoc_title())
                        .setChannelCode(bean.getChannel_id())
                        .setChannelLabel(bean.getChannel_name())
                        .setPageSection("专题新闻列表")
                        .url(bean.getUrl())
                        .setExtraJson(Analytics.newParams()
                                .put("relatedColumn", bean.getColumn_id())
                                .put("subject", "")
                                .toString())
                        .setItemId(bean.getId())
                        .build()
                        .send();
            }
        }
    }

    /**
     * 跟踪焦点图
     *
     * @param pageType       页面类型
     * @param channelName    栏目标签name的标签
     * @param pageId         页面id
     * @param channelId      栏目id
     * @param ChannelLabelId 标签id
     */
    public static void trackFocusClick(Context context, String pageType, String channelName, String pageId,
                                       FocusBean bean, String channelId, String ChannelLabelId) {
        // Null ids become empty strings, so the fields built from them are sent as empty text
        // rather than null.
        if (channelId == null) {
            channelId = "";
        }

        // ChannelLabelId fills both the channel name and channel label fields, and channelId fills
        // both the channel id and channel code; bean is read in both branches, so it must be
        // non-null.
        if (ChannelLabelId == null) {
            ChannelLabelId = "";
        }

        // With an empty channelName no page name is set. The other branch chooses one; otherwise
        // both send the same fields.
        if (StringUtils.isEmpty(channelName)) {
            // Focus events send an empty relatedColumn and add the bean's channel article id,
            // which trackClick does not set.
            Analytics.newBuilder(context, pageType, pageId, "AppContentClick", false)
                    .setObjectId(String.valueOf(bean.getMlf_id()))
                    .setTitle(bean.getTitle())
                    .setObjectType(ObjectType.NewsType)
                    .setChannelId(channelId)
                    .setChannelName(ChannelLabelId)
                    .setChannelTag(channelName)
                    .setMlfId(String.valueOf(bean.getMlf_id()))
                    .setArticleId(String.valueOf(bean.getId()))
                    .setContentTitle(bean.getTitle())
                    .setChannelCode(channelId)
                    .setPageSection("焦点图")
                    .url(bean.getUrl())
                    .setColumnName(channelName)
                    .setChannelLabel(ChannelLabelId)
                    .setExtraJson(Analytics.newParams()
                            .put("relatedColumn", "")
                            .put("subject", "")
                            .toString())
                    .setChannelArticleId(String.valueOf(bean.getChannel_article_id()))
                    .build()
                    .send();

        } else {
            // "本地页面" selects "各个频道的焦点图点击" as the page name; any other non-empty channelName
            // selects the quoted "焦点图" click name.
            Analytics.newBuilder(context, pageType, pageId, "AppContentClick", false)
                    .pageName(channelName.equals("本地页面") ? "各个频道的焦点图点击" : "\"焦点图\"点击")
                    .setObjectId(String.valueOf(bean.getMlf_id()))
                    .setTitle(bean.getTitle())
                    .setObjectType(ObjectType.NewsType)
                    .setChannelId(channelId)
                    .setChannelName(ChannelLabelId)
                    .setChannelTag(channelName)
                    .setColumnName(channelName)
                    .setMlfId(String.valueOf(bean.getMlf_id()))
                    .setArticleId(String.valueOf(bean.getId()))
                    .setContentTitle(bean.getTitle())
                    .setChannelCode(channelId)
                    .setPageSection("焦点图")
                    .url(bean.getUrl())
                    .setChannelLabel(ChannelLabelId)
                    .setExtraJson(Analytics.newParams()
                            .put("relatedColumn", "")
                            .put("subject", "")
                            .toString())
                    .setChannelArticleId(String.valueOf(bean.getChannel_article_id()))
                    .build()
                    .send();
        }
    }
}
