package com.callenex.vpn.data

/**
 * A subscription: a URL pointing to a provider-hosted list of share links. Its server
 * profiles are the `StoredProfile`s whose `subscriptionId` matches.
 */
data class Subscription(
    val id: String,
    val name: String,
    val url: String,
    val updatedAt: Long = 0L,
    val lastError: String? = null,
    val expireAt: Long? = null,
    val updateHours: Int? = null,
)
