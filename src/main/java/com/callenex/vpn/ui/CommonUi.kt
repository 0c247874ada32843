/*
 * Kotlin face of the shared dialogs and lines in CommonKt.java, with the signatures the screens
 * call. CommonKt's plain helpers (formatDuration, openShop, clipboardText, addResultText,
 * isCleartext, serverInfo, maskAddress) are Java statics: Kotlin imports them from CommonKt.
 */
package com.callenex.vpn.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import unnamed.rq

@Composable
fun ConfirmDeleteDialog(text: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    CommonKt.ConfirmDeleteDialog(text, onDismiss, onConfirm, rq.wrap(currentComposer), 0)
}

/** [expiresAt] in epoch seconds, or null for a subscription without an end; [subscription] is its address. */
@Composable
fun ExpiryLine(expiresAt: Long?, subscription: String) {
    CommonKt.ExpiryLine(expiresAt, subscription, rq.wrap(currentComposer), 0)
}

@Composable
fun ManualSocksDialog(onDismiss: () -> Unit, onAdd: (String) -> Unit) {
    CommonKt.ManualSocksDialog(onDismiss, onAdd, rq.wrap(currentComposer), 0)
}

@Composable
fun SubscriptionDialog(initial: String, onDismiss: () -> Unit, onSubmit: (String) -> Unit) {
    CommonKt.SubscriptionDialog(initial, onDismiss, onSubmit, rq.wrap(currentComposer), 0)
}
