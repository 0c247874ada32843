/*
 * Bundles the saved profiles and subscriptions with the active profile's id.
 */
package com.callenex.vpn.data

/** Every saved profile, which one is active, and the subscriptions. */
data class ProfileList(
    val profiles: List<StoredProfile> = emptyList(),
    val selectedId: String? = null,
    val subscriptions: List<Subscription> = emptyList(),
) {
    /**
     * Null when selectedId is null or matches no profile; if ids repeat, the first match wins.
     */
    val selected: StoredProfile? get() = profiles.firstOrNull { it.id == selectedId }
}
