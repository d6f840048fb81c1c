package com.example.threelibrary.login;

import android.os.Bundle;

import com.example.threelibrary.DActivity;

/**
 * Where the user picks a way to sign in.
 */
public class ChooseLoginActivity extends DActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("登录");
    }
}
