// TEMPORARY stand-in for integration: delete when the real AboutScreen is merged
package com.callenex.vpn.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.callenex.vpn.data.UpdateState

@Composable
fun AboutScreen(xrayVersion: String, updateState: UpdateState, updatesEnabled: Boolean, updateActions: UpdateActions, onBack: () -> Unit) {
    Text("AboutScreen")
}
