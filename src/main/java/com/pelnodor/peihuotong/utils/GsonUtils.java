package com.pelnodor.peihuotong.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Gson helper for generic types.
 */
public class GsonUtils {

    /**
     * Parses json as raw parameterized by typeArgument, e.g. toObj(json, List.class, Bean.class)
     * gives a List&lt;Bean&gt;. A null json gives null.
     */
    public static <T> T toObj(String json, Class<?> raw, Class<?> typeArgument) {
        return new Gson().fromJson(json, TypeToken.getParameterized(raw, typeArgument).getType());
    }
}
