/*
 * Stand-in for the HTTP library's call (obfuscated outside code); m0() enqueues it on okhttp's threads.
 */
package cg;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class f_2 {
    private final Call call;

    f_2(Call call) {
        this.call = call;
    }

    public void m0(g_2 callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call failed, IOException e) {
                callback.onFailure(f_2.this, e);
            }

            @Override
            public void onResponse(Call done, Response response) throws IOException {
                try (f0_2 answer = new f0_2(response)) {
                    callback.onResponse(f_2.this, answer);
                }
            }
        });
    }
}
