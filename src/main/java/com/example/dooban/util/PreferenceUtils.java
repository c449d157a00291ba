package com.example.dooban.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * SharedPreferences 工具：字符串、整数、布尔值，对象以 JSON 保存
 */
public class PreferenceUtils {

    private static final String PREF_NAME = "dooban_prefs";
    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getPrefString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getPrefInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void setPrefInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static boolean getPrefBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * 保存对象；传 null 时删除
     */
    public static void setPrefObject(Context context, String key, Object value) {
        if (value == null) {
            prefs(context).edit().remove(key).apply();
        } else {
            prefs(context).edit().putString(key, GSON.toJson(value)).apply();
        }
    }

    /**
     * 读取对象；没有保存过时返回 null
     */
    public static <T> T getPrefObject(Context context, String key, Class<T> clazz) {
        String json = prefs(context).getString(key, null);
        return json == null ? null : GSON.fromJson(json, clazz);
    }
}
