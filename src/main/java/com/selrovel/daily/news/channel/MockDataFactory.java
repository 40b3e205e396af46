/*
 * Builds sample DataArticleList, DataFindList and DataVideoList objects, filling beans with fixed
 * titles, index-cycled type codes and random counts. Each static method creates its own Random and
 * fresh lists, so calls share no state and each call yields new counts. Rows vary by loop index
 * modulo 2, 3, 4 or 10, so each doc_type, list_style and live-flag combination appears at
 * predictable positions. Picture URLs, tags and video URLs come from ImageUrls, ArticleTypes and
 * VideoUrlProvider.
 */
package com.selrovel.daily.news.channel;

import com.selrovel.daily.find.bean.DataFindList;
import com.selrovel.daily.news.bean.ArticleItemBean;
import com.selrovel.daily.news.bean.ColumnWidget;
import com.selrovel.daily.news.bean.DataArticleList;
import com.selrovel.daily.news.bean.FocusBean;
import com.selrovel.daily.video.VideoUrlProvider;
import com.selrovel.daily.video.bean.DataVideoList;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Has no fields, so nothing persists between calls of its static builders.
 */
class MockDataFactory {
    /**
     * 生成一份假数据，模拟网络请求返回的数据
     *
     * @return 文章列表数据
     */
    public static final DataArticleList mockArticleList() {
        final DataArticleList result = new DataArticleList();

        // One Random serves every count in this call; a default-constructed Random is seeded
        // differently each time, so counts change between calls.
        final Random random = new Random();
        // column_widget
        {
            final List<ColumnWidget> columnWidget = new ArrayList<ColumnWidget>();
            result.setColumn_widget(columnWidget);

            // Fifty widgets, each name suffixed with its index, and even indexes (0, 2, 4, ...)
            // are marked subscribed; subscribe_count comes from nextInt(100), so 0 to 99.
            for (int i = 0; i < 50; i++) {
                final ColumnWidget widget = new ColumnWidget();
                widget.setColumn_name("新闻饭堂" + i);
                widget.setSubscribe_count(random.nextInt(100));
                widget.setSubscribed(i % 2 == 0);
                // article_list
                {
                    final List<ArticleItemBean> articleList = new ArrayList<ArticleItemBean>();

                    for (int j = 0; j < 10; j++) {
                        final ArticleItemBean article = new ArticleItemBean();
                        article.setList_pics(ImageUrls.randomUrls());
                        // The widget index, not the article index, picks doc_type, so all ten
                        // articles in a widget share it: widget 0 gets 8, widget 1 gets 9, widget
                        // 2 gets 2, widget 3 gets 8 again.
                        switch (i % 3) {
                            case 0:
                                article.setDoc_type(8);
                                break;
                            case 1:
                                article.setDoc_type(9);
                                break;
                            case 2:
                                article.setDoc_type(2);
                                break;
                        }
                        // The article index cycles through four title and live-flag pairs:
                        // articles 0 and 1 have live_status 0, article 2 has status 1 with type 0,
                        // and article 3 has both set to 1.
                        switch (j % 4) {
                            case 0:
                                article.setList_title("杭州丝绸现身一带一路杭州丝绸现");
                                article.setLive_status(0);
                                article.setLive_type(0);
                                break;
                            case 1:
                                article.setList_title("高峰论谈会杭州丝绸峰论谈会峰");
                                article.setLive_status(0);
                                article.setLive_type(1);
                                break;
                            case 2:
                                article.setLive_status(1);
                                article.setLive_type(0);
                                article.setList_title("杭州丝绸现身一带一路杭州丝绸现高峰论谈会杭州丝绸峰论谈会峰高峰论谈会杭州丝绸峰论谈会峰");
                                break;
                            case 3:
                                article.setLive_status(1);
                                article.setLive_type(1);
                                article.setList_title("杭州丝绸现身一带一路杭州丝绸现高峰论谈会杭州丝绸峰论谈会峰");
                                break;
                        }

                        articleList.add(article);
                    }
                    widget.setArticle_list(articleList);
                }

                columnWidget.add(widget);
            }
        }

        // article_list
        {
            final List<ArticleItemBean> articleList = new ArrayList<ArticleItemBean>();
            result.setArticle_list(articleList);

            // Two hundred feed articles; doc_type cycles 0 through 9, so article 18 has doc_type 8
            // and article 23 has 3, while list_style is 4 for all of them.
            for (int i = 0; i < 200; i++) {
                final ArticleItemBean article = new ArticleItemBean();
                article.setDoc_type(i % 10);
                article.setList_style(4);
                // Column name and title rotate every three items independently of doc_type, so
                // article 4 gets the second name and title with doc_type 4.
                switch (i % 3) {
                    case 0:
                        article.setColumn_name("新闻眼");
                        article.setList_title("各方救援力量争分夺秒 救援一刻不停");
                        break;
                    case 1:
                        article.setColumn_name("文化");
                        article.setList_title("杭州丝绸现身一带一路杭州丝绸现高峰论谈会杭州丝绸峰论谈会峰");
                        break;
                    case 2:
                        article.setColumn_name("科技组");
                        article.setList_title("私享会投票：2015年电影大片哪部好看？网友都在期待中");
                        break;
                }
                article.setList_tag(ArticleTypes.typeNameAt(i));
                // Must follow setList_tag, since it clears the tag just assigned from typeNameAt
                // for every doc_type 8 item, here articles 8, 18, 28 and so on.
                if (article.getDoc_type() == 8)
                    article.setList_tag("");
                // nextInt(1000000) gives like and read counts from 0 to 999999.
                article.setLike_count(random.nextInt(1000000));
                article.setRead_count(random.nextInt(1000000));

                article.setList_pics(ImageUrls.randomUrls());

                articleList.add(article);
            }
        }

        // focus_list
        {
            final List<FocusBean> focusList = new ArrayList<FocusBean>();
            result.setFocus_list(focusList);

            // The loop runs once, so the focus list always holds one entry with title suffix 0 and
            // the tag at type index 5.
            for (int i = 0; i < 1; i++) {
                final FocusBean focus = new FocusBean();
                focus.setTitle("各方救援力量争分夺秒 救援一刻不停 " + i);
                focus.setTag(ArticleTypes.typeNameAt(i + 5));
                focus.setImage_url(ImageUrls.randomUrl());

                focusList.add(focus);
            }
        }

        return result;
    }

