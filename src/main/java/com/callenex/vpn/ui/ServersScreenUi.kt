/*
 * The Servers tab: a title row with the delay-test and refresh-subscriptions icons, a search field
 * and one scrolling list. The list starts with a "fastest" row, then a section per subscription
 * (with its own refresh and delete icons) and the own servers. Each server row shows its flag,
 * title and delay, and offers share and delete; tapping a row selects it. Texts and icons that the
 * decompiled ComposableSingletons$ServersScreenKt holds are taken from it. The file name differs
 * from ServersScreen.kt so its generated singletons do not clash with that Java class; the facade
 * keeps the name ServersScreenKt, which the Java singletons call SectionTitle on.
 */
@file:JvmName("ServersScreenKt")

package com.callenex.vpn.ui

import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callenex.vpn.R
import com.callenex.vpn.VpnState
import com.callenex.vpn.data.AddResult
import com.callenex.vpn.data.AutoSwitch
import com.callenex.vpn.data.DelayResult
import com.callenex.vpn.data.ProfileList
import com.callenex.vpn.data.StoredProfile
import com.callenex.vpn.ui.theme.LocalMiColors
import androidx.compose.runtime.Composer as RealComposer
import unnamed.UiComposer
import unnamed.composable

private val singletons get() = `ComposableSingletons$ServersScreenKt`.INSTANCE

/** Список серверов: подписки, свои серверы, поиск, задержки. */
@Composable
fun ServersScreen(
    list: ProfileList,
    state: VpnState,
    delays: Map<String, DelayResult>,
    actions: HomeActions,
    addFlow: AddFlow,
) {
    val context = LocalContext.current
    val shareTitle = stringResource(R.string.share)
    var search by rememberSaveable { mutableStateOf("") }
    val query = search.trim()
    val testing = delays.values.any { it is DelayResult.Testing }
    // A search matches the server's display name anywhere, ignoring case.
    val shown = if (query.isEmpty()) list.profiles else list.profiles.filter { it.name.contains(query, ignoreCase = true) }
    // Servers whose subscription is gone count as own servers, so they stay reachable.
    val subIds = list.subscriptions.map { it.id }.toSet()
    val own = shown.filter { it.subscriptionId == null || it.subscriptionId !in subIds }
    val connected = state is VpnState.Connected

    fun share(profile: StoredProfile) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, profile.link)
        context.startActivity(Intent.createChooser(send, shareTitle))
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .systemBarsPadding()
            .padding(horizontal = 20.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(64.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ProvideTextStyle(TextStyle(fontSize = 20.sp)) { singletons.composeServersTitleLambda.composable<@Composable () -> Unit>()() }
            Spacer(Modifier.weight(1f))
            // One test at a time: the icon rests while any server is still being measured.
            IconButton(
                onClick = actions.testDelays,
                enabled = list.profiles.isNotEmpty() && !testing,
                content = singletons.composeTestDelayButtonLambda.composable(),
            )
            // Every subscription is fetched in turn inside one add-flow run, which keeps the flow
            // busy and reports the summed outcome.
            IconButton(
                onClick = { addFlow.runSub { refreshAll(list, actions) } },
                enabled = list.subscriptions.isNotEmpty() && !addFlow.busy,
                content = singletons.composeRefreshSubscriptionsButtonLambda.composable(),
            )
        }
        OutlinedTextField(
            value = search,
            onValueChange = { search = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = singletons.composeSearchButtonLambda.composable(),
            singleLine = true,
            shape = RoundedCornerShape(14.dp),
        )
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            if (list.profiles.isEmpty()) {
                item {
                    Text(
                        stringResource(R.string.no_servers),
                        modifier = Modifier.padding(vertical = 24.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            } else if (query.isEmpty()) {
                item { FastestRow(list, delays, actions.select) }
            }
            if (query.isNotEmpty() && shown.isEmpty()) {
                item(content = singletons.composeNothingFoundLambda.composable())
            }
            for (sub in list.subscriptions) {
                val rows = shown.filter { it.subscriptionId == sub.id }
                // While searching, only sections with a match are shown.
                if (query.isNotEmpty() && rows.isEmpty()) continue
                item(key = "s:" + sub.id) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(Modifier.weight(1f)) { SectionTitle(sub.name) }
                        IconButton(
                            onClick = { addFlow.runSub { actions.refreshSubscription(sub.id) } },
                            enabled = !addFlow.busy,
                            content = singletons.composeRefreshButtonLambda.composable(),
                        )
                        IconButton(
                            onClick = { actions.removeSubscription(sub.id) },
                            content = singletons.composeDeleteItemButtonLambda.composable(),
                        )
                    }
                }
                items(rows, key = { it.id }) { profile ->
                    ServerRow(profile, profile.id == list.selectedId, connected, delays[profile.id],
                        { actions.select(profile.id) }, { share(profile) }, { actions.remove(profile.id) })
                }
            }
            if (own.isNotEmpty()) {
                item(key = "own", content = singletons.composeOwnServersTitleLambda.composable())
                items(own, key = { it.id }) { profile ->
                    ServerRow(profile, profile.id == list.selectedId, connected, delays[profile.id],
                        { actions.select(profile.id) }, { share(profile) }, { actions.remove(profile.id) })
                }
            }
            item { Spacer(Modifier.height(24.dp)) }
        }
    }
}

