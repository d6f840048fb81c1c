/*
 * Drives the scanner activity under Robolectric on a fixed test network and checks two jobs:
 * showing the local address, including after a refresh, and scanning for reachable hosts. Each
 * test opens a fresh activity through ScannerScreen and triggers work with clicks. Results arrive
 * asynchronously, so each test blocks on MainLooper.waitFor until the posted text appears.
 */
package com.example.networkscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.threelibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.MainLooper;

/** Runs inside the "scanner" network namespace of src/build/netns-test.sh: 10.77.0.1/24, one peer at .2. */
@RunWith(RobolectricTestRunner.class)
public class NetworkScannerActivityTest {

    @Test
    public void showsTheLocalAddressAndRefreshReadsItAgain() {
        NetworkScannerActivity activity = ScannerScreen.open();
        TextView localIp = activity.findViewById(R.id.tvLocalIp);
        MainLooper.waitFor(() -> localIp.getText().length() > 0);
        assertEquals("本机 IP: 10.77.0.1", localIp.getText().toString());

        // Clearing the label first makes the next wait meaningful, because the old text would
        // otherwise satisfy it before the refresh ran.
        localIp.setText("");
        activity.findViewById(R.id.btnRefreshIp).performClick();
        MainLooper.waitFor(() -> localIp.getText().length() > 0);
        assertEquals("本机 IP: 10.77.0.1", localIp.getText().toString());
    }

    @Test
    public void scanListsTheReachableHostsInAddressOrder() {
        NetworkScannerActivity activity = ScannerScreen.open();
        Button scan = activity.findViewById(R.id.btnScanNetwork);
        View progress = activity.findViewById(R.id.progressBar);
        RecyclerView list = activity.findViewById(R.id.recyclerView);

        scan.performClick();
        // These checks run right after the click with no wait, so the busy label, disabled button
        // and visible progress bar must be set synchronously by the click.
        assertEquals("扫描中...", scan.getText().toString());
        assertFalse(scan.isEnabled());
        assertEquals(View.VISIBLE, progress.getVisibility());
        // This second click lands while the scan is still busy. The final count of exactly two
        // rows shows that it added no duplicate hosts.
        scan.performClick();

        MainLooper.waitFor(() -> "重新扫描".contentEquals(scan.getText()));
        assertTrue(scan.isEnabled());
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        assertRow(list, 0, "10.77.0.1", "scanner-self");
        assertRow(list, 1, "10.77.0.2", "scanner-peer");
    }

    private static void assertRow(RecyclerView list, int position, String ip, String name) {
        // findViewByPosition only finds rows that are already laid out and returns null for any
        // other row, so the casts below would then throw.
        View row = list.getLayoutManager().findViewByPosition(position);
        assertEquals(ip, ((TextView) row.findViewById(R.id.tvDeviceIp)).getText().toString());
        assertEquals(name, ((TextView) row.findViewById(R.id.tvDeviceName)).getText().toString());
    }
}
