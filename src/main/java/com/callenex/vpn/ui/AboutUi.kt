/*
 * Kotlin face of the About page in AboutScreenKt.java, with the signature MainActivity calls.
 */
package com.callenex.vpn.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import com.callenex.vpn.data.UpdateState
import unnamed.Callback0
import unnamed.rq

/** The About page: versions ([xrayVersion] is the core's), the update check, licences and legal links. */
@Composable
fun AboutScreen(
    xrayVersion: String,
    updateState: UpdateState,
    updatesEnabled: Boolean,
    updateActions: UpdateActions,
    onBack: () -> Unit,
) {
    val back = remember(onBack) { Callback0 { onBack() } }
    AboutScreenKt.AboutScreen(xrayVersion, updateState, updatesEnabled, updateActions, back, rq.wrap(currentComposer), 0)
}