    /**
     * 生成一份测试用的发现列表页面数据
     */
    public static final DataFindList mockFindList() {
        final DataFindList result = new DataFindList();

        final Random random = new Random();
        // column_widget
        {
            final List<ColumnWidget> columnWidget = new ArrayList<ColumnWidget>();

            // Five widgets sharing one name, subscribed on indexes 0, 2 and 4; with doc_type
            // chosen by i % 3, widgets 3 and 4 get 8 and 9.
            for (int i = 0; i < 5; i++) {
                final ColumnWidget widget = new ColumnWidget();
                widget.setColumn_name("新闻饭堂");
                widget.setSubscribe_count(random.nextInt(100));
                widget.setSubscribed(i % 2 == 0);
                // article_list
                {
                    final List<ArticleItemBean> articleList = new ArrayList<ArticleItemBean>();

                    for (int j = 0; j < 10; j++) {
                        final ArticleItemBean article = new ArticleItemBean();
                        article.setList_pics(ImageUrls.randomUrls());
                        switch (i % 3) {
                            case 0:
                                article.setDoc_type(8);
                                break;
                            case 1:
                                article.setDoc_type(9);
                                break;
                            case 2:
                                article.setDoc_type(2);
                                break;
                        }
                        switch (j % 4) {
                            case 0:
                                article.setList_title("杭州丝绸现身一带一路杭州丝绸现");
                                article.setLive_status(0);
                                article.setLive_type(0);
                                break;
                            case 1:
                                article.setList_title("高峰论谈会杭州丝绸峰论谈会峰");
                                article.setLive_status(0);
                                article.setLive_type(1);
                                break;
                            case 2:
                                article.setLive_status(1);
                                article.setLive_type(0);
                                article.setList_title("杭州丝绸现身一带一路杭州丝绸现高峰论谈会杭州丝绸峰论谈会峰高峰论谈会杭州丝绸峰论谈会峰");
                                break;
                            case 3:
                                article.setLive_status(1);
                                article.setLive_type(1);
                                article.setList_title("杭州丝绸现身一带一路杭州丝绸现高峰论谈会杭州丝绸峰论谈会峰");
                                break;
                        }

                        articleList.add(article);
                    }
                    widget.setArticle_list(articleList);
                }

                columnWidget.add(widget);
            }
        }

        // article_list
        {
            final List<ArticleItemBean> articleList = new ArrayList<ArticleItemBean>();
            result.setArticle_list(articleList);

            // One hundred feed items whose list_style cycles 1, 2, 3 with the index, so item 5
            // gets style 3 and item 6 gets style 1, unlike the fixed style 4 in mockArticleList.
            for (int i = 0; i < 100; i++) {
                final ArticleItemBean article = new ArticleItemBean();
                article.setDoc_type(i % 10);
                article.setList_style(i % 3 + 1);
                switch (i % 3) {
                    case 0:
                        article.setColumn_name("新闻眼");
                        article.setList_title("各方救援力量争分夺秒 救援一刻不停");
                        break;
                    case 1:
                        article.setColumn_name("文化");
                        article.setList_title("杭州丝绸现身一带一路杭州丝绸现高峰论谈会杭州丝绸峰论谈会峰");
                        break;
                    case 2:
                        article.setColumn_name("科技组");
                        article.setList_title("私享会投票：2015年电影大片哪部好看？网友都在期待中");
                        break;
                }
                article.setList_tag(ArticleTypes.typeNameAt(i));
                if (article.getDoc_type() == 8)
                    article.setList_tag("");
                article.setLike_count(random.nextInt(1000000));
                article.setRead_count(random.nextInt(1000000));

                article.setList_pics(ImageUrls.randomUrls());

                articleList.add(article);
            }
        }

        // notice_list
        {
            final List<FocusBean> focusList = new ArrayList<FocusBean>();
            result.setNotice_list(focusList);

            // A separate Random picks the count: nextInt(5) is 0 to 4, so the notice list holds
            // between 3 and 7 entries, and entry 2 takes its tag from type index 7.
            int seed = new Random().nextInt(5) + 3;
            for (int i = 0; i < seed; i++) {
                final FocusBean focus = new FocusBean();
                focus.setTitle("各方救援力量争分夺秒 救援一刻不停 " + i);
                focus.setTag(ArticleTypes.typeNameAt(i + 5));
                focus.setImage_url(ImageUrls.randomUrl());

                focusList.add(focus);
            }
        }

        return result;
    }

