/*
 * OkHttp interceptor that copies every non-null entry of APIHeader.header_normal onto each
 * outgoing request before passing it down the chain.
 */
package com.example.dooban.net;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给请求加上普通接口的请求头（下载用）
 */
public class BaseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> header : APIHeader.header_normal.entrySet()) {
            if (header.getValue() != null) {
                // addHeader appends, so a header name the request already carries gets a second
                // value rather than being replaced.
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        return chain.proceed(builder.build());
    }
}
