/*
 * Posts a JSON feedback body to url and hands the outcome to callback. send builds a POST request
 * with a JSON content type, two fixed headers and both timeouts, then enqueues it on a shared
 * HttpClient with a RequestListener that routes the reply back to this object. FeedbackResponse
 * parses the reply text, and code 0 alone counts as success later on.
 */
package app.feedback;

import java.util.HashMap;

import org.json.JSONObject;

import app.util.JsonUtils;
import app.http.HttpCall;
import app.http.HttpClient;
import app.http.HttpRequest;

public final class FeedbackRequest {
    public FeedbackCallback callback;
    public JSONObject body;
    public String url;
    public int connectTimeout = 10000;
    public int readTimeout = 10000;

    /**
     * Callers set url, body and callback before calling, and the timeouts are read at send time. A
     * failure while building or enqueueing calls onError directly on the calling thread instead of
     * through the posted tasks.
     */
    public final void send() {
        HttpClient instance;
        try {
            HttpRequest.RequestBuilder requestBuilder = new HttpRequest.RequestBuilder();
            requestBuilder.body = JsonUtils.toRequestBody(this.body).toString();
            requestBuilder.method = "POST";
            HashMap headers = new HashMap();
            headers.put("aibqt_sign_in_header", "false");
            headers.put("aibqt_encrypt", "code2");
            requestBuilder.url = this.url;
            requestBuilder.connectTimeout = this.connectTimeout;
            requestBuilder.readTimeout = this.readTimeout;
            requestBuilder.contentType = "application/json";
            requestBuilder.headers = headers;
            HttpRequest httpRequest = new HttpRequest(requestBuilder);
            // The HttpClient is created once, on first use, and shared by later sends; the second
            // null check inside the lock stops two racing threads from both creating one.
            if (HttpClient.instance == null) {
                synchronized (HttpClient.class) {
                    if (HttpClient.instance == null) {
                        HttpClient.instance = new HttpClient();
                    }
                }
            }
            instance = HttpClient.instance;
            new HttpCall(instance, httpRequest).enqueue(new RequestListener(this));
        } catch (Throwable e) {
            if (callback != null) {
                callback.onError(e.getMessage());
            }
        }
    }

    public static abstract class FeedbackCallback {
        public abstract void onError(String error);

        public abstract void onResponse(FeedbackResponse response);
    }

    public static final class FeedbackResponse {
        public JSONObject data;
        public int code = -1;
        public String message = "";

        /**
         * A reply that is not JSON is logged and leaves code at -1, and a reply without a code
         * also gives -1, so both count as failures.
         */
        public FeedbackResponse(String api) {
            try {
                JSONObject json = new JSONObject(api);
                this.code = json.optInt("code", -1);
                this.data = json.optJSONObject("data");
                this.message = json.optString("msg");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }
}
