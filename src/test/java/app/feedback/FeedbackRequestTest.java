/*
 * Sends FeedbackRequest to a local JDK HttpServer and checks both the request it makes and how it
 * turns the answer into a callback. The handler records the exchange and body, then replies 200
 * with whatever answer the test set, so each test sets answer before calling send. send builds the
 * request with a URL, a JSON body and a callback, then waits on the main looper until onError or
 * onResponse has stored its result.
 */
package app.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import testing.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class FeedbackRequestTest {
    private HttpServer server;
    private String answer;
    private HttpExchange received;
    private String receivedBody;
    private String error;
    private FeedbackRequest.FeedbackResponse response;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which url reads back through getAddress; a
        // backlog of 0 means the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/feedback", exchange -> {
            received = exchange;
            // The body is read before replying, so it stays available to the assertions after the
            // exchange closes.
            receivedBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // The length is counted in UTF-8 bytes, not characters, because an answer may contain
            // Chinese text.
            exchange.sendResponseHeaders(200, bytes.length);
            // Closing the response stream completes the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        // Stopping with no delay frees the port so each test gets a fresh server.
        server.stop(0);
    }

    private void send(String url) throws Exception {
        FeedbackRequest request = new FeedbackRequest();
        request.url = url;
        request.body = new JSONObject().put("content", "答非所问,太长了");
        request.callback = new FeedbackRequest.FeedbackCallback() {
            @Override
            public void onError(String message) {
                error = message;
            }

            @Override
            public void onResponse(FeedbackRequest.FeedbackResponse result) {
                response = result;
            }
        };
        request.send();
        // send returns only after one of the two callbacks has stored its result.
        MainLooper.waitFor(() -> error != null || response != null);
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/feedback";
    }

    /**
     * A code of 0 counts as success and the data object reaches onResponse; the request is a JSON
     * POST with two fixed headers and the given body.
     */
    @Test
    public void postsTheBodyAndAnswersWithTheResponse() throws Exception {
        answer = "{\"code\":0,\"data\":{\"id\":7},\"msg\":\"ok\"}";
        send(url());
        assertEquals(7, response.data.getInt("id"));
        assertEquals("POST", received.getRequestMethod());
        assertEquals("false", received.getRequestHeaders().getFirst("aibqt_sign_in_header"));
        assertEquals("code2", received.getRequestHeaders().getFirst("aibqt_encrypt"));
        assertEquals("application/json", received.getRequestHeaders().getFirst("Content-Type"));
        assertEquals("答非所问,太长了", new JSONObject(receivedBody).getString("content"));
    }

    /**
     * A non-zero code passes the reply's msg to onError, and an answer that is not JSON gives an
     * empty error message.
     */
    @Test
    public void anotherCodeOrAnUnreadableAnswerIsAnError() throws Exception {
        answer = "{\"code\":3,\"msg\":\"too many\"}";
        send(url());
        assertEquals("too many", error);

        // The error is cleared so the second wait does not end at once on the first result.
        error = null;
        answer = "<html>";
        send(url());
        assertEquals("", error);
    }

    /**
     * With the server stopped, the connection fails and onError receives some message, whatever
     * its text.
     */
    @Test
    public void aTransportFailureIsAnError() throws Exception {
        // The port is saved before stopping, so the URL points at a closed port.
        int port = server.getAddress().getPort();
        server.stop(0);
        send("http://127.0.0.1:" + port + "/feedback");
        assertNotNull(error);
    }
}