    /**
     * Builds twenty items of one doc_type, 9 when isVideo is true and 8 otherwise; video items get
     * a URL per index, the others get live flags instead.
     */
    public static final DataVideoList mockVideoList(boolean isVideo) {
        final DataVideoList result = new DataVideoList();

        final Random random = new Random();
        // article_list
        {
            final List<ArticleItemBean> articleList = new ArrayList<ArticleItemBean>();
            result.setArticle_list(articleList);

            for (int i = 0; i < 20; i++) {
                final ArticleItemBean article = new ArticleItemBean();
                article.setDoc_type(isVideo ? 9 : 8);
                article.setList_style(i % 3 + 1);
                switch (i % 3) {
                    case 0:
                        article.setColumn_name("新闻眼");
                        article.setList_title("各方救援力量争分夺秒 救援一刻不停");
                        break;
                    case 1:
                        article.setColumn_name("文化");
                        article.setList_title("杭州丝绸现身一带一路杭州丝绸现高峰论谈会杭州丝绸峰论谈会峰");
                        break;
                    case 2:
                        // Items at indexes 2, 5, 8 and so on get an empty column name here.
                        article.setColumn_name("");
                        article.setList_title("私享会投票：2015年电影大片哪部好看？网友都在期待中");
                        break;
                }
                // No doc_type 8 check follows, so non-video items keep their tag.
                article.setList_tag(ArticleTypes.typeNameAt(i));
                // URLs are looked up by position, so item i always gets videoUrlAt(i) for i from 0
                // to 19.
                if (isVideo) {
                    String url = VideoUrlProvider.videoUrlAt(i);
                    article.setVideo_url(url);
                } else {
                    // live_type alternates by parity and live_status is 1 on every third item:
                    // item 3 has type 1 and status 1, item 4 has both 0, item 6 has type 0 and
                    // status 1.
                    article.setLive_type(i % 2 == 0 ? 0 : 1);
                    article.setLive_status(i % 3 == 0 ? 1 : 0);
                }
                article.setLike_count(random.nextInt(1000000));
                article.setRead_count(random.nextInt(1000000));
                article.setList_pics(ImageUrls.randomUrls());

                articleList.add(article);
            }
        }

        return result;
    }
}
