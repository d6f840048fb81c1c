/*
 * Stand-in for the permission library (obfuscated outside code): d() checks, m(activity).f(permissions).g(callback)
 * requests through the activity's result registry and calls back with what was granted, h() opens the app's
 * settings page.
 */
package e9;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class z0_2 {
    private static final AtomicInteger REQUESTS = new AtomicInteger();
    private final Context context;
    private String[] permissions = new String[0];

    private z0_2(Context context) {
        this.context = context;
    }

    public static boolean d(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static z0_2 m(Context context) {
        return new z0_2(context);
    }

    public static void h(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    public z0_2 f(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    public void g(h_2 callback) {
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) context).getActivityResultRegistry().register(
                "z0_2#" + REQUESTS.incrementAndGet(), new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> results) -> {
                    launcher[0].unregister();
                    List<String> granted = new ArrayList<>();
                    for (Map.Entry<String, Boolean> result : results.entrySet()) {
                        if (result.getValue()) {
                            granted.add(result.getKey());
                        }
                    }
                    // Only onGranted is ever called here, even with an empty list when everything
                    // was refused; XXPermissions reports refusals through onDenied instead.
                    callback.onGranted(granted, granted.size() == permissions.length);
                });
        launcher[0].launch(permissions);
    }
}
