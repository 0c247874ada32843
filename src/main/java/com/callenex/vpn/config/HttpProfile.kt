package com.callenex.vpn.config

/** An HTTP CONNECT proxy, over TLS when [tls] is set; a null [username] means no authentication. */
data class HttpProfile(
    override val name: String,
    override val address: String,
    override val port: Int,
    val username: String? = null,
    val password: String? = null,
    val tls: Boolean = false,
) : Profile
