package com.callenex.vpn.config

/**
 * A Hysteria2 server. Its stream has network "hysteria" and security "tls"; [portHopping] is the
 * remote port list ("20000-30000,443") and [obfsPassword] the salamander password.
 */
data class Hysteria2Profile(
    override val name: String,
    override val address: String,
    override val port: Int,
    val auth: String,
    val stream: Stream = Stream(network = "hysteria", security = "tls"),
    val obfsPassword: String? = null,
    val portHopping: String? = null,
) : Profile
