package com.callenex.vpn.config

import java.net.InetAddress
import java.net.ServerSocket
import java.security.SecureRandom

/**
 * The loopback SOCKS5 endpoint of one tunnel: the core's inbound listens on it and tun2socks logs
 * in with the same port, user and password.
 */
data class LocalSocks(val port: Int, val user: String, val pass: String) {
    companion object {
        // Letters and digits only: hev.yaml puts user and pass inside single quotes.
        private const val CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        private val random = SecureRandom()

        /** A port that is free on 127.0.0.1 right now, and fresh random credentials. */
        fun random(): LocalSocks {
            val port = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { it.localPort }
            return LocalSocks(port, token(16), token(32))
        }

        private fun token(length: Int) = String(CharArray(length) { CHARS[random.nextInt(CHARS.length)] })
    }
}
