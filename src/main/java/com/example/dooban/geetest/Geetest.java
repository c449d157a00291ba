/*
 * Sends the second, server-side Geetest check as a URL-encoded form POST to validateURL and
 * returns the response body as a string. captchaURL is only kept for log messages. Any failure,
 * whether a non-2xx status or an IOException, is logged and turns into an empty string, so callers
 * cannot tell failure from an empty body.
 */
package com.example.dooban.geetest;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 极验验证的服务端二次验证：把验证结果以表单 POST 到 validateURL
 */
public class Geetest {

    private static final String TAG = "Geetest";
    /**
     * The same 10-second limit applies to connecting and to each read, so a stalled server fails
     * within that time rather than hanging.
     */
    private static final int TIMEOUT_MS = 10 * 1000;

    private final String captchaURL;
    private final String validateURL;

    public Geetest(String captchaURL, String validateURL) {
        this.captchaURL = captchaURL;
        this.validateURL = validateURL;
    }

    /**
     * 以 application/x-www-form-urlencoded POST params，返回响应体；网络错误或非 2xx 时返回空串
     */
    public String submitPostData(Map<String, String> params, String encode) {
        HttpURLConnection conn = null;
        try {
            StringBuilder body = new StringBuilder();
            // Pairs follow the map's iteration order; {a="1 2", b=null} becomes "a=1+2&b=", since
            // URLEncoder encodes spaces as "+" and a null value is sent as empty.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), encode)).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), encode));
            }
            // The length is counted in encoded bytes, not characters, so multibyte text gets a
            // correct Content-Length; an unknown charset name throws UnsupportedEncodingException,
            // which the IOException handler turns into "".
            byte[] data = body.toString().getBytes(encode);

            conn = (HttpURLConnection) new URL(validateURL).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + encode);
            conn.setRequestProperty("Content-Length", String.valueOf(data.length));
            try (OutputStream out = conn.getOutputStream()) {
                out.write(data);
            }
            int code = conn.getResponseCode();
            // Any status outside 200–299, for example 302 or 500, returns "" without reading the
            // body.
            if (code < 200 || code >= 300) {
                Log.e(TAG, "submitPostData " + validateURL + " (captcha " + captchaURL + "): HTTP " + code);
                return "";
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream result = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                // Reads in 1 KB chunks until end of stream, then decodes once with the same
                // charset used for the request.
                while ((len = in.read(buffer)) != -1) {
                    result.write(buffer, 0, len);
                }
                return result.toString(encode);
            }
        } catch (IOException e) {
            Log.e(TAG, "submitPostData " + validateURL, e);
            return "";
        } finally {
            if (conn != null) {
                // Disconnects on every path, including early returns and exceptions, once the
                // connection was opened.
                conn.disconnect();
            }
        }
    }
}
