// TEMPORARY stand-in for integration: delete when the real CalleNexVpnService is merged
package com.callenex.vpn

import android.content.Context
import com.callenex.vpn.config.LocalSocks

class CalleNexVpnService {
    companion object {
        fun localSocks(): LocalSocks? = null
        fun start(context: Context, link: String) {}
        fun stop(context: Context) {}
        fun switchIfOn(context: Context, link: String?) {}
        fun traffic(): Traffic? = null
    }
}
