/*
 * Stand-in for the ad tools kit's feedback listener of its AI chat screen (outside code): it holds the screen.
 */
package com.baidu.mobads.tools;

import app.feedback.FeedbackDialog;

public final class a_2 implements FeedbackDialog.FeedbackListener {
    public final AIChatActivity a;

    public a_2(AIChatActivity activity) {
        this.a = activity;
    }
}
