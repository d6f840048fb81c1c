/*
 * Receives an HttpCall's outcome: a 2xx body, or a code and message.
 */
package app.http;

/** Answers of an enqueued call, on the call's own thread. */
public interface RequestCallback {

    void onResponse(String body);

    void onFailure(int code, String message);
}
