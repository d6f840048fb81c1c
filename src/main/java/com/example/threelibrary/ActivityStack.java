/*
 * Keeps one shared stack whose top answers currentActivity, which returns null when the stack is
 * empty; getActivityStack hands out the live stack, not a copy.
 */
package com.example.threelibrary;

import android.app.Activity;

import java.util.Stack;

/**
 * The live activities, the newest on top; BaseApplication keeps it from the activity lifecycle.
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();
    private final Stack<Activity> activities = new Stack<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public Stack<Activity> getActivityStack() {
        return activities;
    }

    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.peek();
    }

    void push(Activity activity) {
        // Removing first keeps each activity in the stack only once, so a resumed activity moves
        // to the top instead of appearing twice.
        activities.remove(activity);
        activities.push(activity);
    }

    void remove(Activity activity) {
        activities.remove(activity);
    }
}
