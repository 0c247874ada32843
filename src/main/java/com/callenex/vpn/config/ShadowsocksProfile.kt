package com.callenex.vpn.config

/** A Shadowsocks server (no transport of its own). */
data class ShadowsocksProfile(
    override val name: String,
    override val address: String,
    override val port: Int,
    val method: String,
    val password: String,
) : Profile
