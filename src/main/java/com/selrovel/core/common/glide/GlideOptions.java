/*
 * Keeps two shared Glide RequestOptions, both centre-cropping, with a large or a normal
 * placeholder for loading and error. They sit behind soft references and are rebuilt on demand
 * after memory pressure clears them.
 */
package com.selrovel.core.common.glide;

import com.bumptech.glide.request.RequestOptions;
import com.selrovel.core.common.constants.PlaceholderRes;

import java.lang.ref.SoftReference;

public class GlideOptions {

    /**
     * Soft references let the garbage collector drop these options under memory pressure; the
     * getters rebuild them when needed.
     */
    private static SoftReference<RequestOptions> primaryOptions;
    private static SoftReference<RequestOptions> secondaryOptions;

    /**
     * 获取默认glide的配置信息(主题大图)
     */
    public static final RequestOptions getPrimaryOptions() {
        RequestOptions primaryOptions;
        // The reference is read once into a local, so a collection between the check and the
        // return cannot yield null.
        if (GlideOptions.primaryOptions == null || (primaryOptions = GlideOptions.primaryOptions.get()) == null) {
            GlideOptions.primaryOptions = new SoftReference<RequestOptions>(primaryOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(PlaceholderRes.getPlaceholderBig())
                    .error(PlaceholderRes.getPlaceholderBig()));
        }
        return primaryOptions;
    }

    /**
     * 获取默认glide的配置信息(主题)
     */
    public static final RequestOptions getSecondaryOptions() {
        RequestOptions secondaryOptions;
        // Same as the primary options, but with the regular placeholder for both loading and
        // error.
        if (GlideOptions.secondaryOptions == null || (secondaryOptions = GlideOptions.secondaryOptions.get()) == null) {
            GlideOptions.secondaryOptions = new SoftReference<RequestOptions>(secondaryOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(PlaceholderRes.getPlaceholder())
                    .error(PlaceholderRes.getPlaceholder()));
        }
        return secondaryOptions;
    }

}
