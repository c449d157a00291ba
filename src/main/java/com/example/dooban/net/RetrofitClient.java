/*
 * Lazily builds and caches Retrofit instances over OkHttp clients. The clients share one SSL setup
 * read from two app assets, a cookie jar persisted in SharedPreferences, a silent logging
 * interceptor and fixed timeouts. retrofit() and the private constructor both fill the static
 * retrofit field with a TokenInterceptor client, so whichever runs first fixes its base URL.
 * downRetrofit() builds a separate instance with BaseInterceptor. sslParams is loaded by the first
 * builder that runs and reused by the rest, while every build overwrites okHttpClient.
 */
package com.example.dooban.net;

import android.text.TextUtils;
import android.util.Log;

import com.example.dooban.application.MyApplication;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /**
     * Shared by retrofit(), the constructors and create(); once built it is returned as-is, so a
     * later URL passed to a constructor has no effect.
     */
    private static Retrofit retrofit = null;
    private static Retrofit downRetrofit = null;
    /**
     * Each builder below overwrites this field, so it holds whichever client was built last, not
     * necessarily the one behind retrofit.
     */
    private static OkHttpClient okHttpClient = null;

    //设置超时时间
    private static final int DEFAULT_TIMEOUT = 20;
    /**
     * In seconds: connecting may take up to DEFAULT_TIMEOUT (20), and each write and read up to
     * 30.
     */
    private static final int WRITE_READ_TIMEOUT = 30;
    /**
     * Used only as the constructors' fallback URL; retrofit() and downRetrofit() set their own
     * fixed host.
     */
    public static String baseUrl = "http://api.service-one.example/rest/";

    /**
     * Null until the first builder opens the two assets; after that every builder reuses the same
     * socket factory and trust manager.
     */
    private static HttpsUtils.SSLParams sslParams = null;
    private static Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .serializeNulls()
            .create();

    private RetrofitClient() {
        this(baseUrl, null);
    }

    private RetrofitClient(String url) {
        this(url, null);
    }

    /**
     * Returns the cached instance, building it on the first call with TokenInterceptor applied to
     * every request.
     */
    public static Retrofit retrofit() {
        if(retrofit == null) {
            try {
                if (sslParams == null) {
                    // The assets are opened through the application instance, so MyApplication
                    // must be initialised before the first call.
                    final  InputStream pem = MyApplication.getInStance().getAssets().open("214180234190307.pem");
                    final  InputStream p12 = MyApplication.getInStance().getAssets().open("214180234190307.key");

                    sslParams = HttpsUtils.getSslSocketFactory(
                            new InputStream[]{pem},
                            p12,
                            null);
                    Log.e("", "Could not create https sslParams");
                }
            } catch (IOException e) {
                // The assets must be present: if either cannot be opened, sslParams stays null and
                // the sslSocketFactory call below throws a NullPointerException.
                e.printStackTrace();
                Log.e("ok", "Could not create https sslParams");
            }

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Cookies are stored in SharedPreferences, so a session cookie set by the server
            // survives app restarts and is sent again on later requests.
            PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(MyApplication.getInStance().getApplicationContext()));
            builder.cookieJar(cookieJar);
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());//打印网络请求日志
            // Level NONE makes the logger print nothing; raise it to see request and response
            // logs.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            builder.addNetworkInterceptor(loggingInterceptor);
            // TokenInterceptor is an application interceptor, so it runs once per call before
            // OkHttp's own retries and redirects and can replay the request itself.
            okHttpClient = builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                    .addInterceptor(new TokenInterceptor())
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(WRITE_READ_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(WRITE_READ_TIMEOUT, TimeUnit.SECONDS)
                    .build();

            retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl("https://www.service-two.example/")
                    .build();

        }
        return retrofit;
    }

    /**
     * Same build as retrofit() except that BaseInterceptor takes TokenInterceptor's place, so
     * calls through this instance get no header injection or session-timeout replay from
     * TokenInterceptor.
     */
    public  static  Retrofit downRetrofit(){
        if(downRetrofit == null) {
            try {
                if (sslParams == null) {
                    final  InputStream pem = MyApplication.getInStance().getAssets().open("214180234190307.pem");
                    final  InputStream p12 = MyApplication.getInStance().getAssets().open("214180234190307.key");

                    sslParams = HttpsUtils.getSslSocketFactory(
                            new InputStream[]{pem},
                            p12,
                            null);
                    Log.e("", "Could not create https sslParams");
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("ok", "Could not create https sslParams");
            }

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(MyApplication.getInStance().getApplicationContext()));
            builder.cookieJar(cookieJar);
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());//打印网络请求日志
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            builder.addNetworkInterceptor(loggingInterceptor);
            okHttpClient = builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                    .addInterceptor(new BaseInterceptor())
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(WRITE_READ_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(WRITE_READ_TIMEOUT, TimeUnit.SECONDS)
                    .build();

            downRetrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl("https://www.service-two.example/")
                    .build();

        }
        return downRetrofit;
    }

    /**
     * Builds retrofit only while it is still null; if retrofit() ran first, url is ignored and the
     * instance keeps retrofit()'s host.
     */
    private RetrofitClient(String url, final Map<String, String> headers) {
        if (retrofit == null) {
            // Example: null or "" becomes baseUrl, and any other string is used unchanged;
            // Retrofit rejects a base URL that does not end in "/".
            url = TextUtils.isEmpty(url) ? baseUrl : url;
            try {
                if (sslParams == null) {
                    InputStream pem = MyApplication.getInStance().getAssets().open("214180234190307.pem");
                    final  InputStream p12 = MyApplication.getInStance().getAssets().open("214180234190307.key");

                    sslParams = HttpsUtils.getSslSocketFactory(
                            new InputStream[]{pem},
                            p12,
                            null);
                    Log.e("", "Could not create https sslParams");
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("ok", "Could not create https sslParams");
            }
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());//打印网络请求日志
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(MyApplication.getInStance().getApplicationContext()));
            okHttpClient = new OkHttpClient.Builder()
                    .cookieJar(cookieJar)
                .addNetworkInterceptor(loggingInterceptor)
                .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                .addInterceptor(new TokenInterceptor())
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_READ_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(WRITE_READ_TIMEOUT, TimeUnit.SECONDS)
                .build();
            retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(url)
                .build();
        }
    }

    /**
     * An instance exists only after a constructor ran and left retrofit built, so retrofit is set
     * here; each call returns a new proxy for the given interface.
     */
    public <T> T create(final Class<T> service) {
        if (service == null) {
            throw new RuntimeException("Api service is null!");
        }
        return retrofit.create(service);
    }

}
