/*
 * Immutable value that pairs a server's protocol string with its address string.
 */
package com.callenex.vpn.ui

data class ServerInfo(
    val protocol: String,
    val address: String
)
