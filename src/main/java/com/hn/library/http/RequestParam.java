/*
 * Collects query parameters and joins them into a URL-encoded key=value string.
 */
package com.hn.library.http;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GET 请求参数
 */
public class RequestParam {
    /**
     * LinkedHashMap keeps insertion order, so the query string lists keys in put order; putting a
     * key twice replaces its value but keeps its first position.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public static RequestParam builder(Context context) {
        return new RequestParam();
    }

    public void put(String key, String value) {
        params.put(key, value);
    }

    public int size() {
        return params.size();
    }

    /**
     * 拼成 key1=value1&key2=value2 (UTF-8 编码)
     */
    public static String httpFormat(RequestParam param) {
        // Example: put("q", "a b") then put("n", "1") gives "q=a+b&n=1", because URLEncoder turns
        // spaces into "+". With no parameters the result is "". Keys and values must be non-null.
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : param.params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java runtime must support, so this path is not expected to
            // run.
            throw new RuntimeException(e);
        }
        return sb.toString();
    }
}
