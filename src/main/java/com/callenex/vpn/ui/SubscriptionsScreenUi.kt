/*
 * Renders a full-screen list of subscriptions, with refresh and delete buttons on each row, an add
 * button in the top bar, and a centered message when the list is empty. SubscriptionsScreen holds
 * three pieces of screen state: a busy flag shared by every action button, a snackbar host for
 * outcomes, and a nullable seed string that shows the add dialog whenever it is non-null. Refresh
 * and add both go through the local run helper, which launches the suspend action in the
 * composition's coroutine scope and reports its Result in a snackbar. Remove calls its action
 * directly, with no busy state and no snackbar. SubscriptionItem draws each row and uses shortUrl
 * to compress the address.
 */
package com.callenex.vpn.ui

import android.content.Context
import android.text.format.DateFormat
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.callenex.vpn.R
import com.callenex.vpn.data.AddResult
import com.callenex.vpn.data.ProfileList
import com.callenex.vpn.data.Subscription
import com.callenex.vpn.ui.CommonKt.addResultText
import com.callenex.vpn.ui.CommonKt.clipboardText
import com.callenex.vpn.ui.CommonKt.isCleartext
import java.net.URI
import java.util.Date
import kotlinx.coroutines.launch

/** Subscription manager as a full screen. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionsScreen(
    list: ProfileList,
    actions: HomeActions,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbars = remember { SnackbarHostState() }
    // One flag for the whole screen: while it is true, the add button and every row's refresh and
    // delete buttons are disabled.
    var busy by remember { mutableStateOf(false) }
    // Null hides the dialog. Any non-null value shows it with that text as the seed, and that
    // includes an empty string.
    var showAddDialog by remember { mutableStateOf<String?>(null) }

    /** Runs [block] while the screen is busy, then reports its outcome in a snackbar. */
    fun run(block: suspend () -> Result<AddResult>) {
        // The flag is set synchronously, before the coroutine starts, so the buttons are already
        // disabled on the next recomposition.
        busy = true
        scope.launch {
            val result = block()
            // Busy is cleared before the snackbar is shown because showSnackbar suspends until the
            // snackbar is dismissed. Clearing it afterwards would keep the buttons disabled for as
            // long as the message stays on screen.
            busy = false
            // On failure the exception message is used, and toString stands in when that message
            // is null.
            snackbars.showSnackbar(
                result.fold(
                    onSuccess = { addResultText(context, it) },
                    onFailure = { e ->
                        context.getString(R.string.subscription_failed, e.message ?: e.toString())
                    },
                ),
            )
        }
    }

    Scaffold(
        snackbarHost = { SnackbarHost(snackbars) },
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.subscriptions)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back))
                    }
                },
                actions = {
                    IconButton(
                        onClick = {
                            // Pre-fill the dialog with the clipboard only when it holds a plausible URL.
                            showAddDialog = clipboardText(context)?.trim()
                                ?.takeIf { it.startsWith("http") && !Regex("\\s").containsMatchIn(it) }
                                ?: ""
                        },
                        enabled = !busy,
                    ) { Icon(Icons.Default.Add, stringResource(R.string.add_subscription_title)) }
                },
            )
        },
    ) { padding ->
        if (list.subscriptions.isEmpty()) {
            // The Scaffold's content padding is applied first, and the extra 32dp inset is applied
            // inside it.
            Box(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize()
                    .padding(32.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(stringResource(R.string.no_subscriptions), style = MaterialTheme.typography.bodyLarge)
            }
        } else {
            LazyColumn(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize(),
            ) {
                // Rows are keyed by subscription id, so per-row state follows its subscription
                // when the list changes. The count scans every profile for each row, so a
                // subscription owning three profiles shows 3 in its status line.
                items(list.subscriptions, key = { it.id }) { sub ->
                    val count = list.profiles.count { it.subscriptionId == sub.id }
                    // Refresh is wrapped in run to get the busy flag and the snackbar, but remove
                    // is passed through unwrapped.
                    SubscriptionItem(
                        subscription = sub,
                        count = count,
                        busy = busy,
                        onRefresh = { run { actions.refreshSubscription(sub.id) } },
                        onRemove = { actions.removeSubscription(sub.id) },
                    )
                }
            }
        }
    }

    // Confirming clears the seed before starting the add, so the dialog closes while the request
    // is still running.
    showAddDialog?.let { seed ->
        SubscriptionDialog(
            seed,
            { showAddDialog = null },
        ) { url ->
            showAddDialog = null
            run { actions.addSubscription(url) }
        }
    }
}

@Composable
private fun SubscriptionItem(
    subscription: Subscription,
    count: Int,
    busy: Boolean,
    onRefresh: () -> Unit,
    onRemove: () -> Unit,
) {
    // A Context is needed here for getString with format arguments and for DateFormat's
    // locale-aware time format.
    val context = LocalContext.current
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 lets the text take the remaining width, which keeps the two icon buttons at
            // their natural size at the end of the row.
            Column(Modifier.weight(1f)) {
                Text(subscription.name, style = MaterialTheme.typography.titleMedium)
                Text(
                    shortUrl(subscription.url),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodySmall,
                )
                // A lastError takes priority over everything else. Otherwise a positive updatedAt,
                // read as epoch milliseconds, shows the profile count and the time of day only,
                // and an updatedAt of zero or less shows the never-updated text.
                Text(
                    text = if (subscription.lastError != null) {
                        context.getString(R.string.subscription_error, subscription.lastError)
                    } else if (subscription.updatedAt > 0L) {
                        context.getString(
                            R.string.subscription_status, count,
                            DateFormat.getTimeFormat(context).format(Date(subscription.updatedAt)),
                        )
                    } else {
                        context.getString(R.string.subscription_never)
                    },
                    color = if (subscription.lastError != null) MaterialTheme.colorScheme.error
                    else MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                ExpiryLine(subscription.expireAt, subscription.url)
                // This warning appears whenever isCleartext reports true for the subscription's
                // URL.
                if (isCleartext(subscription.url)) {
                    Text(
                        text = stringResource(R.string.no_encryption),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            IconButton(
                onClick = onRefresh,
                enabled = !busy,
            ) { Icon(Icons.Default.Refresh, stringResource(R.string.refresh)) }
            IconButton(
                onClick = onRemove,
                enabled = !busy,
            ) { Icon(Icons.Default.Delete, stringResource(R.string.delete)) }
        }
        // A divider follows every row, including the last one.
        HorizontalDivider()
    }
}

/** Reduces a subscription URL to scheme, host and port for compact display. */
fun shortUrl(url: String): String {
    // The URI constructor throws on malformed input, as does a missing scheme or host, and the
    // catch switches to truncation instead.
    return try {
        val uri = URI(url)
        val port = if (uri.port > 0) ":${uri.port}" else ""
        "${uri.scheme!!}://${uri.host!!}$port/…"
    } catch (e: Exception) {
        // The ellipsis is always appended, even when the string is already shorter than 30
        // characters.
        url.take(30) + "…"
    }
}
