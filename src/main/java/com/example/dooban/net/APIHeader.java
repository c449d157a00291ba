/*
 * Three shared, mutable header maps for normal, login and token-refresh requests; all start empty,
 * and BaseInterceptor reads header_normal.
 */
package com.example.dooban.net;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求头：普通接口、登录接口、刷新 token 接口
 */
public class APIHeader {

    public static Map<String, String> header_normal = new HashMap<>();
    public static Map<String, String> header_login = new HashMap<>();
    public static Map<String, String> header_refresh = new HashMap<>();
}
