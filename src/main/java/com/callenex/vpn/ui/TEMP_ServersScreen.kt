// TEMPORARY stand-in for integration: delete when the real ServersScreen is merged
package com.callenex.vpn.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.callenex.vpn.VpnState
import com.callenex.vpn.data.DelayResult
import com.callenex.vpn.data.ProfileList

@Composable
fun ServersScreen(list: ProfileList, state: VpnState, delays: Map<String, DelayResult>, actions: HomeActions, addFlow: AddFlow) {
    Column {
        Text("ServersScreen")
        for (p in list.profiles) {
            Text(p.name, Modifier.clickable { actions.select(p.id) })
            Text("delete " + p.name, Modifier.clickable { actions.remove(p.id) })
        }
    }
}
