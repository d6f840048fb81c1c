/*
 * Read-only pair: an activity name and an extras map whose values can be of mixed types. Nothing
 * in this class starts the activity.
 */
package com.example.threelibrary.model;

import java.util.Map;

/**
 * A navigation payload: the activity to open and its extras.
 */
public class UmengMsg {
    private String activity;
    private Map<String, Object> bundle;

    public String getActivity() {
        return activity;
    }

    public Map<String, Object> getBundle() {
        return bundle;
    }
}
