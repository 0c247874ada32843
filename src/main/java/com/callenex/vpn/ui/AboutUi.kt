/*
 * Kotlin face of the About page in AboutScreenKt.java, with the signature MainActivity calls.
 */
package com.callenex.vpn.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.callenex.vpn.data.UpdateState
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
    AboutScreenKt.AboutScreen(xrayVersion, updateState, updatesEnabled, updateActions, onBack, rq.wrap(currentComposer), 0)
}
