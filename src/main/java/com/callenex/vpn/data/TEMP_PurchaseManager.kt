// TEMPORARY stand-in for integration: delete when the real PurchaseManager is merged
package com.callenex.vpn.data

import android.content.Context
import kotlinx.coroutines.CoroutineScope

@Suppress("UNUSED_PARAMETER")
class PurchaseManager(context: Context, scope: CoroutineScope, profiles: ProfileStore, subscriptions: SubscriptionUpdater) {
    fun open() {}
    fun resume() {}
}
