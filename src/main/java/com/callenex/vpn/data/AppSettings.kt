package com.callenex.vpn.data

import com.callenex.vpn.config.CoreOptions
import com.callenex.vpn.config.Dns
import com.callenex.vpn.config.DnsPreset

/**
 * User settings.
 */
data class AppSettings(
    val ipv6: Boolean = false,
    val dns: DnsPreset = DnsPreset.Cloudflare,
    val dnsCustom: String = "",
    val bypassLan: Boolean = false,
    val appsMode: AppsMode = AppsMode.All,
    val apps: Set<String> = emptySet(),
    val killSwitch: Boolean = false,
    val autoSwitch: Boolean = true,
    val theme: ThemeMode = ThemeMode.Dark,
    val ruNotice: Boolean = false,
    val ruPreset: Boolean = false,
    val ruSeen: Set<String> = emptySet(),
) {
    /** Core options: the IPv6 flag and the DNS server resolved from the preset. */
    fun coreOptions(): CoreOptions = CoreOptions(ipv6, Dns.INSTANCE.server(dns, dnsCustom))

    /**
     * Effective apps-mode: an "Only listed" scope with an empty list
     * means all apps.
     */
    fun effectiveAppsMode(): AppsMode =
        if (appsMode == AppsMode.Only && apps.isEmpty()) AppsMode.All else appsMode
}
