/*
 * Runs one HttpRequest on the HttpClient's executor with HttpURLConnection and reports to a
 * RequestCallback. A 2xx status gives the whole body as UTF-8 text, any other status gives its
 * code and response message, and an IOException gives -1 with the exception's message.
 */
package app.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class HttpCall {
    private final HttpClient client;
    private final HttpRequest request;

    public HttpCall(HttpClient client, HttpRequest request) {
        this.client = client;
        this.request = request;
    }

    /** Sends the request off the calling thread; a transport failure answers with code -1. */
    public void enqueue(RequestCallback callback) {
        client.executor.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                // An unknown method name throws ProtocolException, which is an IOException, so it
                // also ends in onFailure with -1.
                connection.setRequestMethod(request.method);
                connection.setConnectTimeout(request.connectTimeout);
                connection.setReadTimeout(request.readTimeout);
                connection.setRequestProperty("Content-Type", request.contentType);
                for (Map.Entry<String, String> header : request.headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                // Output is enabled only for a non-null body, which is sent as UTF-8 bytes.
                if (request.body != null) {
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(request.body.getBytes(StandardCharsets.UTF_8));
                    }
                }
                int code = connection.getResponseCode();
                // Integer division keeps the hundreds digit: 204 gives 2 and succeeds, while 304
                // gives 3 and 404 gives 4, and both fail.
                if (code / 100 != 2) {
                    callback.onFailure(code, connection.getResponseMessage());
                    return;
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // Reads in 4096-byte chunks until read returns -1, then decodes all bytes at
                    // once, so a multi-byte character split across chunks stays whole.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        body.write(buffer, 0, n);
                    }
                    callback.onResponse(body.toString("UTF-8"));
                }
            } catch (IOException e) {
                callback.onFailure(-1, e.getMessage());
            }
        });
    }
}
