/*
 * Drives the app screen by screen in a Robolectric test. start prepares the host, giving Wi-Fi
 * DHCP info and a binding for every declared service, then builds the launch intent from system
 * properties and hands it to run. run follows the chain of screens, each one started from the
 * intent the previous screen asked the system to start. For each screen it prints the texts
 * through printTexts and draws the window to a PNG through save. OUT is shared by run and save,
 * and run creates it before the first save writes there.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import testing.AppTest;

/**
 * The start command (README): boots the app as Android does, with the content server stand-in running (started
 * before the application, as for every AppTest), and follows the screens it opens. For each it prints the activity
 * and its visible texts and saves a PNG of its window (and of a dialog on it) in target/start.
 * -Dstart.activity=<class> starts that activity instead of the launcher, with -Dstart.extras=key=value,... as its
 * extras.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTest {
    /**
     * Relative to the working directory the test runs in; run creates it, with any missing
     * parents, before anything is saved.
     */
    private static final File OUT = new File("target/start");

    @Test
    public void start() throws Exception {
        // The host's part: a device's Wi-Fi manager always answers its DHCP info, here one with no address, and a
        // bind to one of the app's services creates it and hands on its binder.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(new DhcpInfo());
        // Every service in the app's package info is built and created once, before any screen
        // starts, so a later bindService for the same intent gets this instance's binder instead
        // of nothing.
        for (ServiceInfo service : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_SERVICES).services) {
            Intent bind = new Intent().setClassName(app, service.name);
            // Class.forName plus asSubclass throws if a declared name is not on the test classpath
            // or is not a Service, which fails the test before any screen starts.
            Service created = Robolectric.buildService(Class.forName(service.name).asSubclass(Service.class), bind)
                    .create().get();
            // The binding answers intents like bind, explicit to this class name; the binder from
            // onBind is what the app's ServiceConnection receives.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                    created.onBind(bind));
        }
        // Without -Dstart.activity the screen named here is used; a class that is not an Activity
        // makes run throw in asSubclass.
        String name = System.getProperty("start.activity", "com.example.threelibrary.BeginActivity");
        Intent intent = new Intent().setClassName(app, name);
        // Each pair is split at its first '=', so "url=a=b" gives the extra url with value "a=b".
        // Pieces without '=' are skipped, including the single empty piece that split gives when
        // no extras are set. Every value goes in as a String extra.
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        // Follows at most five screens, the starting one included.
        run(intent, 5);
    }

    /** Starts the intent's screen and the ones it opens, at most the given number; gives the PNGs saved. */
    public static List<File> run(Intent intent, int screens) throws IOException, ClassNotFoundException {
        OUT.mkdirs();
        List<File> pictures = new ArrayList<>();
        // Ends early once a screen started nothing, because getNextStartedActivity then gives
        // null.
        for (int i = 0; i < screens && intent != null; i++) {
            // The intent must be explicit: without a component, getComponent() is null and this
            // line throws.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, post-create, resume and post-resume; visible() then adds
            // the decor view to the window, as the system does once a screen is shown.
            Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
            // Runs the main-looper tasks due within the next two seconds of the looper's own
            // clock, not of real time, so delayed posts such as a splash timer that opens the next
            // screen get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            System.out.println("== " + type.getName());
            View window = activity.getWindow().getDecorView();
            printTexts(window);
            pictures.add(save(window, i + "-" + type.getSimpleName()));
            // Only the dialog created last is looked at, and only while it is still showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("-- dialog");
                printTexts(dialog.getWindow().getDecorView());
                pictures.add(save(dialog.getWindow().getDecorView(), i + "-" + type.getSimpleName() + "-dialog"));
            }
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return pictures;
    }

    /**
     * Walks the tree depth-first in child order. A view that is INVISIBLE or GONE is skipped
     * together with its whole subtree. Empty texts are not printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews, so their labels and contents print too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static File save(View view, String name) throws IOException {
        // A view that was never measured reports 0, which would make createBitmap throw, so each
        // side falls back on its own: a view of 1080x0 gives a 1080x800 bitmap.
        int width = view.getWidth() > 0 ? view.getWidth() : 480;
        int height = view.getHeight() > 0 ? view.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Paints the view and all its children onto the bitmap, with the view's top-left at the
        // bitmap's origin.
        view.draw(new Canvas(bitmap));
        File file = new File(OUT, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
        return file;
    }
}
