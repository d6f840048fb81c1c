/*
 * Copies a RequestBuilder's public fields into final fields once, at construction, so later
 * changes to the builder's fields don't reach the request; the headers map itself is shared by
 * reference.
 */
package app.http;

import java.util.Map;

public final class HttpRequest {
    public final String body;
    public final String method;
    public final String url;
    public final int connectTimeout;
    public final int readTimeout;
    public final String contentType;
    public final Map<String, String> headers;

    public HttpRequest(RequestBuilder builder) {
        this.body = builder.body;
        this.method = builder.method;
        this.url = builder.url;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.contentType = builder.contentType;
        this.headers = builder.headers;
    }

    public static class RequestBuilder {
        public String body;
        public String method;
        public String url;
        public int connectTimeout;
        public int readTimeout;
        public String contentType;
        /**
         * HttpCall iterates this map's entries as String pairs, so it must be set, even to an
         * empty map.
         */
        public Map headers;
    }
}
