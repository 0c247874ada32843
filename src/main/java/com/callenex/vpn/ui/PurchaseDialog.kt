/*
 * Shows a Compose alert dialog that mirrors the purchase flow held by app.purchase. It collects
 * that object's state and returns early when the state is Hidden. Otherwise it picks the title,
 * the confirm label and the body from the current state. Plan buttons launch a coroutine that
 * calls pay and open any returned URL in an external app, the trial button calls trial, and the
 * bot button closes the purchase before opening the shop. Every dismissal path calls close, so the
 * dialog goes away only once the purchase object reports Hidden again.
 */
package com.callenex.vpn.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callenex.vpn.CalleNexApp
import com.callenex.vpn.R
import com.callenex.vpn.data.PurchaseState
import com.callenex.vpn.ui.CommonKt.openShop
import kotlinx.coroutines.launch

/**
 * Диалог покупки через СБП. Отрисовывает текущий шаг покупки; в состоянии
 * [PurchaseState.Hidden] не показывается.
 */
@Composable
fun PurchaseDialog() {
    val context = LocalContext.current
    // The cast throws ClassCastException if the application object is not a CalleNexApp.
    val app = context.applicationContext as CalleNexApp
    // Each new value from the state flow recomposes the dialog.
    val state by app.purchase.state.collectAsState()
    val scope = rememberCoroutineScope()
    // Keyed on app, so recompositions reuse the same lambda instance and a new one is built only
    // if app changes.
    val onDismiss = remember(app) { { app.purchase.close() } }

    // ссылку открываем во внешнем приложении; ошибку запуска не пробрасываем
    fun open(url: String) = runCatching {
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the context is not an Activity.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    // The delegated state is copied into a local val because a property delegate cannot be
    // smart-cast, while the local can in the checks below.
    val shown = state
    // Returning before AlertDialog means nothing at all is composed in the Hidden state.
    if (shown is PurchaseState.Hidden) return

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                // Done shows buy_ok and every other state shows close, but both labels call the
                // same onDismiss.
                Text(stringResource(if (shown is PurchaseState.Done) R.string.buy_ok else R.string.close))
            }
        },
        modifier = Modifier.padding(0.dp),
        title = {
            Text(
                stringResource(
                    when {
                        // The trial case must be tested before the plain Done case, otherwise the
                        // trial title could never be chosen.
                        shown is PurchaseState.Done && shown.trial -> R.string.buy_trial_done_title
                        shown is PurchaseState.Done -> R.string.buy_done_title
                        else -> R.string.buy_sbp_title
                    }
                )
            )
        },
        text = {
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Binding s lets each branch use the smart-cast type. The Hidden branch never runs
                // here because of the early return above.
                when (val s = shown) {
                    PurchaseState.Loading ->
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
                    is PurchaseState.Choose -> {
                        Text(
                            stringResource(R.string.buy_sbp_hint),
                            style = MaterialTheme.typography.bodyMedium
                        )
                        // One full-width button per plan. The coroutine runs in the composition's
                        // scope, so it is cancelled if the dialog leaves composition. A null
                        // result from pay opens nothing.
                        s.plans.forEach { plan ->
                            Button(
                                onClick = { scope.launch { app.purchase.pay(plan)?.let { open(it) } } },
                                modifier = Modifier.fillMaxWidth(),
                                shape = RoundedCornerShape(18.dp),
                                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
                            ) {
                                Column(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Text(
                                        plan.title,
                                        style = MaterialTheme.typography.bodyMedium,
                                        textAlign = TextAlign.Center
                                    )
                                    // The price text comes from a format resource that takes
                                    // plan.rub as its argument.
                                    Text(
                                        stringResource(R.string.buy_sbp_price, plan.rub),
                                        fontWeight = FontWeight.Bold,
                                        fontSize = 22.sp,
                                        textAlign = TextAlign.Center
                                    )
                                }
                            }
                        }
                        // The trial button appears only when the Choose state allows it. It calls
                        // trial directly, without a coroutine.
                        if (s.trial) {
                            FilledTonalButton(
                                onClick = { app.purchase.trial() },
                                modifier = Modifier.fillMaxWidth(),
                                shape = RoundedCornerShape(18.dp),
                                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 12.dp)
                            ) { Text(stringResource(R.string.buy_trial)) }
                        }
                        // The purchase is closed first and the shop opened second, so the dialog
                        // does not stay over the shop screen.
                        OutlinedButton(
                            onClick = { onDismiss(); openShop(context) },
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(18.dp),
                            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 10.dp)
                        ) { Text(stringResource(R.string.buy_via_bot)) }
                    }
                    PurchaseState.Waiting -> {
                        // Waiting has no action of its own; the user can only leave it through the
                        // close button or a dismissal.
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
                        Text(
                            stringResource(R.string.buy_waiting),
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                    is PurchaseState.Done -> {
                        Text(
                            stringResource(if (s.trial) R.string.buy_trial_done else R.string.buy_done),
                            style = MaterialTheme.typography.bodyMedium
                        )
                        val id = s.id
                        // id is copied into a local so the null check smart-casts it for the
                        // format argument. When it is null, the line is simply omitted.
                        if (id != null) {
                            Text(
                                stringResource(R.string.buy_your_id, id),
                                fontWeight = FontWeight.Bold
                            )
                        }
                        val link = s.link
                        if (link != null) {
                            // Adds 4 dp on top of the column's 8 dp spacing, setting the link
                            // block slightly apart from the text above.
                            Spacer(Modifier.height(4.dp))
                            Text(
                                stringResource(R.string.buy_link_hint),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall
                            )
                            // The link opens through open, so a launch failure is swallowed and
                            // the dialog stays on the Done screen.
                            OutlinedButton(
                                onClick = { open(link) },
                                modifier = Modifier.fillMaxWidth()
                            ) { Text(stringResource(R.string.buy_link_tg)) }
                        }
                    }
                    // TrialUsed, Canceled and Failed each show a single message, and only the
                    // confirm button or a dismissal leaves them.
                    PurchaseState.TrialUsed ->
                        Text(stringResource(R.string.buy_trial_used))
                    PurchaseState.Canceled ->
                        Text(stringResource(R.string.buy_canceled))
                    PurchaseState.Failed ->
                        Text(stringResource(R.string.buy_failed))
                    PurchaseState.Hidden -> Unit
                }
            }
        }
    )
}
