/*
 * Converts between date text, millisecond timestamps and display formats, using a fresh
 * SimpleDateFormat in the China locale for each call. getFormatTime and both switchTimeToLong
 * methods share parse. Failures fall back to the input text or 0 instead of throwing.
 */
package com.example.dooban.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期解析与格式化
 */
public class DateParserHelper {

    /**
     * getFormatTime 的输入格式：1 服务端时间，2 服务端日期，3 页面显示日期，4 证件识别日期
     */
    private static final String[] INPUT_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "yyyy.MM.dd", "yyyyMMdd"};

    /**
     * 把 style 所指格式的时间文字转成 pattern 格式；为空或无法解析时原样返回
     */
    public static String getFormatTime(int style, String time, String pattern) {
        // style is 1-based: 1 picks yyyy-MM-dd HH:mm:ss and 4 picks yyyyMMdd. A style outside 1 to
        // 4, or time for which StringUtil.empty holds, is returned as given.
        if (StringUtil.empty(time) || style < 1 || style > INPUT_PATTERNS.length) {
            return time;
        }
        try {
            Date date = parse(time, INPUT_PATTERNS[style - 1]);
            return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * 毫秒时间戳按 pattern 格式化
     */
    public static String switchTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * 服务端时间文字（yyyy-MM-dd HH:mm:ss）按 pattern 格式化
     */
    public static String switchTime(String time, String pattern) {
        return getFormatTime(1, time, pattern);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转毫秒；无法解析时为 0
     */
    public static Long switchTimeToLong(String time) {
        return switchTimeToLong2(time, INPUT_PATTERNS[0]);
    }

    /**
     * 按 pattern 解析为毫秒；无法解析时为 0
     */
    public static Long switchTimeToLong2(String time, String pattern) {
        if (StringUtil.empty(time)) {
            return 0L;
        }
        try {
            return parse(time, pattern).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    /**
     * 当前时间，如 20240131153000
     */
    public static String getCurTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    private static Date parse(String time, String pattern) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
        // over. parse still reads only a leading match, so text after the pattern is ignored.
        format.setLenient(false);
        return format.parse(time.trim());
    }
}
