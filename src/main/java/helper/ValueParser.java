/*
 * Turns raw push field text into numbers, an int array and a string map, giving 0 or empty results
 * instead of throwing on missing or bad input.
 */
package helper;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 解析推送字段: 数字缺失或不是数字时为 0
 */
public final class ValueParser {
    public static int parseInt(String value) {
        try {
            // Null, blank, decimal or out-of-range text, such as "3000000000", throws
            // NumberFormatException, which is caught and gives 0.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** "1,3" -> [1, 3] */
    public static int[] parseExType(String value) {
        // split drops trailing empty parts, so "1,3," gives [1, 3] and "1,,3" gives [1, 0, 3]; "
        // 3" gives [0] because spaces are not trimmed.
        String[] parts = TextUtils.isEmpty(value) ? new String[0] : value.split(",");
        int[] types = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            types[i] = parseInt(parts[i]);
        }
        return types;
    }

    /** JSON 对象 -> Map; 缺失或不是 JSON 时为空 */
    public static Map<String, String> parseTransData(String value) {
        Map<String, String> data = new HashMap<>();
        try {
            // A JSON array or other text that is not an object throws here, before any key is
            // added, so the map stays empty.
            JSONObject json = new JSONObject(TextUtils.isEmpty(value) ? "{}" : value);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // optString turns values that are not strings into text, so {"n":1} maps n to "1".
                data.put(key, json.optString(key));
            }
        } catch (JSONException e) {
            //不是 JSON: 空 Map
        }
        return data;
    }
}
