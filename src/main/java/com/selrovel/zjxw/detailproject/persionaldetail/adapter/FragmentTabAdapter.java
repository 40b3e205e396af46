/*
 * Backs a pager with an ordered list of page entries, each holding a fragment class, a title and
 * an argument bundle added through chained addPage calls. getItem creates a page's fragment on
 * first request with Fragment.instantiate and keeps it in the entry, so later requests for that
 * position return the same instance. getCount and getPageTitle read the same list, so positions
 * follow insertion order.
 */
package com.selrovel.zjxw.detailproject.persionaldetail.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    private Context context;
    /**
     * One entry per page, in the order addPage was called, so the list index equals the pager
     * position.
     */
    private List<PageEntry> pages;

    public FragmentTabAdapter(FragmentManager fm,Context context) {
        super(fm);
        this.context = context;
        pages = new ArrayList<>();
    }

    public FragmentTabAdapter addPage(Class<? extends Fragment> clazz, String title, Bundle args) {
        pages.add(new PageEntry(clazz, title, args));
        return this;
    }

    @Override
    public Fragment getItem(int position) {
        PageEntry entry = pages.get(position);
        if (entry.fragment == null) {
            entry.fragment = Fragment.instantiate(context, entry.fragmentClass.getName(), entry.args);
        }
        return entry.fragment;

    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }

    private static class PageEntry {
        public Class<? extends Fragment> fragmentClass;
        public String title;
        public Bundle args;
        public Fragment fragment;

        public PageEntry(Class<? extends Fragment> fragmentClass, String title, Bundle args) {
            this.fragmentClass = fragmentClass;
            this.title = title;
            this.args = args;
        }
    }
}
