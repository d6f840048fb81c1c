/*
 * Stand-in for the HTTP library's response (obfuscated outside code): c() tells success, g() gives the body.
 */
package cg;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class f0_2 implements AutoCloseable {
    private final Response response;

    f0_2(Response response) {
        this.response = response;
    }

    public boolean c0() {
        return response.isSuccessful();
    }

    public ResponseBody g() {
        return response.body();
    }

    @Override
    public void close() {
        response.close();
    }

    @Override
    public String toString() {
        return response.toString();
    }
}
