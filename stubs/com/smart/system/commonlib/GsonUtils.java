// Stand-in for GsonUtils of the ad SDK's common library (com.smart.system.commonlib, not served by
// any registry): JSON through Gson; bad JSON reads as null.
package com.smart.system.commonlib;

import com.google.gson.Gson;

public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }
}
