package cn.torvavel.news.service.base;

public interface BasePresenter {

    /**
     * 开始加载
     */
    void load(Object... args);

    /**
     * 取消以本 presenter 为 tag 的请求
     */
    void register();
}
