/*
 * A singleton SDK client for the business-license recognition endpoint, sending over HTTPS despite
 * its name. init forces the scheme and host and then passes the params to the SDK base. identify
 * logs the request and posts the body asynchronously, so init must run first.
 */
package com.example.dooban.aliocr;

import android.util.Log;

import com.alibaba.cloudapi.sdk.client.HttpApiClient;
import com.alibaba.cloudapi.sdk.enums.HttpMethod;
import com.alibaba.cloudapi.sdk.enums.Scheme;
import com.alibaba.cloudapi.sdk.model.ApiCallback;
import com.alibaba.cloudapi.sdk.model.ApiRequest;
import com.alibaba.cloudapi.sdk.model.HttpClientBuilderParams;

public class HttpApiClientBusinessLicenseIdentify extends HttpApiClient {

    public static final String HOST = "dm-58.data.aliyun.com";
    private String TAG = "HttpApiClient_数据服务_5_8_营业执照识别";

    /**
     * Created eagerly when the class loads. It still needs init before identify is called.
     */
    static HttpApiClientBusinessLicenseIdentify instance = new HttpApiClientBusinessLicenseIdentify();

    public static HttpApiClientBusinessLicenseIdentify getInstance() {
        return instance;
    }

    @Override
    public void init(HttpClientBuilderParams params) {
        // Changes the caller's params object, overwriting any scheme or host already set on it.
        params.setScheme(Scheme.HTTPS);
        params.setHost(HOST);
        super.init(params);
    }

    public void identify(byte[] body, ApiCallback callback) {
        ApiRequest apiRequest = new ApiRequest(HttpMethod.POST_BODY, "/rest/160601/ocr/ocr_business_license.json", body);
        // Logs the request before it is handed to the SDK's async sender.
        Log.e(TAG, "request: " + apiRequest.toString());
        sendAsyncRequest(apiRequest, callback);
    }

}
