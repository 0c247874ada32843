package com.callenex.vpn.data

/** Result of fetching a subscription: its links plus an optional title, expiry
 *  and update interval in hours. */
data class FetchedSubscription(
    val links: List<String>,
    val title: String?,
    val expire: Long? = null,
    val updateHours: Int? = null,
)
