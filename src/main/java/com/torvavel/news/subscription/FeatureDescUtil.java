/*
 * Reads the cached initialization resources from the key-value store and returns the description
 * of the first feature entry named "hch", shortened for display. It returns an empty string when
 * the resources, the feature list, a matching entry or its description is missing.
 */
package com.torvavel.news.subscription;

import com.selrovel.core.storage.KeyValueStore;
import com.selrovel.core.common.biz.ResourceBiz;

public class FeatureDescUtil {
    public static String getFeatureDesc() {
        ResourceBiz resourceBiz = (ResourceBiz) KeyValueStore.getInstance().get("initialization_resources");
        if (resourceBiz == null || resourceBiz.feature_list == null) {
            return "";
        }
        for (ResourceBiz.FeatureListBean featureListBean : resourceBiz.feature_list) {
            if (featureListBean.name.equals("hch")) {
                String desc = featureListBean.desc;
                if (desc == null || desc == "") return "";
                // Long descriptions are cut to four characters
                if (desc.length() > 4)
                    desc = desc.substring(0, 4) + "...";
                // "abcdef" becomes "abcd...", while a four-character text is returned unchanged.
                return desc;
            }
        }
        return "";
    }
}
