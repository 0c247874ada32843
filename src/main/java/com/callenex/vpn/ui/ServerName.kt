/*
 * Holds a server's display title and an optional flag, which may be null.
 */
package com.callenex.vpn.ui

data class ServerName(
    val flag: String?,
    val title: String
)
