// TEMPORARY stand-in for integration: delete when the real CalleNexApp is merged
package com.callenex.vpn

import android.app.Application
import com.callenex.vpn.data.SettingsStore

class CalleNexApp : Application() {
    val settings: SettingsStore by lazy { SettingsStore(this) }
}
