/*
 * Holds a device's IP address and host name; as a data class, it compares and hashes by both
 * values.
 */
package model

data class Device(val ip: String, val hostName: String)
