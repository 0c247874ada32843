// TEMPORARY stand-in for integration: delete when the real CalleNexApp is merged
package com.callenex.vpn

import android.app.Application
import com.callenex.vpn.data.ProfileStore
import com.callenex.vpn.data.PurchaseManager
import com.callenex.vpn.data.SubscriptionUpdater
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Only `purchase` (what PurchaseDialog reads), built as the real CalleNexApp builds it. */
class CalleNexApp : Application() {
    val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val profiles: ProfileStore by lazy { ProfileStore(File(filesDir, "profiles.json")) }
    val subscriptions: SubscriptionUpdater by lazy { SubscriptionUpdater(profiles) }
    val purchase: PurchaseManager by lazy { PurchaseManager(this, appScope, profiles, subscriptions) }
}
