/*
 * Receives drag moves as from and to adapter positions, and swipes by position.
 */
package com.selrovel.daily.news.ui.adapter.touch;

public interface ItemMoveListener {
    boolean onItemMove(int from, int to);

    void onItemSwiped(int position);
}
