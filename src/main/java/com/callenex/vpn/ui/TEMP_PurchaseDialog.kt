// TEMPORARY stand-in for integration: delete when the real PurchaseDialog is merged
package com.callenex.vpn.ui

import androidx.compose.runtime.Composable

@Composable
fun PurchaseDialog() {}
