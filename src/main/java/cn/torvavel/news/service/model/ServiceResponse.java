/*
 * Gson model of the service link reply. Field names match the JSON keys, so renaming a field
 * breaks parsing.
 */
package cn.torvavel.news.service.model;

import com.selrovel.core.domain.base.BaseData;

import java.util.List;

/**
 * /api/web_link/info 的返回：服务链接，按 group_name 分组
 */
public class ServiceResponse extends BaseData {

    public DataBean data;

    public static class DataBean {
        /**
         * Kept in server order; ServiceGridAdapter relies on that order when it inserts group
         * headers.
         */
        public List<WebLinkListBean> web_link_list;

        public static class WebLinkListBean {
            public String group_name;
            public String name;
            public String icon_url;
            public String service_url;
            public boolean alert;
            public String alert_text;
        }
    }
}
