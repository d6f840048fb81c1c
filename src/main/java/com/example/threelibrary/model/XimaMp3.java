package com.example.threelibrary.model;

/**
 * One audio track of a play list.
 */
public class XimaMp3 {
    public String title;
}
