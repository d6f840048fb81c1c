package com.example.threelibrary.login;

import android.os.Bundle;

import com.example.threelibrary.DActivity;

/**
 * The signed-in user's own page.
 */
public class InfoActivity extends DActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的资料");
    }
}
