package app.feedback;

import app.http.RequestCallback;

/**
 * Holds its request so the callback tasks read the callback when they run, not when they are
 * created.
 */
public final class RequestListener implements RequestCallback {
    public final FeedbackRequest owner;

    public RequestListener(FeedbackRequest owner) {
        this.owner = owner;
    }
}
