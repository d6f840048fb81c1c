/*
 * Base class for app tests. Before each test class it makes sure the shared server is up. After
 * each test it removes the EventBus subscriptions of the application and of every stacked
 * activity, and resets the library's static stack and config.
 */
package testing;

import com.example.threelibrary.ActivityStack;
import com.example.threelibrary.BaseApplication;
import com.example.threelibrary.model.Config;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

/**
 * A test of the app, which Robolectric starts anew for each test against the content server. What the app left
 * in the library's process-wide state (its bus subscriptions, its activity stack) goes with it.
 */
public abstract class AppTest {

    @BeforeClass
    public static void startServer() {
        AppServer.get();
    }

    @After
    public void endApp() {
        // EventBus logs and does not throw for an object that never registered, so every activity
        // can be passed in without checking.
        EventBus.getDefault().unregister(RuntimeEnvironment.getApplication());
        for (Object activity : ActivityStack.getInstance().getActivityStack()) {
            EventBus.getDefault().unregister(activity);
        }
        // Cleared only after the loop, which needs the stack's contents to unregister them.
        ActivityStack.getInstance().getActivityStack().clear();
        BaseApplication.appConfig = null;
        // A new Config, not null, so the next test's code finds an object in
        // BaseApplication.config.
        BaseApplication.config = new Config();
    }
}
