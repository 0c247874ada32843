/*
 * Exposes a saved server's display name, address and numeric port read-only.
 */
package com.callenex.vpn.config;

/**
 * A saved server.
 */
sealed interface Profile {
    val name: String
    val address: String
    val port: Int
}
