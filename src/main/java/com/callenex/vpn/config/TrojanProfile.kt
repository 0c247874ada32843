package com.callenex.vpn.config

/** A Trojan server, matching Xray-core's `trojan` outbound. */
data class TrojanProfile(
    override val name: String,
    override val address: String,
    override val port: Int,
    val password: String,
    val stream: Stream = Stream(security = "tls"),
) : Profile
