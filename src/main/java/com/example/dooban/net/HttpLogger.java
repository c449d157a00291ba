/*
 * Forwards each message from OkHttp's logging interceptor to the "HttpLogger" logger at error
 * level.
 */
package com.example.dooban.net;

import com.example.dooban.util.MyLogger;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger
{
    @Override
    public void log(String message)
    {
        MyLogger.getLogger("HttpLogger").error(message);
    }
}
