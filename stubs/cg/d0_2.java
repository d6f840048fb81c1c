/*
 * Stand-in for the HTTP library's request and its builder (obfuscated outside code); hands on to okhttp.
 */
package cg;

import okhttp3.Request;

public class d0_2 {
    final Request request;

    d0_2(Request request) {
        this.request = request;
    }

    public static class a_2 {
        private final Request.Builder builder = new Request.Builder();

        public a_2 q(String url) {
            builder.url(url);
            return this;
        }

        public d0_2 b() {
            return new d0_2(builder.build());
        }
    }
}
