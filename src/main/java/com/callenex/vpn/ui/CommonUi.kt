/*
 * Kotlin face of the shared dialogs and lines in CommonKt.java, with the signatures the screens
 * call. CommonKt's plain helpers (formatDuration, openShop, clipboardText, addResultText,
 * isCleartext, serverInfo, maskAddress) are Java statics: Kotlin imports them from CommonKt.
 */
package com.callenex.vpn.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import unnamed.d80
import unnamed.rq
import unnamed.s70

@Composable
fun ConfirmDeleteDialog(text: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    val dismiss = remember(onDismiss) { s70 { onDismiss() } }
    val confirm = remember(onConfirm) { s70 { onConfirm() } }
    CommonKt.ConfirmDeleteDialog(text, dismiss, confirm, rq.wrap(currentComposer), 0)
}

/** [expiresAt] in epoch seconds, or null for a subscription without an end; [subscription] is its address. */
@Composable
fun ExpiryLine(expiresAt: Long?, subscription: String) {
    CommonKt.ExpiryLine(expiresAt, subscription, rq.wrap(currentComposer), 0)
}

@Composable
fun ManualSocksDialog(onDismiss: () -> Unit, onAdd: (String) -> Unit) {
    val dismiss = remember(onDismiss) { s70 { onDismiss() } }
    val add = remember(onAdd) { d80 { onAdd(it as String) } }
    CommonKt.ManualSocksDialog(dismiss, add, rq.wrap(currentComposer), 0)
}

@Composable
fun SubscriptionDialog(initial: String, onDismiss: () -> Unit, onSubmit: (String) -> Unit) {
    val dismiss = remember(onDismiss) { s70 { onDismiss() } }
    val submit = remember(onSubmit) { d80 { onSubmit(it as String) } }
    CommonKt.SubscriptionDialog(initial, dismiss, submit, rq.wrap(currentComposer), 0)
}
