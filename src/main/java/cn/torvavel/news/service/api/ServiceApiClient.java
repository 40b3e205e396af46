/*
 * Fetches the service link list synchronously and parses it into a ServiceResponse. get() returns
 * one shared client instance.
 */
package cn.torvavel.news.service.api;

import cn.torvavel.news.service.model.ServiceResponse;

import com.google.gson.Gson;
import com.selrovel.core.api.ApiConfig;
import com.selrovel.core.api.okhttp.OkHttpClientFactory;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 同步请求服务列表（在调用方的线程上执行）
 */
public class ServiceApiClient {

    private static final ServiceApiClient INSTANCE = new ServiceApiClient();

    public static ServiceApiClient get() {
        return INSTANCE;
    }

    public ServiceResponse requestServiceData() throws IOException {
        Request request = new Request.Builder().url(ApiConfig.withBaseUrl("/api/web_link/info")).build();
        // execute() blocks the calling thread, and try-with-resources closes the response after
        // the body is read. A non-2xx reply is still parsed as a ServiceResponse; network failures
        // surface as IOException.
        try (Response response = OkHttpClientFactory.getClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), ServiceResponse.class);
        }
    }
}
