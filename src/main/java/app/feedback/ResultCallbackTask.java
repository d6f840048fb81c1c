/*
 * Delivers a parsed FeedbackResponse to the owning request's callback: code 0 goes to onResponse,
 * and any other code goes to onError with the response message.
 */
package app.feedback;

public final class ResultCallbackTask implements Runnable {
    public final RequestListener owner;
    public final FeedbackRequest.FeedbackResponse result;

    public ResultCallbackTask(RequestListener owner, FeedbackRequest.FeedbackResponse result) {
        this.owner = owner;
        this.result = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The callback is read when the task runs, so a callback cleared after sending gets
        // nothing.
        FeedbackRequest.FeedbackCallback feedbackCallback = this.owner.owner.callback;
        if (feedbackCallback != null) {
            FeedbackRequest.FeedbackResponse feedbackResponse = this.result;
            if (0 == feedbackResponse.code) {
                feedbackCallback.onResponse(feedbackResponse);
            } else {
                feedbackCallback.onError(feedbackResponse.message);
            }
        }
    }
}
