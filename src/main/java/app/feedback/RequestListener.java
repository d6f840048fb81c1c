/*
 * Adapts HTTP results for FeedbackRequest: each result is wrapped in a Runnable and posted through
 * ThreadUtils, so the request's callback runs from there rather than inside the HTTP callback.
 */
package app.feedback;

import app.http.RequestCallback;
import app.util.ThreadUtils;

public final class RequestListener implements RequestCallback {
    public final FeedbackRequest owner;

    public RequestListener(FeedbackRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String body) {
        // The body is parsed here, before posting, and a body that cannot be parsed still yields a
        // response with code -1.
        ThreadUtils.post(new ResultCallbackTask(this, new FeedbackRequest.FeedbackResponse(body)));
    }

    @Override
    public void onFailure(int code, String message) {
        ThreadUtils.post(new StringCallbackTask(this, code, message));
    }
}
