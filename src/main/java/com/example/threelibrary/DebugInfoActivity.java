/*
 * Debug screen that lists two address rows for the app's local HTTP server, one on the loopback
 * address and one on the device's Wi-Fi IP, both using BaseApplication.services.httpPort.
 */
package com.example.threelibrary;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.example.threelibrary.util.TrStatic;

public class DebugInfoActivity extends DActivity {



    public  String fromSource=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_debug_info);
        super.onCreate(savedInstanceState);
        Minit(this);

        LinearLayout baseLayout = findViewById(R.id.key_value_parent);

        TrStatic.addKeyValueTextView(baseLayout, "httpServer", "http://127.0.0.1:" + BaseApplication.services.httpPort );

        TrStatic.addKeyValueTextView(baseLayout, "httpServer", "http://" + TrStatic.getWifiIp(thisActivity) + ":" + BaseApplication.services.httpPort );

    }
}
