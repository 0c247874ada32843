// TEMPORARY stand-in for integration: delete when the real AppsScreen is merged
package com.callenex.vpn.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.callenex.vpn.data.AppSettings

@Composable
fun AppsScreen(settings: AppSettings, onUpdate: ((AppSettings) -> AppSettings) -> Unit, onBack: () -> Unit) {
    Text("AppsScreen")
}
