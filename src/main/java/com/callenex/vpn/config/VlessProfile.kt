package com.callenex.vpn.config

/** A VLESS server, matching Xray-core's `vless` outbound. */
data class VlessProfile(
    override val name: String,
    override val address: String,
    override val port: Int,
    val id: String,
    val encryption: String = "none",
    val flow: String? = null,
    val stream: Stream = Stream(),
) : Profile
