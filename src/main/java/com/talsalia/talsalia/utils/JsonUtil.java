/*
 * Serialises a map to a JSON string with fastjson.
 */
package com.talsalia.talsalia.utils;

import com.alibaba.fastjson.JSON;

import java.util.Map;

public class JsonUtil {

    public static String parseMapToJson(Map<?, ?> map) {
        return JSON.toJSONString(map);
    }
}
