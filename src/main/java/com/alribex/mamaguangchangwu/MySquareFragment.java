/*
 * Subclasses the library square fragment so this app can supply its own review-state step and hold
 * an untyped item list.
 */
package com.alribex.mamaguangchangwu;

import com.example.threelibrary.BaseApplication;
import com.example.threelibrary.circle.SquareFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Square fragment whose initReviewState only reads BaseApplication.config.reviewed.
 */
public class MySquareFragment extends SquareFragment {
	List items=new ArrayList();
	@Override
	public void initReviewState() {
		int shenhe= BaseApplication.config.reviewed;
	}
}
