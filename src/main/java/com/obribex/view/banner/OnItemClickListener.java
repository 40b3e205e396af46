package com.obribex.view.banner;

import android.view.View;

/**
 * 轮播图条目点击
 */
public interface OnItemClickListener {

    /**
     * @param adapterPosition 真实数据的位置
     */
    void onItemClicked(View view, int adapterPosition);
}
