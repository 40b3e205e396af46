/*
 * MVP contract for the history screen. The view shows local date-keyed data or a loaded list, the
 * presenter requests history or an article list, and the model offers Rx sources for each of
 * these.
 */
package cn.torvavel.news.user.history;

import com.selrovel.core.ui.widget.load.ILoad;

import io.reactivex.Flowable;
import io.reactivex.Single;

import cn.torvavel.news.user.base.ActionHandler;
import cn.torvavel.news.user.base.ResultCallback;
import cn.torvavel.news.user.base.RxApi;

import java.util.HashMap;
import java.util.List;

public interface HistoryContract {

    interface HistoryView extends ResultCallback<HistoryPresenter>{

        void showLoading();

        void hideLoading();

        /**
         * Map keys are date strings; HistoryFragment looks them up with
         * CalendarFragment.formatDate.
         */
        void showLocalData(HashMap<String, List<HistoryResponse.DataBean.LocalListBean>> data);

        void showData(HistoryResponse.DataBean data);

        void showError(String msg);
    }

    interface HistoryPresenter extends ActionHandler{

        void loadHistory(ILoad loader);

        void loadHistoryList(List<HistoryResponse.DataBean.LocalListBean> localList);
    }

    interface HistoryModel extends RxApi<HistoryResponse> {
        Flowable<HistoryResponse.DataBean> loadHistoryByTime(long time);

        Flowable<HistoryResponse.DataBean> loadHistoryWithLoading(ILoad loader);

        Single<HistoryResponse.DataBean> loadArticleList(List<HistoryResponse.DataBean.LocalListBean> localList);

        Single<HashMap<String, List<HistoryResponse.DataBean.LocalListBean>>> loadLocalHistoryMap();

    }
}
