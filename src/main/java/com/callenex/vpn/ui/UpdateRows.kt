/*
 * The update and RU-apps banners and the About page's update row. The button texts are the
 * lambdas that ComposableSingletons$UpdateUiKt holds; AboutScreenKt calls UpdateCheckRow with its
 * adapter composer, through the overload at the end.
 */
@file:JvmName("UpdateUiKt")

package com.callenex.vpn.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callenex.vpn.CalleNexApp
import com.callenex.vpn.R
import com.callenex.vpn.data.RuApps
import com.callenex.vpn.data.UpdateState
import unnamed.composable
import unnamed.lq

private val labels get() = `ComposableSingletons$UpdateUiKt`.INSTANCE

/**
 * An update on its way: the offer (later / update), the download's progress, the request for the
 * install permission, or a failure. Nothing while idle, checking or up to date.
 */
@Composable
fun UpdateBanner(state: UpdateState, actions: UpdateActions) {
    if (state is UpdateState.Idle || state is UpdateState.Checking || state is UpdateState.UpToDate) return
    SettingsCard(Modifier.padding(vertical = 8.dp), PaddingValues(start = 16.dp, top = 16.dp, end = 8.dp, bottom = 8.dp)) {
        val text = when (state) {
            is UpdateState.Available -> stringResource(R.string.update_available) + " · " + state.info.versionName
            is UpdateState.Downloading -> stringResource(R.string.update_downloading)
            is UpdateState.NeedsPermission -> stringResource(R.string.update_permission)
            is UpdateState.Failed -> stringResource(R.string.update_failed)
            else -> ""
        }
        Text(text, fontSize = 14.sp)
        if (state is UpdateState.Failed) {
            Text(state.message, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
        if (state is UpdateState.Downloading) {
            Spacer(Modifier.height(12.dp))
            LinearProgressIndicator(
                progress = { state.progress / 100f },
                modifier = Modifier.fillMaxWidth().padding(end = 8.dp, bottom = 8.dp),
            )
        } else {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                when (state) {
                    is UpdateState.Available -> {
                        TextButton(onClick = actions.dismiss) { Text(stringResource(R.string.update_later)) }
                        TextButton(onClick = { actions.download(state.info) }, content = labels.composeUpdateNowButtonLambda.composable())
                    }
                    is UpdateState.NeedsPermission ->
                        TextButton(onClick = actions.openPermissionSettings, content = labels.composeUpdateAllowButtonLambda.composable())
                    else -> TextButton(onClick = actions.dismiss) { Text(stringResource(R.string.close)) }
                }
            }
        }
    }
}

/**
 * The notice that Russian apps were put on the VPN's bypass list automatically, shown until it is
 * answered: undo takes the preset back, OK keeps it.
 */
@Composable
fun RuAppsBanner() {
    val store = (LocalContext.current.applicationContext as CalleNexApp).settings
    val settings by store.state.collectAsState()
    if (!settings.ruNotice) return
    SettingsCard(Modifier.padding(vertical = 8.dp), PaddingValues(start = 16.dp, top = 16.dp, end = 8.dp, bottom = 8.dp)) {
        Text(stringResource(R.string.ru_auto_notice), fontSize = 14.sp)
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = { store.update { RuApps.undo(it) } }, content = labels.composeRuAutoUndoButtonLambda.composable())
            TextButton(onClick = { store.update { it.copy(ruNotice = false) } }, content = labels.composeRuAutoOkButtonLambda.composable())
        }
    }
}

/**
 * The About page's update row: the check button (not while a check or download runs) and below it
 * the outcome: the state's line, or the banner once there is something to act on. Hidden when
 * updates are not [enabled].
 */
@Composable
fun UpdateCheckRow(state: UpdateState, enabled: Boolean, actions: UpdateActions) {
    if (!enabled) return
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        TextButton(
            onClick = actions.check,
            enabled = state !is UpdateState.Checking && state !is UpdateState.Downloading,
            content = labels.composeUpdateCheckButtonLambda.composable(),
        )
        when (state) {
            is UpdateState.Checking, is UpdateState.UpToDate -> Text(
                stringResource(if (state is UpdateState.Checking) R.string.update_checking else R.string.update_up_to_date),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            else -> UpdateBanner(state, actions)
        }
    }
}

/** [UpdateCheckRow] for AboutScreenKt, which passes its adapter composer. */
fun UpdateCheckRow(state: UpdateState, enabled: Boolean, actions: UpdateActions, composer: lq, changed: Int) {
    val row: @Composable () -> Unit = { UpdateCheckRow(state, enabled, actions) }
    row.unchecked<(Composer, Int) -> Unit>().invoke(composer.unwrap(), 0)
}

@Suppress("UNCHECKED_CAST")
private fun <T> Any.unchecked(): T = this as T
