/*
 * Chainable setters let a message be built in one expression; only the type can be set through a
 * constructor.
 */
package com.example.threelibrary.util;

/**
 * A message on the event bus: a code (0 for none) or a type name, and its data.
 */
public class EventMessage {
    private int code;
    private String type;
    private Object data;

    public EventMessage() {
    }

    public EventMessage(String type) {
        this.type = type;
    }

    /**
     * Boxes an int field, so the result is never null; an unset code reads as 0.
     */
    public Integer getCode() {
        return code;
    }

    public EventMessage setCode(int code) {
        this.code = code;
        return this;
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public EventMessage setData(Object data) {
        this.data = data;
        return this;
    }
}
