/*
 * Stand-in for the HTTP library's asynchronous callback (obfuscated outside code).
 */
package cg;

import java.io.IOException;

public interface g_2 {
    void onFailure(f_2 call, IOException e);

    void onResponse(f_2 call, f0_2 response) throws IOException;
}
