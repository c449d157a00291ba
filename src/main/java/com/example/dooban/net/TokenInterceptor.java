/*
 * Adds a shared set of headers to each outgoing request, then buffers the response body and parses
 * its code. On SESSION_TIME_OUT it logs in again synchronously with the stored user name and
 * decrypted password, then replays the original request once with the headers reapplied. The
 * header map is static, so setType and both constructors change it for every instance at once, and
 * the no-argument constructor resets it to the normal set. Reading the body consumes it, so a
 * response that is not replayed is returned with a new body built from the buffered text. When the
 * login is refused or no user is stored, the login screen opens and the timed-out response is
 * returned.
 */
package com.example.dooban.net;

import android.content.Intent;
import android.os.Bundle;

import com.example.dooban.activity.MainActivity;
import com.example.dooban.activity.user.LoginVerifyCodeActivity;
import com.example.dooban.application.MyApplication;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.TokenBeanResult;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.AppUtil;
import com.example.dooban.util.Constant;
import com.example.dooban.util.JSONUtil;
import com.example.dooban.util.MyLogger;
import com.example.dooban.util.PreferenceUtils;
import com.example.dooban.util.SecretUtil;
import com.example.dooban.util.StringUtil;
import com.example.dooban.view.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @description Token拦截器
 */
