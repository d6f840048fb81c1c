/*
 * Gives Gson a List type built at run time from a Class, for when the element type is not known at
 * compile time.
 */
package com.example.threelibrary.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The type List&lt;clazz&gt;, for Gson.
 */
public class ListParameterizedType implements ParameterizedType {
    private final Class clazz;

    public ListParameterizedType(Class clazz) {
        this.clazz = clazz;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{clazz};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        // null owner, because List is a top-level type.
        return null;
    }
}
