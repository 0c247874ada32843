// TEMPORARY stand-in for integration: delete when the real UpdateBanner is merged
package com.callenex.vpn.ui

import androidx.compose.runtime.Composable
import com.callenex.vpn.data.UpdateState

@Composable
fun UpdateBanner(state: UpdateState, actions: UpdateActions) {}
