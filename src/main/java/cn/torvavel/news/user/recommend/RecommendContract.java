/*
 * Defines the three roles of the recommendation screen. The model fetches words and submits
 * choices, and the view renders words, outcomes and errors. The presenter takes submit and skip
 * actions, plus the loadData and execute calls it inherits from ActionHandler.
 */
package cn.torvavel.news.user.recommend;

import android.view.View;

import cn.torvavel.news.user.base.ActionHandler;
import cn.torvavel.news.user.base.ResultCallback;
import cn.torvavel.news.user.base.RxApi;

import com.selrovel.core.api.base.ApiTask;
import com.selrovel.core.api.callback.EmptyCallback;

import java.util.List;

public interface RecommendContract {
    interface RecommendModel extends RxApi<RecommendResponse> {
        ApiTask<RecommendResponse.DataBean> requestRecommendWords(EmptyCallback<RecommendResponse.DataBean> dataBeanEmptyCallback);

        void saveSelectedWords(List<RecommendResponse.DataBean.ProposalWordListBean> selectedWords);

        ApiTask<String> submitSelection(EmptyCallback<String> stringEmptyCallback);
    }

    interface RecommendView extends ResultCallback<RecommendPresenter> {
        void showRecommendWords(RecommendResponse.DataBean proposal_word_list);
        void showMessage(String message);
        void onSaveSuccess();

        void showError(String message, int code);
    }

    interface RecommendPresenter extends ActionHandler{
        /**
         * selectedWords is a comma-joined list of word ids, as RecommendFragment builds it.
         */
        void onSubmit(View view, String selectedWords);

        void skip(View view);
    }
}
