/*
 * A singleton SDK client for the business-license recognition endpoint, used by
 * BusinessLicenseIdentify. init forces HTTPS and the fixed host before passing the params to the
 * base class. identify posts the JSON body asynchronously to the recognition path and hands the
 * caller's callback to the SDK.
 */
package com.example.dooban.aliocr;

import com.alibaba.cloudapi.sdk.client.HttpApiClient;
import com.alibaba.cloudapi.sdk.enums.HttpMethod;
import com.alibaba.cloudapi.sdk.enums.Scheme;
import com.alibaba.cloudapi.sdk.model.ApiCallback;
import com.alibaba.cloudapi.sdk.model.ApiRequest;
import com.alibaba.cloudapi.sdk.model.HttpClientBuilderParams;

public class HttpsApiClientBusinessLicenseIdentify extends HttpApiClient {

    public static final String HOST = "dm-58.data.aliyun.com";

    /**
     * An eager singleton. BusinessLicenseIdentify's static block calls init on it before any
     * request is sent.
     */
    static HttpsApiClientBusinessLicenseIdentify instance = new HttpsApiClientBusinessLicenseIdentify();

    public static HttpsApiClientBusinessLicenseIdentify getInstance() {
        return instance;
    }

    @Override
    public void init(HttpClientBuilderParams params) {

        // Overwrites the scheme and host in the caller's params object.
        params.setScheme(Scheme.HTTPS);
        params.setHost(HOST);
        super.init(params);
    }

    public void identify(byte[] body, ApiCallback callback) {
        // Returns at once; the outcome is delivered only through callback.
        sendAsyncRequest(new ApiRequest(HttpMethod.POST_BODY, "/rest/160601/ocr/ocr_business_license.json", body), callback);
    }

}
