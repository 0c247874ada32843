// TEMPORARY stand-in for integration: delete when the real CalleNexVpnService is merged
package com.callenex.vpn

import android.content.Context
import com.callenex.vpn.config.LocalSocks

/** Only the companion members that PurchaseManager and SubscriptionFetcher call; no VPN runs here. */
class CalleNexVpnService {
    companion object {
        /** No tunnel is ever up here, so there is nothing to switch. */
        fun switchIfOn(context: Context, link: String?) = Unit

        fun localSocks(): LocalSocks? = null
    }
}
