/*
 * Lists the request methods a call can use: plain GET, POST, and POST carrying an upload.
 */
package com.selrovel.core.api.base;

/**
 * 请求方式
 */
public enum APIType {
    GET, POST, POST_UPLOAD
}
