package com.example.dooban.util;

import android.content.Context;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 七鱼客服
 */
public class QiYuServiceUtils {

    private static final String QIYU_APP_KEY = "YOUR_QIYU_APP_KEY";

    public static void configQiYu(Context context) {
        Unicorn.config(context, QIYU_APP_KEY);
    }

    public static void initQiYu(Context context) {
        Unicorn.initSdk();
    }

    /**
     * 访客信息：用户 id、姓名、手机号、头像
     */
    public static void setUserInfo(String userId, String name, String phone, String avatar) {
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = StringUtil.empty(userId) ? null : userId;
        JSONArray data = new JSONArray();
        try {
            data.put(new JSONObject().put("key", "real_name").put("value", name));
            data.put(new JSONObject().put("key", "mobile_phone").put("value", phone));
            data.put(new JSONObject().put("key", "avatar").put("value", avatar));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        userInfo.data = data.toString();
        Unicorn.setUserInfo(userInfo);
    }

    public static void userLogout() {
        Unicorn.logout();
    }

    /**
     * 打开在线客服；title 为空时用默认标题，其余为来源页面
     */
    public static void openService(Context context, String title, String sourceUrl, String sourceTitle, String custom) {
        ConsultSource source = new ConsultSource(sourceUrl, sourceTitle, custom);
        Unicorn.openServiceActivity(context, StringUtil.empty(title) ? "在线客服" : title, source);
    }
}
