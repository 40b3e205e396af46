/*
 * A list footer holder whose Integer data is the load-more state: 1 loading, 2 end, 3 error.
 * Whenever getRootView is called while the state is loading, the holder asks its LoadMoreListener
 * for more. Tapping the error view sets the state back to loading and asks again. onBind shows the
 * loading or error layout to match the state, and hides both at the end.
 */
package com.selrovel.core.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.selrovel.core.R;
import com.selrovel.core.common.base.BaseViewHolder;
import com.selrovel.core.common.base.LoadMoreListener;
import com.selrovel.core.utils.AppUtils;

public class MoreHolderBase extends BaseViewHolder<Integer> implements View.OnClickListener {

	/**
	 * 加载更多状态-正在加载
	 */
	public static final int STATE_LOADING = 1;

	/**
	 * 状态-结束
	 */
	public static final int STATE_THE_END = 2;

	/**
	 * 加载更多状态-加载失败
	 */
	public static final int STATE_ERROR = 3;

	// 加载中
	private RelativeLayout loadingView;
	// 加载失败
	private RelativeLayout errorView;

	public LoadMoreListener loadMoreListener;

	public MoreHolderBase(ViewGroup container, boolean hasMore, LoadMoreListener listener) {
		super(container);
		// When hasMore is false the holder starts at the end state, so getRootView never requests
		// a load.
		setData(hasMore ? STATE_LOADING : STATE_THE_END);
		this.loadMoreListener = listener;
	}

	@Override
	public void onBind() {
		Integer state = getData();
		loadingView.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		errorView.setVisibility(state == STATE_ERROR ? View.VISIBLE : View.GONE);
	}

	@Override
	public View createView(ViewGroup parent) {
		View view = AppUtils.inflate5(
				R.layout.module_core_item_lv_loading_more, parent, false);
		// onBind toggles these two layouts, so it depends on them being assigned here.
		loadingView = (RelativeLayout) view.findViewById(R.id.rl_more_loading);
		errorView = (RelativeLayout) view.findViewById(R.id.rl_more_error);
		errorView.setOnClickListener(this);
		return view;
	}

	@Override
	public View getRootView() {
		// This runs on every fetch of the root view, so showing the holder again while it is still
		// loading requests another load.
		if (getData() == STATE_LOADING) {
			requestLoadMore();
		}
		return super.getRootView();
	}

	/**
	 * 触发加载更多
	 */
	public void requestLoadMore() {
		loadMoreListener.loadMore();
	}

	@Override
	public void onClick(View v) {
		// Only the error view uses this listener, so every click here is a retry.
		setData(STATE_LOADING);
		requestLoadMore();
	}
}
