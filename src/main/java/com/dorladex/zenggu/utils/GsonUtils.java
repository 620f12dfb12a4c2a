/*
 * Wraps one shared Gson instance for converting JSON trees into entities and objects into JSON
 * text, plus two helpers that parse strings into trees. initGson must run first, because every
 * method except the two parsers reads the static gson field.
 */
package com.dorladex.zenggu.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.internal.Primitives;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Gson相关工具类
 */

public class GsonUtils {

    public static Gson gson;

    public static void initGson() {
        gson = new GsonBuilder().create();
    }

    public static <T> T returnListOrMap(JsonArray jsonArray) {
        return gson.fromJson(jsonArray, new TypeToken<T>() {
        }.getType());
    }

    public static <T> T returnEntity(JsonObject jsonObject, Class<T> cls) {
        Object o = gson.fromJson((JsonElement) jsonObject, (Type) cls);
        // Primitives.wrap turns a primitive class such as int.class into Integer.class, so cast
        // works on the boxed value Gson returns.
        return Primitives.wrap(cls).cast(o);
    }

    public static String toJson(Object o) {
        return gson.toJson(o);
    }

    public static JsonObject getJsonObject(String json) {
        // Throws IllegalStateException when the parsed JSON is not an object, such as an array.
        return new JsonParser().parse(json).getAsJsonObject();
    }

    public static JsonArray getJsonArray(String json) {
        return new JsonParser().parse(json).getAsJsonArray();
    }
}
