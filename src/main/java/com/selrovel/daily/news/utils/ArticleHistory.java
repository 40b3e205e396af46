/*
 * Keeps recent ArticleItemBean entries in insertion order, oldest at the head, and drops the
 * oldest when a new one arrives at capacity.
 */
package com.selrovel.daily.news.utils;

import com.selrovel.daily.news.bean.ArticleItemBean;

import java.util.LinkedList;

/**
 * 保存最近的文章，超出容量时移除最早的一条
 */
public class ArticleHistory {

    private LinkedList<ArticleItemBean> items = new LinkedList<>();
    private int capacity;

    public ArticleHistory(int capacity) {
        this.capacity = capacity;
    }

    public boolean contains(ArticleItemBean article) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == article.getId()) {
                return true;
            }
        }
        return false;
    }

    public void addItem(ArticleItemBean item) {
        // With capacity 3 and entries A, B, C, adding D removes A; a capacity of zero or less
        // still keeps the newest item, because poll on an empty list returns null.
        if (items.size() >= capacity) {
            items.poll();
        }
        items.offer(item);
    }

    public ArticleItemBean getItem(int position) {
        return items.get(position);
    }

    public ArticleItemBean getLast() {
        return items.getLast();
    }

    public ArticleItemBean getFirst() {
        return items.getFirst();
    }

    public int getCapacity() {
        return capacity;
    }

    public int size() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }
}
