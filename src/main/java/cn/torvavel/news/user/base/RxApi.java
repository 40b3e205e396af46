package cn.torvavel.news.user.base;

import io.reactivex.i;

public interface RxApi<T> {

    /**
     * 直接请求
     */
    i request(String apiUrl);
}