public class TokenInterceptor
        implements Interceptor {
    /**
     * Static and shared by every instance and thread; the one-argument constructor and setType
     * both replace it, so the most recent call decides the headers of all later requests.
     */
    private static Map<String, String> headers = APIHeader.header_normal;
    private static int type;
    private String token;
    private MyLogger logger = MyLogger.getLogger("TokenInterceptor");

    /**
     * Resets the shared headers to the normal set, so creating any new TokenInterceptor, as
     * RetrofitClient.retrofit() does, also undoes an earlier setType(2) or setType(3).
     */
    public TokenInterceptor() {
        setType(1);
    }

    /**
     * Writes the static field through this, replacing the headers for all instances; type keeps
     * its previous value.
     */
    public TokenInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * Maps a type to a header set: 0 none, 1 normal, 2 login, 3 refresh; any other value updates
     * type but keeps the current headers.
     */
    public static void setType(int type) {
        TokenInterceptor.type = type;
        switch (type) {
            case 0: //不带任何参数
                // A fresh empty map, so intercept adds no headers at all.
                headers = new HashMap();
                break;
            case 1://除登录外的其他接口
                headers = APIHeader.header_normal;
                break;
            case 2://登陆接口
                headers = APIHeader.header_login;
                break;
            case 3://刷新token接口
                headers = APIHeader.header_refresh;
                break;
        }
    }

    /**
     * Runs on the thread of the OkHttp call, so a session timeout makes that call wait for a full
     * login request plus the replay before it returns.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        //添加请求头
        Request.Builder builder = chain.request().newBuilder();
        // A null or empty map leaves the request as it came in.
        if ( headers != null && headers.size() > 0) {
            Set<String> keys = headers.keySet();
            for (String headerKey : keys) {
                String headerValue = headers.get(headerKey);
                // Null values are skipped; addHeader appends rather than replaces, so a name
                // already on the request ends up with two values.
                if (headerValue != null) {
                    builder.addHeader(headerKey, headerValue);
                }
            }
        }

        Request request = builder.build();
        Response response = chain.proceed(request);


        //拦截token过期
        String content = "";
        MediaType mediaType = null;
        ResponseBody body = response.body();
        if (null != body) {

            try {
                mediaType = body.contentType();
                // string() reads the whole body into memory and closes it, which is why the
                // response must be rebuilt before it is returned; a large body is held in full
                // here.
                content = body.string();
                // A parse failure other than IOException falls to the generic catch, and the
                // response is returned with the buffered content.
                BaseResponse responseBean = JSONUtil.fromJson(content,
                        BaseResponse.class);
                //会话超时
                if (null != responseBean && ResponseCode.SESSION_TIME_OUT.equals(responseBean.getCode())) {
                    logger.e(ResponseCode.SESSION_TIME_OUT);
                    logger.e("token过期: true  刷新Token,然后重新请求数据");
                    //后台重新登录,然后重新请求数据
                    if(this.loginRequestAtBackground()) {
                        // Starts again from the original request, not the one already built, so
                        // each header is added once and any change to the shared map made during
                        // login is picked up.
                        builder = chain.request().newBuilder();
                        if (headers != null && headers.size() > 0) {
                            Set<String> keys = headers.keySet();
                            for (String headerKey : keys) {
                                String headerValue = headers.get(headerKey);
                                if (headerValue != null) {
                                    builder.addHeader(headerKey, headerValue);
                                }
                            }
                        }

                        // The replayed response is returned without being buffered or checked, so
                        // a second timeout is not retried.
                        return chain.proceed(builder.build());
                    }
                }
            } catch (IOException e) {
                // Network errors, including those from the background login, reach the caller
                // unchanged.
                throw e;
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        logger.e("token过期: false 重新封装response");
        // Rewraps the buffered text with the original media type; a null media type is allowed,
        // and content is never null at this point.
        return response.newBuilder()
                .body(ResponseBody.create(content == null ? "" : content, mediaType)).build();
    }

    /**
     * 自定义判断Token过期逻辑
     */
    private boolean isTokenExpired(Response response) {
        if (response.code() == 200) {
            ResponseBody body = response.body();
            if (null != body) {
                try {
                    String content = body.string();
                    logger.e("response.body: " + content);
                    BaseResponse responseBean = JSONUtil.fromJson(content, BaseResponse.class);
                    if (null != responseBean && "114".equals(responseBean.getCode())) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;

    }

    /**
     * 提取的判断body的方法,这里简单的根据type进行判断,可以自己添加更多的判断
     */
    private boolean isText(MediaType mediaType) {
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        }
        if (mediaType.subtype() != null) {
            if (mediaType.subtype().equals("json") || mediaType.subtype().equals("xml")
                    || mediaType.subtype().equals("html") || mediaType.subtype().equals("webviewhtml")) {
                return true;
            }
        }
        return false;
    }


    private String getNewToken() throws IOException {
        OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor2 = new HttpLoggingInterceptor(new HttpLogger());//打印网络请求日志
        loggingInterceptor2.setLevel(HttpLoggingInterceptor.Level.NONE);
        builder2.addNetworkInterceptor(loggingInterceptor2);
        OkHttpClient client2 = builder2.addInterceptor(new TokenInterceptor())
                .retryOnConnectionFailure(true)
                .connectTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .build();
        //同步请求刷新token
        ApiStores apiService2 = new Retrofit.Builder()
                .baseUrl("https://www.service-two.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client2)
                .build()
                .create(ApiStores.class);

        Map<String, String> map = new HashMap<>();
        int uid = PreferenceUtils.getPrefInt(MyApplication.getInStance(), "X-User", 0);
        map.put("uid", String.valueOf(uid));
        retrofit2.Response<BaseResponse<TokenBeanResult>> newResponse = apiService2.refreshToken(map).execute();
        logger.error("获取token newResponse.code: " + newResponse.code());
        if (newResponse.code() != 200) {
            return null;
        }

        BaseResponse<TokenBeanResult> responses = newResponse.body();
        String newToken = "";
        String token = "";
        if (null != responses && "115".equals(responses.getCode())) {
            // token失效
            /* 先获取uid */
            logger.error("token失效，uid: " + PreferenceUtils.getPrefInt(MyApplication.getInStance(), "X-User", 0));
            if (PreferenceUtils.getPrefInt(MyApplication.getInStance(), "X-User", 0) != 0) {
                logger.error("token失效，跳转登录页面");
                PreferenceUtils.setPrefString(MyApplication.getInStance(), "token", "");
                PreferenceUtils.setPrefString(MyApplication.getInStance(), "refresh_token", "");
                PreferenceUtils.setPrefInt(MyApplication.getInStance(), "X-User", 0);
                PreferenceUtils.setPrefString(MyApplication.getInStance(), "inviteCode", "");
                Intent intent = new Intent(MyApplication.getInStance(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP); //如果 Task 栈不存在,就为其创建一个
                intent.putExtra("switchType",1);
                MyApplication.getInStance().startActivity(intent);
                ToastUtil.show("身份验证失败，请重新登录！");
            }
        } else if (null != responses && null != responses.getData()) {
            token = responses.getData().getToken();
        }
        if (!StringUtil.empty(token)) {
            newToken = token;
        }
        PreferenceUtils.setPrefString(MyApplication.getInStance(), "token", newToken);
        return newToken;
    }

    /**
     * Returns true only when the login call answers HTTP 200 with code ACK. A refused login or a
     * missing stored user also opens the login screen, a non-200 answer just returns false, and a
     * network failure throws.
     */
    private boolean loginRequestAtBackground() throws IOException {
        //先判断用户是否登录过
        BaseUserBean userBean = PreferenceUtils.getPrefObject(MyApplication.getContext(), Constant.USER_INFO, BaseUserBean.class);
        if (userBean != null) {
            // The first call to RetrofitClient.retrofit() creates a TokenInterceptor, which resets
            // the shared headers to the normal set.
            ApiStores apiService1 = RetrofitClient.retrofit().create(ApiStores.class);
            Map<String, Object> params = new HashMap<>();
            params.put("userName", userBean.getUserName());
            String password = PreferenceUtils.getPrefString(MyApplication.getContext(), Constant.USER_PSW, "");
            // The stored password is decrypted with the user id as key; if decryption throws,
            // password keeps the stored encrypted string and that string is sent.
            try {
                password = SecretUtil.desDecrypt(password, userBean.getUserId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null result from decryption is sent as an empty string.
            params.put("password", password == null ? "" : password);
            params.put("version", AppUtil.getVersionName(MyApplication.getContext()));
            // subVersion repeats the version name.
            params.put("subVersion", AppUtil.getVersionName(MyApplication.getContext()));
            params.put("loginType", "mob");
            params.put("mobType", "Android");
            params.put("deviceno", AppUtil.getDeviceId(MyApplication.getContext()));//手机唯一标识
            params.put("cid", "");
            params.put("isAutoLogin", true);
            params.put("rememberMe", true);

            Call<BaseResponse<BaseUserBean>> call = apiService1.executeLoginPsw2(params);
            // Synchronous; an IOException here propagates out of intercept.
            retrofit2.Response<BaseResponse<BaseUserBean>> newResponse = call.execute();
            // A non-200 answer returns false without clearing stored data or opening any screen.
            if (newResponse.code() != 200) {
                return false;
            }
            BaseResponse<BaseUserBean> responseBean = newResponse.body();
            if (null != responseBean && "ACK".equals(responseBean.getCode())) {
                // The user id is taken from the previously stored bean, not from the new response.
                PreferenceUtils.setPrefObject(MyApplication.getContext(), Constant.USER_INFO, responseBean.getData());
                PreferenceUtils.setPrefString(MyApplication.getContext(), Constant.USER_ID
                        , userBean.getUserId());

                return true;
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("switchType",1);
                // The stored user object is cleared before the login screen opens with switchType
                // 1.
                PreferenceUtils.setPrefObject(MyApplication.getContext(),Constant.USER_INFO,null);
                AppManager.getAppManager().toActivity(MyApplication.getInStance(), LoginVerifyCodeActivity.class,bundle);
                ToastUtil.show("身份验证失败，请重新登录！");
                return false;
            }
        }else {
            // No stored user means there is nothing to log in with, so only the login screen and
            // the toast are shown.
            Bundle bundle = new Bundle();
            bundle.putInt("switchType",1);
            AppManager.getAppManager().toActivity(MyApplication.getInStance(), LoginVerifyCodeActivity.class,bundle);
            ToastUtil.show("身份验证失败，请重新登录！");
            return false;

        }
    }


    /**
     * 解析返回的cookie值
     */
    private void parseCookies(Response response) {
        try {
            Headers headers = response.headers();
            List<String> cookies = null;
            if (headers != null) {
                if (!StringUtil.empty(headers.get("Set-Cookie"))) {
                    cookies = headers.values("Set-Cookie");
                } else if (!StringUtil.empty(headers.get("set-cookie"))) {
                    cookies = headers.values("set-cookie");
                }

                if (cookies != null) {
                    StringBuilder sb = new StringBuilder();
                    for (String s : cookies) {
                        sb.append(s + ";");
                    }


                    logger.e("headers cookie: " + sb.toString());
                    PreferenceUtils.setPrefString(MyApplication.getContext(), "Cookie", sb.toString());
                    APIHeader.header_normal.put("Cookie", sb.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
