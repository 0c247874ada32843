package com.callenex.vpn.config

/** A VMess server; [security] is the VMess cipher ("auto", "aes-128-gcm", ...). */
data class VmessProfile(
    override val name: String,
    override val address: String,
    override val port: Int,
    val id: String,
    val security: String = "auto",
    val stream: Stream = Stream(),
) : Profile
