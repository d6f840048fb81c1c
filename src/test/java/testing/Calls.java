/*
 * Records what a TrStatic.XCallBack callback is told. Each success appends its type and its
 * result, keeping the two lists in step by index. Only the last error is kept. await runs the main
 * looper until onFinished has been called.
 */
package testing;

import com.example.threelibrary.util.TrStatic;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/** Records what a request's callback is told. */
public class Calls implements TrStatic.XCallBack {
    public final List<Integer> types = new ArrayList<>();
    public final List<String> results = new ArrayList<>();
    public Throwable error;
    public boolean finished;

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        error = ex;
    }

    @Override
    public void onFinished() {
        finished = true;
    }

    @Override
    public void onSuccess(String result, int type) {
        types.add(type);
        results.add(result);
    }

    /** Runs the main looper until the request has finished. */
    public Calls await() {
        // Fails the test after a minute of real time if onFinished never comes; onCancelled alone
        // never sets finished.
        MainLooper.waitFor(() -> finished);
        return this;
    }
}
