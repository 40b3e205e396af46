/*
 * ButterKnife-style binder that fills a HistoryViewHolder's title TextView from its item view.
 * unbind clears that field again.
 */
package cn.torvavel.news.user.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.torvavel.news.user.R;

public class HistoryAdapter$HistoryViewHolder_ViewBinding implements Unbinder {

    private HistoryAdapter.HistoryViewHolder target;

    /**
     * HistoryAdapter 中的HistoryViewHolder绑定初始化
     *
     * @param target HistoryViewHolder对象
     * @param source HistoryAdapter的convertView
     */
    @UiThread
    public HistoryAdapter$HistoryViewHolder_ViewBinding(HistoryAdapter.HistoryViewHolder target, View source) {
        this.target = target;

        target.mTitleName = Utils.findRequiredViewAsType(source, R.id.history_title_name, "field 'mTitleName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryAdapter.HistoryViewHolder target = this.target;
        // A second unbind fails here, because target was cleared to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleName = null;
    }

}
