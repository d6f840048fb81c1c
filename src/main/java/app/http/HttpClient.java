/*
 * Owns the cached thread pool on which HttpCall runs each request, reusing idle threads.
 */
package app.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The shared client: its calls run on its own threads. */
public final class HttpClient {
    public static HttpClient instance;

    final ExecutorService executor = Executors.newCachedThreadPool();
}
