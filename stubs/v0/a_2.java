/*
 * Stand-in for the update checker's entry (obfuscated outside code, AllenVersionChecker-like): b() the checker,
 * c() a new request whose headers (g), address (h) and listener (f) make the job.
 */
package v0;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 b() {
        return INSTANCE;
    }

    public Request c() {
        return new Request();
    }

    public static class Request {
        private Map<String, String> headers = new HashMap<>();
        private String url;

        public Request g(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Request h(String url) {
            this.url = url;
            return this;
        }

        public w0.b_2 f(x0.h_2 listener) {
            return new w0.b_2(url, headers, listener);
        }
    }
}
