/*
 * String values for the code field of server responses; TokenInterceptor compares SESSION_TIME_OUT
 * with the code parsed from each response body to trigger a background login and one replay.
 */
package com.example.dooban.net;

public class ResponseCode {
    public static final String ACK = "ACK";
    public static final String AUTHENTICATION_RESULT = "authentication_result";
    public static final String AUTHENTICATION_STATE = "AUTHENTICATION_STATE";
    public static final String BUSINESS_ERROR = "BUSINESS_ERROR";
    public static final String COMMON_ERROR = "COMMON_ERROR";
    public static final String NACK = "NACK";
    public static final String REDIRECT = "REDIRECT";
    public static final String SESSION_TIME_OUT = "SESSION_TIME_OUT";
    public static final String VALIDATION_ERROR = "VALIDATION_ERROR";
}
