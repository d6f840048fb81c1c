/*
 * Each ad screen starts with its own empty JSONObject, so records never carry over between
 * screens.
 */
package com.example;

import com.example.threelibrary.DActivity;

import org.json.JSONObject;

/**
 * An ad screen: a DActivity that records what its ad does in adEventJson.
 */
public class AActivity extends DActivity {
    public JSONObject adEventJson = new JSONObject();
}
