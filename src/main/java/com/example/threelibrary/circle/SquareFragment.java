/*
 * Sets the square layout during the fragment's lazy init, then calls initReviewState, which a
 * subclass can override.
 */
package com.example.threelibrary.circle;

import android.os.Bundle;

import com.example.threelibrary.DLazyFragment;
import com.example.threelibrary.R;

/**
 * The community square page; its lazy init reads the review state through initReviewState().
 */
public class SquareFragment extends DLazyFragment {

    @Override
    protected void onLazyInit(Bundle savedInstanceState) {
        // The layout is set before super.onLazyInit runs, and initReviewState runs only after it.
        setContentView(R.layout.fragment_square);
        super.onLazyInit(savedInstanceState);
        initReviewState();
    }

    public void initReviewState() {
    }
}
