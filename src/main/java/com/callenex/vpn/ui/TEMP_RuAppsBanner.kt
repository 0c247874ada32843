// TEMPORARY stand-in for integration: delete when the real RuAppsBanner is merged
package com.callenex.vpn.ui

import androidx.compose.runtime.Composable

@Composable
fun RuAppsBanner() {}
