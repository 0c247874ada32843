package com.callenex.vpn.config

/** What the core config takes from the settings: IPv6 resolution and the DNS server address. */
data class CoreOptions(
    val ipv6: Boolean = false,
    val dns: String = Dns.INSTANCE.getDEFAULT(),
)
