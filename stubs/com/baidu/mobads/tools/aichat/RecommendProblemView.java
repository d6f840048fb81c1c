/*
 * Stand-in for the ad tools kit's RecommendProblemView (outside code): two rows (d, e) with their texts (f, g);
 * a new list of recommended problems is shown through the kit's RecommendUpdateTask on the main thread.
 */
package com.baidu.mobads.tools.aichat;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.feedback.RecommendUpdateTask;
import app.util.ThreadUtils;

public class RecommendProblemView extends LinearLayout {
    public LinearLayout d;
    public LinearLayout e;
    public TextView f;
    public TextView g;

    public RecommendProblemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        f = new TextView(context);
        g = new TextView(context);
        d = row(f);
        e = row(g);
    }

    private LinearLayout row(TextView text) {
        LinearLayout row = new LinearLayout(getContext());
        row.addView(text);
        addView(row);
        return row;
    }

    public void setProblems(ArrayList list) {
        ThreadUtils.post(new RecommendUpdateTask(this, list));
    }
}
