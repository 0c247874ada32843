// TEMPORARY stand-in for integration: delete when the real SettingsScreen is merged
package com.callenex.vpn.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.callenex.vpn.SystemVpn
import com.callenex.vpn.VpnState
import com.callenex.vpn.data.AppSettings

@Composable
fun SettingsScreen(
    settings: AppSettings, state: VpnState, systemVpn: SystemVpn?, subscriptionCount: Int,
    onUpdate: ((AppSettings) -> AppSettings) -> Unit, onReconnect: () -> Unit, onOpenApps: () -> Unit,
    onOpenSubscriptions: () -> Unit, onOpenAbout: () -> Unit, languageCode: String, onLanguage: (String) -> Unit,
    updateBanner: @Composable () -> Unit,
) {
    Column {
        Text("SettingsScreen")
        Text("open apps", Modifier.clickable(onClick = onOpenApps))
        Text("open subscriptions", Modifier.clickable(onClick = onOpenSubscriptions))
        Text("open about", Modifier.clickable(onClick = onOpenAbout))
        Text("kill switch " + settings.killSwitch, Modifier.clickable { onUpdate { it.copy(killSwitch = !it.killSwitch) } })
    }
}
