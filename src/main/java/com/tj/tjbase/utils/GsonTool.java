/*
 * Converts JSON to objects and back through one shared Gson instance. Null input returns null
 * without reaching Gson. Lists are parsed with a List type built at runtime, because a plain Class
 * cannot carry a generic argument.
 */
package com.tj.tjbase.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 【JSON工具类】
 */
public class GsonTool {

    /**
     * Gson instances are thread-safe, so this single static instance is shared by every method and
     * exposed through getGson.
     */
    private static Gson mGson = new Gson();


    /**
     * 默认：java json转gson
     *
     * @param jSon
     * @param type
     * @param <T>
     * @return
     * @throws JsonSyntaxException
     */
    public static <T> T fromJson(String jSon, Class<T> type) throws JsonSyntaxException {
        // Malformed JSON is not caught here; it surfaces as JsonSyntaxException.
        if (jSon == null) return null;
        return mGson.fromJson(jSon, type);
    }

    /**
     * 集合：java json转gson
     *
     * @param jsonResult
     * @param cls
     * @param <T>
     * @return
     */
    public static <T> List<T> fromJsonList(String jsonResult, Class<T> cls) throws JsonSyntaxException {
        if (jsonResult == null) return null;
        List<T> list;
        // For cls = User this builds List<User>, so Gson creates User elements instead of generic
        // maps.
        ParameterizedType type = new ParameterizedTypeImpl(List.class, new Class<?>[]{cls});
        list = mGson.fromJson(jsonResult, type);
        return list;
    }

    /**
     * 复杂数据类型 java json转gson
     *
     * @return
     */
    public static Gson getGson() {
        return mGson;
    }

    public static String toJson(Object obj) {
        // Returns null for a null object, whereas Gson alone would return the string "null".
        if (obj == null) return null;
        return mGson.toJson(obj);
    }

    /**
     * Minimal ParameterizedType with one raw class and its type arguments, enough for Gson to
     * resolve element types.
     */
    public static class ParameterizedTypeImpl implements ParameterizedType {
        private final Class raw;

        private final Type[] args;

        public ParameterizedTypeImpl(Class raw, Type[] args) {
            this.raw = raw;
            // A null argument array is replaced by an empty one, so getActualTypeArguments never
            // returns null.
            this.args = args != null ? args : new Type[0];
        }

        @Override
        public Type[] getActualTypeArguments() {
            return args;
        }

        @Override
        public Type getRawType() {
            return raw;
        }

        @Override
        public Type getOwnerType() {
            // No enclosing type, which fits top-level raw types such as List.
            return null;
        }
    }
}
