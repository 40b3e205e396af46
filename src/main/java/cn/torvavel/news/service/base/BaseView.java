/*
 * View contract that receives its presenter through setPresenter.
 */
package cn.torvavel.news.service.base;

public interface BaseView<P> {

    void setPresenter(P presenter);
}
