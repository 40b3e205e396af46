/*
 * Lets an implementer receive an object of type T through setPresenter.
 */
package cn.torvavel.news.user.base;

public interface ResultCallback<T> {

    void setPresenter(T t);
}
