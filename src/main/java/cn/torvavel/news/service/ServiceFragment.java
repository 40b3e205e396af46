/*
 * Fragment that shows the service links as a four-column grid with full-width headers.
 * onCreateView binds the list, shows a loading state and starts a page-stay analytics tracker;
 * onActivityCreated then asks the presenter to load, and the presenter answers through
 * showServices, hideLoading or showLoadFailed. Tapping an item either opens its URL through Router
 * or first shows TipDialogFragment when the item asks for an alert. onDestroyView cancels pending
 * requests through the presenter, sends the stay event and unbinds the views.
 */
package cn.torvavel.news.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.service.model.ServiceResponse;
import cn.torvavel.news.service.widget.adapter.ServiceGridAdapter;

import com.selrovel.core.common.base.BaseFragment;
import com.selrovel.core.nav.Router;
import com.selrovel.core.ui.widget.load.LoadViewHolder;

import io.reactivex.disposables.CompositeDisposable;

public class ServiceFragment extends BaseFragment implements ServiceContract.ServiceView {


    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int REQUEST_LIMIT = 100;

    private Unbinder unbinder;
    private CompositeDisposable disposables;
    private ServiceContract.ServicePresenter presenter;
    private Analytics pageStayTracker;
    /**
     * Wraps the recycler view to switch between the loading, failed and content states;
     * showLoading replaces it with a new one.
     */
    private LoadViewHolder loadViewHolder;

    @BindView(R.id.service_recycler_view)
    RecyclerView mRecyclerView;

    public static ServiceFragment newInstance() {
        return new ServiceFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // presenter must already be set at this point; ServiceActivity sets it by building
        // ServicePresenterImpl in its onCreate, otherwise this call throws.
        presenter.load();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.service_fragment_service, container, false);
        unbinder = ButterKnife.bind(this, inflate);

        disposables = new CompositeDisposable();
        // The cast requires the recycler view's parent in the layout to be a ViewGroup.
        loadViewHolder = new LoadViewHolder(mRecyclerView, (ViewGroup) mRecyclerView.getParent());
        loadViewHolder.showLoading();
        // Ended by sendAndEnd in onDestroyView, so it covers the time from view creation to view
        // teardown.
        pageStayTracker = Analytics.newBuilder(getContext(), "A0010", "600003", "ServicePageStay", true)
                .setEventDetail("页面停留时长").setEventName("页面停留时长").setPageType("服务首页").putPageType("服务页面").build();

        return inflate;
    }


    @Override
    public void setPresenter(ServiceContract.ServicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showServices(ServiceResponse.DataBean data) {
        // Results that arrive after the activity is gone or finishing are dropped instead of
        // touching the views.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        renderServices(data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void renderServices(ServiceResponse.DataBean listData) {
        // A new adapter and layout manager are built for every result, replacing any earlier list
        // content.
        final ServiceGridAdapter adapter = new ServiceGridAdapter(listData);
        mRecyclerView.setAdapter(adapter);
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header rows take all four cells of a row, while each item takes one cell, so
                // four items fit on a line.
                return adapter.isHeader(position) ? layoutManager.getSpanCount() : 1;
            }
        });

        adapter.setOnItemClickListener(new ServiceGridAdapter.OnServiceItemClickListener() {
            @Override
            public void onItemClick(View view, ServiceResponse.DataBean.WebLinkListBean data, int position) {
                // Items flagged alert go through TipDialogFragment, which shows the tip and then
                // routes to the URL itself after a delay; an empty alert_text falls back to a
                // default caution text.
                if (data.alert) {
                    TipDialogFragment tipDialogFragment = new TipDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(TipDialogFragment.KEY_URL, data.service_url);
                    bundle.putString(TipDialogFragment.KEY_TIP, TextUtils.isEmpty(data.alert_text) ? "请谨慎操作" : data.alert_text);
                    tipDialogFragment.setArguments(bundle);
                    tipDialogFragment.show(getFragmentManager(), "tip");
                } else {
                    // Items without the alert flag open their service_url directly.
                    Router.with(getActivity()).to(data.service_url);
                }

            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void showLoading() {
        // Builds a fresh holder around the list, replacing the one from onCreateView, so
        // getLoadViewHolder returns the new one from then on.
        loadViewHolder = new LoadViewHolder(mRecyclerView, (ViewGroup) mRecyclerView.getParent());
        loadViewHolder.showLoading();

    }


    @Override
    public void hideLoading() {
        loadViewHolder.finishLoad();
    }

    @Override
    public void showLoadFailed(int code) {
        loadViewHolder.showFailed(code);
    }

    @Override
    public LoadViewHolder getLoadViewHolder() {
        return loadViewHolder;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Lets this fragment take part in the host activity's options-menu callbacks.
        setHasOptionsMenu(true);
    }


    @Override
    public void onDestroyView() {
        // Requests are cancelled before the views are unbound, so no callback reaches a cleared
        // mRecyclerView.
        presenter.register();
        disposables.clear();
        pageStayTracker.sendAndEnd();
        unbinder.unbind();
        super.onDestroyView();
    }
}
