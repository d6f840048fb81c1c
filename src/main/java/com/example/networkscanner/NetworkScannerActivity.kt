/*
 * Shows the phone's IPv4 address and scans its subnet for reachable hosts, listing them in a
 * RecyclerView. onCreate binds the views, attaches an adapter over the shared devices list and
 * looks up the address on an IO coroutine. A scan clears the list, disables the scan button and
 * probes hosts .1 to .254 of the first three octets concurrently on IO. Found devices are then
 * appended on Main one at a time. The scanning flag blocks overlapping scans, and resetScanUi
 * clears it and restores the controls.
 */
package com.example.networkscanner

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.threelibrary.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.Device
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections

class NetworkScannerActivity : AppCompatActivity() {
    private lateinit var localIpText: TextView
    private lateinit var refreshIpButton: Button
    private lateinit var scanButton: Button
    private lateinit var progressBar: ProgressBar
    private lateinit var deviceList: RecyclerView
    private lateinit var adapter: DeviceAdapter
    /**
     * Set when a scan starts and cleared only in resetScanUi, so a tap during a running scan does
     * nothing.
     */
    private var scanning = false
    /**
     * The adapter reads this same list, so change it only on the main thread and notify the
     * adapter after each change.
     */
    private val devices = mutableListOf<Device>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_network_scanner)

        bindViews()
        setupRecyclerView()
        refreshLocalIp()
    }

    private fun bindViews() {
        localIpText = findViewById(R.id.tvLocalIp)
        refreshIpButton = findViewById(R.id.btnRefreshIp)
        scanButton = findViewById(R.id.btnScanNetwork)
        progressBar = findViewById(R.id.progressBar)
        deviceList = findViewById(R.id.recyclerView)

        refreshIpButton.setOnClickListener { onRefreshClicked(it) }
        scanButton.setOnClickListener { onScanClicked(it) }
    }

    private fun onRefreshClicked(view: View) {
        refreshLocalIp()
    }

    private fun onScanClicked(view: View) {
        if (!scanning) {
            startScan()
        }
    }

    private fun setupRecyclerView() {
        adapter = DeviceAdapter(devices)
        deviceList.layoutManager = LinearLayoutManager(this)
        deviceList.adapter = adapter
    }

    private fun refreshLocalIp() {
        lifecycleScope.launch(Dispatchers.IO) {
            val ip = findLocalIpAddress()
            withContext(Dispatchers.Main) {
                localIpText.text = "本机 IP: $ip"
            }
        }
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order. If an exception
     * occurs or nothing matches, it returns the fallback text, which startScan checks for.
     */
    private fun findLocalIpAddress(): String {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            for (networkInterface in Collections.list(interfaces)) {
                for (address in Collections.list(networkInterface.inetAddresses)) {
                    // IPv6 address strings contain ':', so indexOf is not -1 and those addresses
                    // are skipped.
                    if (!address.isLoopbackAddress && address.hostAddress?.indexOf(':') == -1) {
                        return address.hostAddress ?: ""
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "未连接"
    }

    private fun startScan() {
        scanning = true
        // The list is cleared and the adapter notified before launching, so a previous scan's
        // results vanish at once.
        devices.clear()
        adapter.notifyDataSetChanged()

        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                progressBar.visibility = View.VISIBLE
                scanButton.isEnabled = false
                scanButton.text = "扫描中..."
            }

            val localIp = withContext(Dispatchers.IO) { findLocalIpAddress() }
            // Without a usable address there is no subnet to derive, so the UI is restored and the
            // coroutine returns early.
            if (localIp.isEmpty() || localIp == "未连接") {
                withContext(Dispatchers.Main) { resetScanUi() }
                return@launch
            }

            // Probe every host of the local subnet in parallel, then show the reachable ones
            val subnet = localIp.substringBeforeLast(".")
            withContext(Dispatchers.IO) {
                val deferredDevices = buildList {
                    for (i in 1..254) {
                        add(async {
                            val ip = "$subnet.$i"
                            // Unreachable hosts yield null, and filterNotNull drops them. awaitAll
                            // keeps probe order, so devices appear sorted by last octet rather
                            // than by response time.
                            if (isHostReachable(ip)) Device(ip, lookupHostName(ip)) else null
                        })
                    }
                }.awaitAll().filterNotNull()

                // Each device is added on Main separately, so notifyItemInserted gets the index of
                // the item just appended.
                deferredDevices.forEach { device ->
                    withContext(Dispatchers.Main) {
                        devices.add(device)
                        adapter.notifyItemInserted(devices.size - 1)
                    }
                }
            }

            withContext(Dispatchers.Main) { resetScanUi() }
        }
    }

    private fun isHostReachable(host: String, timeoutMs: Int = 500): Boolean {
        return try {
            // Any resolution or I/O error is treated as unreachable, so one bad host cannot fail
            // the whole awaitAll.
            InetAddress.getByName(host).isReachable(timeoutMs)
        } catch (e: Exception) {
            false
        }
    }

    private fun lookupHostName(host: String): String {
        return try {
            // hostName does a reverse lookup and yields the address text when no name is found.
            // The fallback label is used only when an exception is thrown.
            InetAddress.getByName(host).hostName ?: "未知设备"
        } catch (e: Exception) {
            "未知设备"
        }
    }

    /**
     * This must run on Main. It is reached both after a finished scan and after an aborted one, so
     * the button is never left disabled.
     */
    private fun resetScanUi() {
        progressBar.visibility = View.GONE
        scanButton.isEnabled = true
        scanButton.text = "重新扫描"
        scanning = false
    }
}
