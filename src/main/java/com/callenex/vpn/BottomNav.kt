/*
 * Kotlin face of MainActivityKt.BottomNav: the bottom bar with the three tabs and Add.
 */
package com.callenex.vpn

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import unnamed.rq
import unnamed.Function0 as JavaFunction0
import unnamed.Function1 as JavaFunction1

@Composable
internal fun BottomNav(current: Tab, onSelectTab: (Tab) -> Unit, onAdd: () -> Unit) {
    val select = remember(onSelectTab) { JavaFunction1 { onSelectTab(it as Tab) } }
    val add = remember(onAdd) { JavaFunction0 { onAdd() } }
    MainActivityKt.BottomNav(current, select, add, rq.wrap(currentComposer), 0)
}
