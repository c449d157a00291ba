/*
 * Part of the backend stand-in (see BackendServer): the app's reply envelope
 * {code, message, data, totalPage} and paging.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

abstract class Api {

    static final String ACK = "ACK";
    static final String NACK = "NACK";
    static final String SESSION_TIME_OUT = "SESSION_TIME_OUT";

    static Map<String, Object> reply(String code, String message, Object data, Integer totalPage) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        m.put("totalPage", totalPage);
        return m;
    }

    /** A JSON object from its keys and values, in order. */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return reply(ACK, "操作成功", data, null);
    }

    static Map<String, Object> ok(Object data, String message) {
        return reply(ACK, message, data, null);
    }

    static Map<String, Object> fail(String message) {
        return reply(NACK, message, null, null);
    }

    static Map<String, Object> timeout() {
        return reply(SESSION_TIME_OUT, "会话已过期，请重新登录", null, null);
    }

    /**
     * A number below 10^9 derived from the bytes (of an uploaded picture): the same bytes, the same
     * number. The recognition stand-ins derive what they read from it.
     */
    static long digest(byte[] bytes) {
        long h = 1125899906842597L;
        for (byte x : bytes) {
            h = 31 * h + x;
        }
        return Math.abs(h % 1_000_000_000L);
    }

    /** One page (1-based, rows per page) of the list, with totalPage. */
    static Map<String, Object> page(List<?> all, Request r) {
        int rows = (int) Math.max(1, r.lng("rows", r.lng("step", 10)));
        int page = (int) Math.max(1, r.lng("page", r.lng("pages", 1)));
        int from = Math.min(all.size(), (page - 1) * rows);
        int to = Math.min(all.size(), from + rows);
        int totalPage = Math.max(1, (all.size() + rows - 1) / rows);
        return reply(ACK, "操作成功", new ArrayList<>(all.subList(from, to)), totalPage);
    }
}
