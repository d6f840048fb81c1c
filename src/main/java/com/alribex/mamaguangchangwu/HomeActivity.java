/*
 * Shows MySquareFragment in home_content and flips two static flags across its lifecycle.
 */
package com.alribex.mamaguangchangwu;

import android.os.Bundle;

import com.example.threelibrary.DActivity;

/**
 * The app's home: shows the square page. running tells whether it is on screen; initialized whether it was
 * opened since the app started.
 */
public class HomeActivity extends DActivity {
    public static boolean running;
    public static boolean initialized;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        running = true;
        // onDestroy clears only running, so initialized stays true for the rest of the process
        // once any HomeActivity was created.
        initialized = true;
        // On recreation the fragment manager restores the fragment, so adding it again would stack
        // a second copy. commitNow makes the fragment present before onCreate returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.home_content, new MySquareFragment()).commitNow();
        }
    }

    @Override
    protected void onDestroy() {
        running = false;
        super.onDestroy();
    }
}