/** Заголовок раздела списка. */
@Composable
fun SectionTitle(text: String) {
    Text(
        text,
        modifier = Modifier.padding(start = 4.dp, top = 16.dp, bottom = 8.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

/** [SectionTitle] as the Java singletons call it, with the adapter composer. */
@Suppress("UNCHECKED_CAST")
fun SectionTitle(text: String, composer: UiComposer, changed: Int) {
    val content: @Composable () -> Unit = { SectionTitle(text) }
    (content as (RealComposer, Int) -> Unit).invoke(composer.unwrap(), changed)
}

/**
 * Refreshes every subscription in turn. The counts of those that load are summed and the failures
 * join the errors as "name: message"; only when none loads is the first failure returned.
 */
private suspend fun refreshAll(list: ProfileList, actions: HomeActions): Result<AddResult> {
    var total = AddResult(0, 0, emptyList())
    var firstFailure: Throwable? = null
    var loaded = 0
    for (sub in list.subscriptions) {
        actions.refreshSubscription(sub.id).fold(
            onSuccess = {
                loaded++
                total = AddResult(total.added + it.added, total.duplicates + it.duplicates, total.errors + it.errors)
            },
            onFailure = {
                if (firstFailure == null) firstFailure = it
                total = total.copy(errors = total.errors + "${sub.name}: ${it.message ?: it}")
            },
        )
    }
    val failure = firstFailure
    return if (loaded == 0 && failure != null) Result.failure(failure) else Result.success(total)
}

/** Строка «самый быстрый»: лучший по замеренной задержке сервер, выбор по нажатию. */
@Composable
private fun FastestRow(list: ProfileList, delays: Map<String, DelayResult>, onSelect: (String) -> Unit) {
    val testing = list.profiles.any { delays[it.id] is DelayResult.Testing }
    val best = AutoSwitch.best(list.profiles, delays)
    val tested = list.profiles.any { delays[it.id] != null }
    val hint = when {
        testing -> R.string.fastest_testing
        best == null && tested -> R.string.fastest_none
        else -> R.string.fastest_hint
    }
    Surface(
        onClick = { if (best != null) onSelect(best.id) },
        enabled = best != null,
        modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        Row(
            modifier = Modifier.heightIn(min = 60.dp).padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(30.dp)
                    .clip(RoundedCornerShape(9.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painterResource(R.drawable.ic_bolt),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
            Spacer(Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(stringResource(R.string.fastest), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                Text(stringResource(hint), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
            }
            if (best != null) DelayLabel(delays[best.id])
        }
    }
}

/** Строка сервера: флаг, имя, задержка, «поделиться» и «удалить»; нажатие выбирает сервер. */
@Composable
private fun ServerRow(
    profile: StoredProfile,
    selected: Boolean,
    connected: Boolean,
    delay: DelayResult?,
    onSelect: () -> Unit,
    onShare: () -> Unit,
    onDelete: () -> Unit,
) {
    val palette = LocalMiColors.current
    val name = remember(profile.name) { ServerNames.parse(profile.name) }
    // The selected server is outlined, in the connected colour while the tunnel is up.
    val border = when {
        selected && connected -> palette.connected.copy(alpha = 0.45f)
        selected -> MaterialTheme.colorScheme.primary
        else -> MaterialTheme.colorScheme.outlineVariant
    }
    Surface(
        onClick = onSelect,
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
        border = BorderStroke(1.dp, border),
    ) {
        Row(
            modifier = Modifier.heightIn(min = 60.dp).padding(start = 16.dp, end = 4.dp, top = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(name.flag ?: "\ud83c\udf10", fontSize = 22.sp)
            Spacer(Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    name.title,
                    fontSize = 15.sp,
                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                DelayLabel(delay)
            }
            IconButton(onClick = onShare, content = singletons.composeShareButtonLambda.composable())
            IconButton(onClick = onDelete, content = singletons.composeDeleteButtonLambda.composable())
        }
    }
}

/** Задержка сервера: миллисекунды, причина ошибки или индикатор замера; без замера — ничего. */
@Composable
private fun DelayLabel(result: DelayResult?) {
    when (result) {
        null -> Unit
        DelayResult.Testing -> CircularProgressIndicator(
            modifier = Modifier.padding(top = 4.dp).size(14.dp),
            color = MaterialTheme.colorScheme.primary,
            strokeWidth = 2.dp,
        )
        is DelayResult.Ok -> Text(
            stringResource(R.string.delay_ms, result.millis),
            color = LocalMiColors.current.connected,
            fontSize = 13.sp,
        )
        // The reasons are DelayTester's short forms; anything else is a plain error.
        is DelayResult.Failed -> Text(
            stringResource(
                when (result.reason) {
                    "timeout" -> R.string.delay_timeout
                    "pin" -> R.string.delay_need_pin
                    "arm32" -> R.string.delay_arm32
                    else -> R.string.delay_error
                },
            ),
            color = MaterialTheme.colorScheme.error,
            fontSize = 13.sp,
        )
    }
}
