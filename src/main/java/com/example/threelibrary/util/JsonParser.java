/*
 * All variants share one Gson instance and build the type ResultBean of clazz with
 * TypeToken.getParameterized, so data and dataList come out as clazz instead of Gson's default
 * maps.
 */
package com.example.threelibrary.util;

import com.example.threelibrary.model.ResultBean;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

/**
 * Reads a reply envelope whose data (or data list) is of the given class.
 */
public class JsonParser {
    private static final Gson GSON = new Gson();

    public static <T> ResultBean<T> parse(String json, Class<T> clazz) {
        return GSON.fromJson(json, TypeToken.getParameterized(ResultBean.class, clazz).getType());
    }

    /** With check, a text that is no envelope throws; without, it gives an empty one. */
    public static <T> ResultBean<T> parseWithCheck(String json, Class<T> clazz, boolean check) {
        try {
            ResultBean<T> bean = parse(json, clazz);
            // The bean is null when Gson reads no value. With check on, that null is returned as
            // is; otherwise control falls through to an empty envelope.
            if (bean != null || check) {
                return bean;
            }
        } catch (JsonParseException e) {
            // Without check the error is swallowed and the empty envelope below is returned, with
            // null data and dataList and typeCode 0.
            if (check) {
                throw e;
            }
        }
        return new ResultBean<>();
    }

    /**
     * parseSimple, parseResult and parseList all just call parse; a list reply comes back in the
     * envelope's dataList.
     */
    public static <T> ResultBean<T> parseSimple(String json, Class<T> clazz) {
        return parse(json, clazz);
    }

    public static <T> ResultBean<T> parseResult(String json, Class<T> clazz) {
        return parse(json, clazz);
    }

    public static <T> ResultBean<T> parseList(String json, Class<T> clazz) {
        return parse(json, clazz);
    }
}
