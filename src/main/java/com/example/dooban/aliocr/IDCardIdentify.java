/*
 * Sends a base64 ID-card image, with the card side to read, to the ID-card recognition service.
 * The static block runs once, when the class is first used and before any of its static methods
 * run. It sets the app key, secret, default-trust TLS and hostname verifier, and initializes the
 * shared HttpsApiClientIDCardIdentify singleton. Both methods build an OcrImageBean holding a
 * Config with the side and the image, serialize it with fastjson and post it asynchronously.
 * identifyHttpTest always asks for "face" and logs the result itself, while identifyHttpsTest
 * takes the side from the caller and returns results through the caller's callback.
 */
package com.example.dooban.aliocr;

import android.util.Log;

import com.alibaba.cloudapi.sdk.constant.SdkConstant;
import com.alibaba.cloudapi.sdk.model.ApiCallback;
import com.alibaba.cloudapi.sdk.model.ApiRequest;
import com.alibaba.cloudapi.sdk.model.ApiResponse;
import com.alibaba.cloudapi.sdk.model.HttpClientBuilderParams;
import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class IDCardIdentify {

    /**
     * Log tag for every message in this class, including those written from the callbacks.
     */
    private static String TAG = "Demo_数据服务_5_1_身份证识别";

    static {
        // If any step here throws, class initialization fails and the identify methods cannot be
        // used afterwards.
        Log.e(TAG, "阿里云身份证识别初始化");
        HttpClientBuilderParams httpClientBuilderParams = new HttpClientBuilderParams();
        httpClientBuilderParams.setAppKey("YOUR_APP_KEY");
        httpClientBuilderParams.setAppSecret("YOUR_APP_SECRET");

        // platform default trust store
        X509TrustManager xtm;
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore loads the platform's default trust anchors. The cast of element 0
            // assumes the default factory returns an X509TrustManager first.
            trustManagerFactory.init((KeyStore) null);
            xtm = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (KeyStoreException e) {
            throw new RuntimeException(e);
        }

        SSLContext sslContext;
        try {
            sslContext = SSLContext.getInstance("SSL");
            // No key managers are given, so no client certificate is sent. xtm alone decides
            // server trust.
            sslContext.init(null, new TrustManager[]{xtm}, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (KeyManagementException e) {
            throw new RuntimeException(e);
        }

        HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        // The same xtm backs the socket factory and is also set directly, keeping the two
        // consistent.
        httpClientBuilderParams.setSslSocketFactory(sslContext.getSocketFactory());
        httpClientBuilderParams.setX509TrustManager(xtm);
        httpClientBuilderParams.setHostnameVerifier(hostnameVerifier);
        // The client's init forces HTTPS and the ID-card host before delegating to the SDK.
        HttpsApiClientIDCardIdentify.getInstance().init(httpClientBuilderParams);
    }

    //http
    public static void identifyHttpTest(String fileBase64) {
        // Even though the method is named for HTTP, the request goes over the HTTPS client. The
        // side is fixed to "face", the call returns at once, and the result is only logged or
        // printed, never returned.
        Log.e(TAG, "身份证识别HttpTest");
        OcrImageBean ocrImageBean = new OcrImageBean();
        OcrImageBean.Config config = new OcrImageBean.Config();
        // Per the inline comment, "back" selects the reverse side. The value is put in the JSON
        // configure object next to the image.
        config.setSide("face");  //face正面/back反面
        ocrImageBean.setConfigure(config);
        ocrImageBean.setImage(fileBase64);
        String json = JSON.toJSONString(ocrImageBean);
        Log.e(TAG, "json: " + json);
        HttpsApiClientIDCardIdentify.getInstance().identify(json.getBytes(SdkConstant.CLOUDAPI_ENCODING),
                new ApiCallback() {
                    @Override
                    public void onFailure(ApiRequest request, Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(ApiRequest request, ApiResponse response) {
                        try {
                            // getResultString runs twice, once for the log and once for stdout. A
                            // decoding IOException is caught below.
                            Log.e(TAG, "身份证识别HttpTest result: " + getResultString(response));
                            System.out.println(getResultString(response));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //https
    public static void identifyHttpsTest(String side, String fileBase64, final ApiCallback apiCallback) {
        // The caller picks the side and receives both the response and any failure through
        // apiCallback.
        Log.e(TAG, "身份证识别HttpsTest");
        OcrImageBean ocrImageBean = new OcrImageBean();
        OcrImageBean.Config config = new OcrImageBean.Config();
        // side is passed through unchecked. Any string, or null, goes to the service as given.
        config.setSide(side);  //face正面/back反面
        ocrImageBean.setConfigure(config);
        ocrImageBean.setImage(fileBase64);
        String json = JSON.toJSONString(ocrImageBean);
        Log.e(TAG, "json: " + json);
        // Encoded with the SDK charset, the same one getResultString uses when decoding.
        HttpsApiClientIDCardIdentify.getInstance().identify(json.getBytes(SdkConstant.CLOUDAPI_ENCODING), apiCallback);
    }

    //异步请求----获取结果
    private static String getResultString(ApiResponse response) throws IOException {
        // Output example: code 200 gives "Response from backend
        // server\n\nResultCode:\n200\nResultBody:\n" followed by the decoded body.
        StringBuilder result = new StringBuilder();
        result.append("Response from backend server");
        result.append("\n");
        result.append("\n");
        result.append("ResultCode:");
        result.append("\n");
        result.append(response.getCode());
        result.append("\n");
        // Only a non-200 code adds the gateway's X-Ca-Error-Message header value.
        if (response.getCode() != 200) {
            result.append("Error description:");
            result.append(response.getHeaders().get("X-Ca-Error-Message"));
            result.append("\n");
        }
        result.append("ResultBody:");
        result.append("\n");
        // Decoding by charset name can throw UnsupportedEncodingException, an IOException, which
        // is why the method declares throws IOException.
        result.append(new String(response.getBody(), SdkConstant.CLOUDAPI_ENCODING));
        return result.toString();
    }

}
