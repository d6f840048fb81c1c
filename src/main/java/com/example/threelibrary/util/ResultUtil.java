/*
 * Both methods pass the JSON and class straight to JsonParser.parse, so they return the same bean,
 * and callers then read either its data list or its data.
 */
package com.example.threelibrary.util;

import com.example.threelibrary.model.ResultBean;

/**
 * Reads a reply envelope whose data list, or data, is of the given class.
 */
public class ResultUtil {

    public static <T> ResultBean<T> getDataList(String json, Class<T> clazz) {
        return JsonParser.parse(json, clazz);
    }

    public static <T> ResultBean<T> getData(String json, Class<T> clazz) {
        return JsonParser.parse(json, clazz);
    }
}
