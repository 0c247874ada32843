/*
 * A pair of flags for the system's always-on VPN setting and its lockdown mode.
 */
package com.callenex.vpn

data class SystemVpn(
    val alwaysOn: Boolean,
    val lockdown: Boolean,
)
