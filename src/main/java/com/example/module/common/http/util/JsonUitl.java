/*
 * Converts JSON text to objects with one shared Gson. Lists are parsed element by element so each
 * item gets the given class despite type erasure.
 */
package com.example.module.common.http.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON 与对象互转
 */
public class JsonUitl {
    private static final Gson GSON = new Gson();

    public static <T> T stringToObject(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> List<T> stringToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        // Null text gives an empty list; text that is not a JSON array throws from getAsJsonArray.
        if (json == null) {
            return list;
        }
        for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
            list.add(GSON.fromJson(element, cls));
        }
        return list;
    }
}
