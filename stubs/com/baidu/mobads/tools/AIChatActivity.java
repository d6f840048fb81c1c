/*
 * Stand-in for the ad tools kit's AI chat screen (the kit's host, outside code): it shows the recommended
 * problems, holds the current stats record in f and opens the feedback dialog with its listener.
 */
package com.baidu.mobads.tools;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.mobads.tools.aichat.RecommendProblemView;

import app.feedback.FeedbackDialog;
import stats.AdEventRecord;

public class AIChatActivity extends Activity {
    public AdEventRecord f = new AdEventRecord();
    public RecommendProblemView problemView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        problemView = new RecommendProblemView(this);
        setContentView(problemView);
    }

    public FeedbackDialog openFeedback() {
        FeedbackDialog dialog = new FeedbackDialog(this);
        dialog.listener = new a_2(this);
        dialog.show();
        return dialog;
    }
}
