/*
 * Stand-in for the HTTP library's client (obfuscated outside code); hands on to okhttp.
 */
package cg;

import okhttp3.OkHttpClient;

public class a0_2 {
    final OkHttpClient client = new OkHttpClient();

    public f_2 a(d0_2 request) {
        return new f_2(client.newCall(request.request));
    }
}
