/*
 * Passes a failed request to the request's callback as onError with only the message; the status
 * code given to the constructor is dropped.
 */
package app.feedback;

public final class StringCallbackTask implements Runnable {
    public final RequestListener owner;
    public final String message;

    public StringCallbackTask(RequestListener owner, int code, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Read at run time, so a callback cleared in the meantime is skipped.
        FeedbackRequest.FeedbackCallback feedbackCallback = this.owner.owner.callback;
        if (feedbackCallback != null) {
            feedbackCallback.onError(this.message);
        }
    }

}
