/*
 * Stand-in for NetEase Yidun's captcha callback (com.netease.nis.captcha, not served here).
 */
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onReady(boolean ret);

    void onValidate(String result, String validate, String message);

    void onError(String msg);

    void onCancel();

    void closeWindow();
}
