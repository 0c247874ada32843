package com.callenex.vpn.config

/** A WireGuard tunnel — one peer, matching Xray-core's `wireguard` outbound. */
data class WireGuardProfile(
    override val name: String,
    override val address: String,
    override val port: Int,
    val secretKey: String,
    val publicKey: String,
    val preSharedKey: String? = null,
    val localAddresses: List<String>,
    val mtu: Int? = null,
    val reserved: List<Int>? = null,
) : Profile
