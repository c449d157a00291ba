/*
 * Stand-in for NetEase Yidun's captcha (com.netease.nis.captcha, not served here). A verification
 * service is not rebuilt: Validate() acts as a user who solves the puzzle, telling the listener on
 * the main thread that the captcha is ready and then handing it a fresh validate token.
 */
package com.netease.nis.captcha;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class Captcha {

    private static final long DEFAULT_TIMEOUT_MS = 10000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CaptchaListener listener;

    public Captcha(Context context) {
    }

    public void setCaListener(CaptchaListener listener) {
        this.listener = listener;
    }

    public boolean checkParams() {
        return listener != null;
    }

    /** Milliseconds the caller should wait for onReady or onValidate. */
    public long getTimeout() {
        return DEFAULT_TIMEOUT_MS;
    }

    public void Validate() {
        final CaptchaListener target = listener;
        if (target == null) {
            return;
        }
        mainHandler.post(() -> target.onReady(true));
        final String token = UUID.randomUUID().toString();
        mainHandler.post(() -> target.onValidate("true", token, ""));
    }
}
