/*
 * Builds a fixed DataMessageCenterList of sample message-center data with five PushMessageBean
 * groups, each holding three ArticleItemBean entries. Every article has the same title and the
 * same single picture address. The private createMockMessages method fills each group in turn:
 * content, optional creation time, id and type, then its three articles. It then adds the five
 * groups in id order to one list and sets that list on the result. Each call builds all new
 * objects, so nothing is shared between results.
 */
package cn.torvavel.news.user.util;

import cn.torvavel.news.user.api.bean.ArticleItemBean;
import cn.torvavel.news.user.api.bean.DataMessageCenterList;
import cn.torvavel.news.user.api.bean.PushMessageBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MockMessageFactory {

    /**
     * Each article gets its own one-element picture list, so changing one article's pictures never
     * affects another. Every group holds three articles in insertion order.
     */
    private DataMessageCenterList createMockMessages() {
        DataMessageCenterList messageList = new DataMessageCenterList();
        List<PushMessageBean> messages = new ArrayList<>();
        PushMessageBean bean1 = new PushMessageBean();
        bean1.setContent("浙江新高考总分数第一名第二名如何炼成？杭州地铁的要求全力搜救要求全力" +
                "搜救要求全题的要求全要求全。");
        // bean1 is stamped with the time at which the method runs.
        bean1.setCreated_at(new Date().getTime());
        bean1.setId(1);
        // Across the groups the types run 1, 2, 3, 1, 2, so types 1 and 2 each appear twice and
        // type 3 once.
        bean1.setType(1);
        List<ArticleItemBean> beanList1 = new ArrayList<>();
        ArticleItemBean articleItemBean11 = new ArticleItemBean();
        articleItemBean11.setList_title("标题1");
        List<String> list_pics11 = new ArrayList<>();
        list_pics11.add("http://images.example/g1/M00015BCggSBFRpu3iABgN_AADQ1ouTCEs234.png?width=226&height=226");
        articleItemBean11.setList_pics(list_pics11);
        ArticleItemBean articleItemBean12 = new ArticleItemBean();
        articleItemBean12.setList_title("标题1");
        List<String> list_pics12 = new ArrayList<>();
        list_pics12.add("http://images.example/g1/M00015BCggSBFRpu3iABgN_AADQ1ouTCEs234.png?width=226&height=226");
        articleItemBean12.setList_pics(list_pics12);
        ArticleItemBean articleItemBean13 = new ArticleItemBean();
        articleItemBean13.setList_title("标题1");
        List<String> list_pics13 = new ArrayList<>();
        list_pics13.add("http://images.example/g1/M00015BCggSBFRpu3iABgN_AADQ1ouTCEs234.png?width=226&height=226");
        articleItemBean13.setList_pics(list_pics13);
        beanList1.add(articleItemBean11);
        beanList1.add(articleItemBean12);
        beanList1.add(articleItemBean13);
        // beanList1 is attached only after all three articles are added, so the group holds
        // articles 11, 12 and 13 in that order.
        bean1.setArticle_messages(beanList1);

        // bean2 never has setCreated_at called, unlike the other four groups, so it keeps whatever
        // creation time PushMessageBean starts with.
        PushMessageBean bean2 = new PushMessageBean();
        bean2.setContent("组名2");
        bean2.setId(2);
        bean2.setType(2);
        List<ArticleItemBean> beanList2 = new ArrayList<>();
        ArticleItemBean articleItemBean21 = new ArticleItemBean();
        articleItemBean21.setList_title("标题1");
        List<String> list_pics21 = new ArrayList<>();
        list_pics21.add("http://images.example/g1/M00015BCggSBFRpu3iABgN_AADQ1ouTCEs234.png?width=226&height=226");
        articleItemBean21.setList_pics(list_pics21);
        ArticleItemBean articleItemBean22 = new ArticleItemBean();
        articleItemBean22.setList_title("标题1");
        List<String> list_pics22 = new ArrayList<>();
        list_pics22.add("http://images.example/g1/M00015BCggSBFRpu3iABgN_AADQ1ouTCEs234.png?width=226&height=226");
        articleItemBean22.setList_pics(list_pics22);
        ArticleItemBean articleItemBean23 = new ArticleItemBean();
        articleItemBean23.setList_title("标题1");
        List<String> list_pics23 = new ArrayList<>();
        list_pics23.add("http://images.example/g1/M00015BCggSBFRpu3iABgN_AADQ1ouTCEs234.png?width=226&height=226");
        articleItemBean23.setList_pics(list_pics23);
        beanList2.add(articleItemBean21);
        beanList2.add(articleItemBean22);
        beanList2.add(articleItemBean23);
        bean2.setArticle_messages(beanList2);

        PushMessageBean bean3 = new PushMessageBean();
        bean3.setContent("组名3");
        // bean3 is set 100,000,000,000 ms before the current time, about 1,157 days (100e9 /
        // 86.4e6), so more than three years earlier.
        bean3.setCreated_at(new Date().getTime() - 100000000000L);
        bean3.setId(3);
        bean3.setType(3);
        List<ArticleItemBean> beanList3 = new ArrayList<>();
        ArticleItemBean articleItemBean31 = new ArticleItemBean();
        articleItemBean31.setList_title("标题1");
        List<String> list_pics31 = new ArrayList<>();
        list_pics31.add("http://images.example/g1/M00015BCggSBFRpu3iABgN_AADQ1ouTCEs234.png?width=226&height=226");
        articleItemBean31.setList_pics(list_pics31);
        ArticleItemBean articleItemBean32 = new ArticleItemBean();
        articleItemBean32.setList_title("标题1");
        List<String> list_pics32 = new ArrayList<>();
        list_pics32.add("http://images.example/g1/M00015BCggSBFRpu3iABgN_AADQ1ouTCEs234.png?width=226&height=226");
        articleItemBean32.setList_pics(list_pics32);
        ArticleItemBean articleItemBean33 = new ArticleItemBean();
        articleItemBean33.setList_title("标题1");
        List<String> list_pics33 = new ArrayList<>();
        list_pics33.add("http://images.example/g1/M00015BCggSBFRpu3iABgN_AADQ1ouTCEs234.png?width=226&height=226");
        articleItemBean33.setList_pics(list_pics33);
        beanList3.add(articleItemBean31);
        beanList3.add(articleItemBean32);
        beanList3.add(articleItemBean33);
        bean3.setArticle_messages(beanList3);

        PushMessageBean bean4 = new PushMessageBean();
        bean4.setContent("组名4");
        // bean4 and bean5 share the fixed value 140000000 rather than a time taken from the clock.
        // They carry identical timestamps whenever the method runs.
        bean4.setCreated_at(140000000);
        bean4.setId(4);
        bean4.setType(1);
        List<ArticleItemBean> beanList4 = new ArrayList<>();
        ArticleItemBean articleItemBean41 = new ArticleItemBean();
        articleItemBean41.setList_title("标题1");
        List<String> list_pics41 = new ArrayList<>();
        list_pics41.add("http://images.example/g1/M00015BCggSBFRpu3iABgN_AADQ1ouTCEs234.png?width=226&height=226");
        articleItemBean41.setList_pics(list_pics41);
        ArticleItemBean articleItemBean42 = new ArticleItemBean();
        articleItemBean42.setList_title("标题1");
        List<String> list_pics42 = new ArrayList<>();
        list_pics42.add("http://images.example/g1/M00015BCggSBFRpu3iABgN_AADQ1ouTCEs234.png?width=226&height=226");
        articleItemBean42.setList_pics(list_pics42);
        ArticleItemBean articleItemBean43 = new ArticleItemBean();
        articleItemBean43.setList_title("标题1");
        List<String> list_pics43 = new ArrayList<>();
        list_pics43.add("http://images.example/g1/M00015BCggSBFRpu3iABgN_AADQ1ouTCEs234.png?width=226&height=226");
        articleItemBean43.setList_pics(list_pics43);
        beanList4.add(articleItemBean41);
        beanList4.add(articleItemBean42);
        beanList4.add(articleItemBean43);
        bean4.setArticle_messages(beanList4);

        PushMessageBean bean5 = new PushMessageBean();
        bean5.setContent("组名5");
        bean5.setCreated_at(140000000);
        bean5.setId(5);
        bean5.setType(2);
        List<ArticleItemBean> beanList5 = new ArrayList<>();
        ArticleItemBean articleItemBean51 = new ArticleItemBean();
        articleItemBean51.setList_title("标题1");
        List<String> list_pics51 = new ArrayList<>();
        list_pics51.add("http://images.example/g1/M00015BCggSBFRpu3iABgN_AADQ1ouTCEs234.png?width=226&height=226");
        articleItemBean51.setList_pics(list_pics51);
        ArticleItemBean articleItemBean52 = new ArticleItemBean();
        articleItemBean52.setList_title("标题1");
        List<String> list_pics52 = new ArrayList<>();
        list_pics52.add("http://images.example/g1/M00015BCggSBFRpu3iABgN_AADQ1ouTCEs234.png?width=226&height=226");
        articleItemBean52.setList_pics(list_pics52);
        ArticleItemBean articleItemBean53 = new ArticleItemBean();
        articleItemBean53.setList_title("标题1");
        List<String> list_pics53 = new ArrayList<>();
        list_pics53.add("http://images.example/g1/M00015BCggSBFRpu3iABgN_AADQ1ouTCEs234.png?width=226&height=226");
        articleItemBean53.setList_pics(list_pics53);
        beanList5.add(articleItemBean51);
        beanList5.add(articleItemBean52);
        beanList5.add(articleItemBean53);
        bean5.setArticle_messages(beanList5);

        // Groups are added in id order, so the list position i holds the group with id i + 1.
        messages.add(bean1);
        messages.add(bean2);
        messages.add(bean3);
        messages.add(bean4);
        messages.add(bean5);
        // The whole list of five groups is attached once, after all groups are complete.
        messageList.setPush_message_list(messages);
        return messageList;
    }


}
