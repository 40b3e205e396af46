/*
 * Abstract ViewPager page-change listener whose three callbacks all have empty bodies. Subclasses
 * override only what they need; it declares no abstract methods.
 */
package com.selrovel.core.common.listener;

import android.support.v4.view.ViewPager;

public abstract class PageChangeAdapter implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
