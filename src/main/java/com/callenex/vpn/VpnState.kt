/*
 * The connection states. Connected records its start time and measured delay, while Failed may
 * have no server and is non-blocking unless marked.
 */
package com.callenex.vpn

sealed interface VpnState {
    data object Off : VpnState
    data class Connecting(val server: String) : VpnState
    data class Connected(val server: String, val sinceMillis: Long, val delayMillis: Long) : VpnState
    data class Failed(
        val server: String?,
        val message: String,
        val details: String,
        val blocking: Boolean = false,
    ) : VpnState
}
