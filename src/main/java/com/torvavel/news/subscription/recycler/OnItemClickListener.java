package com.torvavel.news.subscription.recycler;

/**
 * listener for item click event
 *
 */
public interface OnItemClickListener<T> {
    /**
     * 点击事件
     *
     * @param position 位置
     * @param t        实体
     */
    void onItemClick(int position, T t);
}
