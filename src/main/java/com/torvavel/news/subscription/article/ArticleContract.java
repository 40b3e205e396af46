/*
 * Declares the roles of the article list screen. The view shows a response. The presenter loads
 * the first screen, fetches later pages by sort number or shows a list it is handed. The model
 * supplies the first response and a paging task.
 */
package com.torvavel.news.subscription.article;

import com.torvavel.news.subscription.recycler.BaseModel;
import com.torvavel.news.subscription.recycler.BasePresenter;
import com.torvavel.news.subscription.recycler.BaseView;
import com.selrovel.core.api.base.ApiTask;
import com.selrovel.core.api.callback.ApiCallback;

import java.util.List;

public interface ArticleContract {

    interface View2 extends BaseView<Presenter> {

        void showArticles(ArticleResponse articleBeanList);

    }

    interface Presenter extends BasePresenter{

        void loadPage(long sortNumber, int pageSize, ApiCallback<ArticleResponse.DataBean>callback);

        void submitArticles(List<ArticleResponse.DataBean.Article> articles);
    }

    interface Model extends BaseModel<ArticleResponse> {

        ApiTask<ArticleResponse.DataBean> requestArticles(ApiCallback callback);

    }

}
