/*
 * Presenter for the history screen. It subscribes to the model's Rx sources and forwards results
 * to the view. Every subscription goes into one CompositeDisposable, and execute clears it. The
 * usual flow is that loadData reads the local map, the view then calls loadHistoryList or
 * loadHistory, and both of those end in showData or showError.
 */
package cn.torvavel.news.user.history;

import com.selrovel.core.common.task.RequestTracker;
import com.selrovel.core.ui.widget.load.ILoad;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public class HistoryPresenterImpl implements HistoryContract.HistoryPresenter {

    private HistoryContract.HistoryView view;
    private HistoryContract.HistoryModel model;
    private CompositeDisposable disposable;


    public HistoryPresenterImpl(HistoryContract.HistoryView view, HistoryContract.HistoryModel model) {
        this.view = view;
        // The view gets its presenter during construction, so it is usable as soon as this
        // constructor returns.
        this.view.setPresenter(this);
        this.model = model;

        // clear keeps the CompositeDisposable usable, so subscriptions can be added again after
        // execute.
        this.disposable = new CompositeDisposable();
    }

    @Override
    public void loadData(Object... params) {
        disposable.add(model.loadLocalHistoryMap()
                .subscribe(new Consumer<HashMap<String, List<HistoryResponse.DataBean.LocalListBean>>>() {
                    @Override
                    public void accept(HashMap<String, List<HistoryResponse.DataBean.LocalListBean>> data) throws Exception {
                        view.showLocalData(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed local read is reported as null, which the fragment treats as
                        // "no local data" and answers with a network load.
                        view.showLocalData(null);
                    }
                }));


    }

    @Override
    public void loadHistory(ILoad loader) {
        view.showLoading();
        RequestTracker.getInstance().register("hotNews");

        // The loader is passed through to the model, which can use it to show loading state in the
        // list area.
        disposable.add(model.loadHistoryWithLoading(loader)
                .subscribe(new Consumer<HistoryResponse.DataBean>() {
                    @Override
                    public void accept(HistoryResponse.DataBean data) throws Exception {
                       view.showData(data);
                        view.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed network load reaches showError and not hideLoading.
                        view.showError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void loadHistoryList(List<HistoryResponse.DataBean.LocalListBean> allList) {
        disposable.add(model.loadArticleList(allList).subscribe(new Consumer<HistoryResponse.DataBean>() {
                    @Override
                    public void accept(HistoryResponse.DataBean data) throws Exception {
                        view.showData(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void execute() {
        disposable.clear();
    }
}
