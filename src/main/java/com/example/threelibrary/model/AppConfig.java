/*
 * A plain holder: the version list is changed in place, and the day value is replaced through
 * setDayTime.
 */
package com.example.threelibrary.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The persisted launch record (the version codes seen and the last day the app ran).
 */
public class AppConfig {
    public int mask_status;
    /**
     * Never null, because it starts empty. The getter returns the live list, so callers add to it
     * directly.
     */
    private List<Integer> versionCodeList = new ArrayList<>();
    private int dayTime;

    public List<Integer> getVersionCodeList() {
        return versionCodeList;
    }

    public int getDayTime() {
        return dayTime;
    }

    public void setDayTime(int dayTime) {
        this.dayTime = dayTime;
    }
}
