/*
 * Parses JSON into the given class with a new Gson on each call; malformed JSON throws
 * JsonSyntaxException.
 */
package com.example.module.common.utils;

import com.google.gson.Gson;

public class GsonTools {

    public static <T> T changeGsonToBean(String gsonString, Class<T> cls) {
        return new Gson().fromJson(gsonString, cls);
    }
}
