/*
 * Stand-in for the Aliyun API gateway SDK's HttpApiClient, which no served version of sdk-core-java
 * has: the served OkHttp3Client, which signs and sends the requests, under the name the app extends.
 */
package com.alibaba.cloudapi.sdk.client;

public class HttpApiClient extends OkHttp3Client {

    public HttpApiClient() {
    }
}
