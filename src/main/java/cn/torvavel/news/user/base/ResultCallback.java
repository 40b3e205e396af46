package cn.torvavel.news.user.base;

public interface ResultCallback<T> {

    void onResult(T t);
}
