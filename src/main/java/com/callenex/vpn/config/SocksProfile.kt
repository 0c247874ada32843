package com.callenex.vpn.config

/** A SOCKS5 proxy; a null [username] means no authentication. */
data class SocksProfile(
    override val name: String,
    override val address: String,
    override val port: Int,
    val username: String? = null,
    val password: String? = null,
) : Profile
