/*
 * Checks the scanner in a namespace with only loopback. The address label falls back to its
 * not-connected text, and a scan ends at once with the button enabled again, the progress bar gone
 * and an empty list.
 */
package com.example.networkscanner;

import static org.junit.Assert.assertEquals;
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

/** Runs inside the "scanner-bare" network namespace of src/build/netns-test.sh: loopback only. */
@RunWith(RobolectricTestRunner.class)
public class NetworkScannerNoAddressTest {

    @Test
    public void withoutAnAddressTheScanEndsAtOnce() {
        NetworkScannerActivity activity = ScannerScreen.open();
        TextView localIp = activity.findViewById(R.id.tvLocalIp);
        MainLooper.waitFor(() -> localIp.getText().length() > 0);
        assertEquals("本机 IP: 未连接", localIp.getText().toString());

        Button scan = activity.findViewById(R.id.btnScanNetwork);
        // The test skips any check of a busy state and waits straight for the finished label,
        // since without an address there is nothing to probe.
        scan.performClick();
        MainLooper.waitFor(() -> "重新扫描".contentEquals(scan.getText()));
        assertTrue(scan.isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
