/*
 * Converts objects to and from JSON through one shared Gson instance; Gson is thread-safe, so the
 * instance can be shared.
 */
package com.example.dooban.util;

import com.google.gson.Gson;

/**
 * JSON 工具（Gson）
 */
public class JSONUtil {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
