/*
 * Shows each Device as a row with its ip and host name. The adapter keeps the caller's list
 * itself, not a copy, so a caller who changes that list must call the notify methods before
 * RecyclerView shows the change.
 */
package com.example.networkscanner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.threelibrary.R
import model.Device

class DeviceAdapter(private val devices: MutableList<Device>) : RecyclerView.Adapter<DeviceAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per inflated row and reused on every rebind.
         */
        val ipText: TextView = view.findViewById(R.id.tvDeviceIp)
        val nameText: TextView = view.findViewById(R.id.tvDeviceName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_device, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val device = devices[position]
        holder.ipText.text = device.ip
        holder.nameText.text = device.hostName
    }

    override fun getItemCount(): Int = devices.size
}
