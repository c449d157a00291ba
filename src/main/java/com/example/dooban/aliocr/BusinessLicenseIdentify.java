/*
 * Sends a base64 image to the business-license recognition service and reports the gateway's
 * answer. The static block runs once, when the class is first used and before any of its static
 * methods run. It fills in the app key, secret and TLS settings and initializes the shared
 * HttpsApiClientBusinessLicenseIdentify singleton. Both identify methods wrap the image in an
 * OcrImageBean, turn it into JSON with fastjson and encode it with the SDK charset. They then post
 * it asynchronously through that singleton. identifyHttpTest logs and prints the result through
 * getResultString, while identifyHttpsTest gives the result to the caller's callback.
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

/**
 * 5.8 营业执照识别
 */

public class BusinessLicenseIdentify {

    /**
     * Log tag for every message in this class, including those written from inside the callbacks.
     */
    private static String TAG = "Demo_数据服务_5_8_营业执照识别";

    static {
        // Any RuntimeException thrown here makes class initialization fail, and later uses of the
        // class then fail too.
        Log.e(TAG, "阿里云营业执照识别初始化");
        HttpClientBuilderParams httpClientBuilderParams = new HttpClientBuilderParams();
        httpClientBuilderParams.setAppKey("YOUR_APP_KEY");
        httpClientBuilderParams.setAppSecret("YOUR_APP_SECRET");

        // platform default trust store
        X509TrustManager xtm;
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trust anchors. The
            // first trust manager is then cast to X509TrustManager, which assumes the default
            // factory puts one first.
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
            // Null key managers mean no client certificate is sent. Server trust is decided only
            // by xtm.
            sslContext.init(null, new TrustManager[]{xtm}, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (KeyManagementException e) {
            throw new RuntimeException(e);
        }

        HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        // The same xtm builds the socket factory and is also set on its own, so the two settings
        // cannot disagree.
        httpClientBuilderParams.setSslSocketFactory(sslContext.getSocketFactory());
        httpClientBuilderParams.setX509TrustManager(xtm);
        httpClientBuilderParams.setHostnameVerifier(hostnameVerifier);
        // The client's init replaces the scheme with HTTPS and sets its fixed host before passing
        // the params to the SDK base class.
        HttpsApiClientBusinessLicenseIdentify.getInstance().init(httpClientBuilderParams);
    }

    //http
    public static void identifyHttpTest(String fileBase64) {
        // The request still goes through the HTTPS client. The call returns at once and the result
        // arrives later in the callback. Failures only print a stack trace, so the caller never
        // learns the outcome.
        Log.e(TAG, "营业执照识别HttpTest");
        OcrImageBean ocrImageBean = new OcrImageBean();
        ocrImageBean.setImage(fileBase64);
        // Only the image is set. The configure property stays null, and fastjson leaves null
        // fields out by default.
        String message = JSON.toJSONString(ocrImageBean);
        Log.e(TAG, "json: " + message);
        HttpsApiClientBusinessLicenseIdentify.getInstance().identify(message.getBytes(SdkConstant.CLOUDAPI_ENCODING),
                new ApiCallback() {
                    @Override
                    public void onFailure(ApiRequest request, Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(ApiRequest request, ApiResponse response) {
                        try {
                            // getResultString runs twice, once for the log and once for stdout. A
                            // decoding IOException from either call is caught below.
                            Log.e(TAG, "营业执照识别HttpTest result: " + getResultString(response));
                            System.out.println(getResultString(response));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //https
    public static void identifyHttpsTest(final String fileBase64, final ApiCallback apiCallback) {
        // Same request body as identifyHttpTest, but the caller's callback receives both success
        // and failure.
        Log.e(TAG, "营业执照识别HttpsTest");
        OcrImageBean ocrImageBean = new OcrImageBean();
        ocrImageBean.setImage(fileBase64);
        String message = JSON.toJSONString(ocrImageBean);
        Log.e(TAG, "json: " + message);
        HttpsApiClientBusinessLicenseIdentify.getInstance().identify(message.getBytes(SdkConstant.CLOUDAPI_ENCODING), apiCallback);
    }

    //异步请求----获取结果
    private static String getResultString(ApiResponse response) throws IOException {
        // Builds readable text. For example, code 403 gives "ResultCode:\n403\nError description:"
        // plus the header value, then "ResultBody:" and the decoded body.
        StringBuilder result = new StringBuilder();
        result.append("Response from backend server");
        result.append("\n");
        result.append("\n");
        result.append("ResultCode:");
        result.append("\n");
        result.append(response.getCode());
        result.append("\n");
        // Only a non-200 code adds the error line, read from the gateway's X-Ca-Error-Message
        // header.
        if (response.getCode() != 200) {
            result.append("Error description:");
            result.append(response.getHeaders().get("X-Ca-Error-Message"));
            result.append("\n");
        }
        result.append("ResultBody:");
        result.append("\n");
        // new String with a charset name can throw UnsupportedEncodingException, an IOException,
        // which is why the method declares it.
        result.append(new String(response.getBody(), SdkConstant.CLOUDAPI_ENCODING));
        return result.toString();
    }

}
