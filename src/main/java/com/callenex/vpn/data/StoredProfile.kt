package com.callenex.vpn.data

/**
 * A profile (server config) as stored: stable identity, display name and
 * the raw share link.
 */
data class StoredProfile(
    val id: String,
    val link: String,
    val name: String,
    val subscriptionId: String? = null,
)
