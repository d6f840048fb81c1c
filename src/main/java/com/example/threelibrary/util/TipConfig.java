package com.example.threelibrary.util;

import java.util.HashMap;

/**
 * The texts shown before the album (title, content, confirmStr, cancelStr) and camera (stitle, scontent,
 * sconfirmStr, scancelStr) permissions.
 */
public class TipConfig extends HashMap<String, String> {
}
