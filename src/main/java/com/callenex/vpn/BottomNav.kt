/*
 * Kotlin face of MainActivityKt.BottomNav: the bottom bar with the three tabs and Add.
 */
package com.callenex.vpn

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import unnamed.rq

@Composable
internal fun BottomNav(current: Tab, onSelectTab: (Tab) -> Unit, onAdd: () -> Unit) {
    MainActivityKt.BottomNav(current, onSelectTab, onAdd, rq.wrap(currentComposer), 0)
}
