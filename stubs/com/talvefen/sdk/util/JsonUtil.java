// Stand-in for the vendor SDK's JSON helpers (real work, on fastjson).
package com.talvefen.sdk.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class JsonUtil {

    /** The top-level value of key in a JSON object, as text; null when missing or not a JSON object. */
    public static String getString(String json, String key) {
        JSONObject object = parseObject(json);
        return object == null ? null : object.getString(key);
    }

    /** A displayable message from a failed request's body: its message field, or else the raw text. */
    public static String parseErrorMessage(String body) {
        JSONObject object = parseObject(body);
        String message = object == null ? null : object.getString("message");
        if (message != null && !message.isEmpty()) {
            return message;
        }
        return body == null ? "" : body;
    }

    public static String getErrorMessage(String body) {
        return parseErrorMessage(body);
    }

    private static JSONObject parseObject(String json) {
        try {
            Object value = JSON.parse(json);
            return value instanceof JSONObject ? (JSONObject) value : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
