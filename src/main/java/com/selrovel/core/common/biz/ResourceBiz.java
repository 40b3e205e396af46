/*
 * Serializable data holder made only of public fields that group a latest-version record, CSS and
 * JS string lists, a constants object, a list of named feature toggles with descriptions, and two
 * loose strings. It has no logic, so any field may be null until something fills it.
 */
package com.selrovel.core.common.biz;

import java.io.Serializable;
import java.util.List;

public class ResourceBiz implements Serializable {

    public LatestVersionBean latest_version;
    public List<String> css;
    public List<String> js;
    public ConstanceBean constance;
    public List<FeatureListBean> feature_list;

    public String random_pic_url;
    public String comment_pattern;

    public static class LatestVersionBean implements Serializable {
        public int device_type;
        public int version_code;
        public String version;
        public String pkg_url;
        public int id;
        public boolean isNeedUpdate;
        public String remark;
        public boolean force_upgraded;
        public String preloadPath;
        public long publish_time;
    }

    public static class ConstanceBean implements Serializable {
        public String duiba_url;
    }

    public static class FeatureListBean implements Serializable {
        public boolean enabled;
        public String name;
        public String desc;
    }
}
