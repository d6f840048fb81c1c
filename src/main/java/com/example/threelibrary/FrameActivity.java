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
        if (savedInstanceState == null) {
            DLazyFragment fragment = new DLazyFragment() {
                @Override
                protected void onLazyInit(Bundle state) {
                    setContentView(R.layout.fragment_frame);
                    super.onLazyInit(state);
                }
            };
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.frame_content, fragment).commitNow();
        }
    }
}
