// TEMPORARY stand-in for integration: delete when the real SettingsScreen is merged
package com.callenex.vpn.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.callenex.vpn.R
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
        Text(stringResource(R.string.apps_row), Modifier.clickable(onClick = onOpenApps))
        Text(stringResource(R.string.subscriptions), Modifier.clickable(onClick = onOpenSubscriptions))
        Text(stringResource(R.string.about), Modifier.clickable(onClick = onOpenAbout))
        Text(stringResource(R.string.kill_switch_title), Modifier.clickable { onUpdate { it.copy(killSwitch = !it.killSwitch) } })
    }
}
