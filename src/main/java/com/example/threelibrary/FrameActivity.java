/*
 * Hosts FrameFragment inside R.id.frame_content and passes the launching intent's extras to it as
 * fragment arguments; the fragment sets its own layout when its lazy init runs.
 */
package com.example.threelibrary;

import android.os.Bundle;

/**
 * The frame screen: shows the lazy fragment with the screen's extras as its arguments.
 */
public class FrameActivity extends DActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        // This runs only on a first creation. After recreation the fragment manager restores the
        // fragment itself, and adding another one would stack a duplicate.
        if (savedInstanceState == null) {
            FrameFragment fragment = new FrameFragment();
            fragment.setArguments(getIntent().getExtras());
            // commitNow runs the add at once, so the fragment is attached before onCreate returns.
            getSupportFragmentManager().beginTransaction().add(R.id.frame_content, fragment).commitNow();
        }
    }

    public static class FrameFragment extends DLazyFragment {

        @Override
        protected void onLazyInit(Bundle savedInstanceState) {
            // The layout is set before super.onLazyInit runs, so it is already in place for the
            // base init.
            setContentView(R.layout.fragment_frame);
            super.onLazyInit(savedInstanceState);
        }
    }
}
