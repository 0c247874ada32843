/*
 * Builds the main VPN screen from the profile list, the current VpnState, per-profile delay
 * results and two action holders. VpnScreen draws a tinted world map behind a scrolling column and
 * stacks the private pieces below it: banners, a title row with a buy button, StatusHeader,
 * PowerButton, error text or live stats, ServerCard, an optional note and SubscriptionCard. Data
 * only flows down, and each child gets just the values it reads. Taps flow back out through
 * HomeActions, onOpenPicker, openShop or the app's purchase object. While the state is Connected,
 * two one-second polling loops run, and both restart when sinceMillis changes.
 */
package com.callenex.vpn.ui

import android.text.format.DateFormat
import android.text.format.Formatter
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callenex.vpn.CalleNexApp
import com.callenex.vpn.CalleNexVpnService
import com.callenex.vpn.R
import com.callenex.vpn.Traffic
import com.callenex.vpn.VpnState
import com.callenex.vpn.data.DelayResult
import com.callenex.vpn.data.Expiry
import com.callenex.vpn.data.FreeTelegram
import com.callenex.vpn.data.ProfileList
import com.callenex.vpn.data.RuApps
import com.callenex.vpn.data.Shop
import com.callenex.vpn.data.StoredProfile
import com.callenex.vpn.data.UpdateState
import com.callenex.vpn.ui.CommonKt.formatDuration
import com.callenex.vpn.ui.CommonKt.openShop
import com.callenex.vpn.ui.CommonKt.serverInfo
import com.callenex.vpn.ui.theme.LocalMiColors
import kotlinx.coroutines.delay
import java.util.Date

/** Главный экран: карта мира на фоне, статус, кнопка питания, трафик, сервер и подписка. */
@Composable
fun VpnScreen(
    list: ProfileList,
    state: VpnState,
    delays: Map<String, DelayResult>,
    actions: HomeActions,
    upd: UpdateState,
    updActions: UpdateActions,
    onOpenPicker: () -> Unit,
) {
    val palette = LocalMiColors.current
    val profile = list.selected
    val connected = state is VpnState.Connected
    // Only a Failed state with blocking set counts here. A non-blocking failure leaves the button
    // in connect mode, so the user can retry.
    val blocking = state is VpnState.Failed && state.blocking
    // Туннель поднят, поднимается или держит kill switch — кнопка работает как «отключить».
    val active = state is VpnState.Connecting || connected || blocking

    // BoxWithConstraints is used so the map size can be derived from maxWidth. The Column is
    // declared after the Canvas, so it draws on top of the map.
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
    ) {
        val ctx = LocalContext.current
        // remember has no key, so the drawable is loaded once for as long as this composable stays
        // in the composition. mutate() gives this copy its own state, so setting tint and alpha
        // does not change other drawables loaded from the same resource. The !! throws if the
        // resource cannot be loaded.
        val worldMap = remember { ctx.getDrawable(R.drawable.world_map)!!.mutate() }
        val mapTint = if (connected) palette.connected else MaterialTheme.colorScheme.primary
        // requiredSize ignores the incoming width limit, so the square map is wider than the
        // screen. With TopCenter alignment it overflows both sides equally. For example, a 400dp
        // wide screen gives a 620dp square that sticks out 110dp on each side.
        Canvas(modifier = Modifier.requiredSize(maxWidth * 1.55f).align(Alignment.TopCenter)) {
            // Bounds, tint and alpha are set inside the draw block on every draw. That way a
            // resize or a change of connection state is picked up at once.
            worldMap.setBounds(0, 0, size.width.toInt(), size.height.toInt())
            worldMap.setTint(mapTint.toArgb())
            // The opacity fraction becomes a 0–255 alpha by truncation. A connected tunnel gives
            // 0.14 × 255 = 35.7, stored as 35. Otherwise it is 0.1 × 255 = 25.5, stored as 25.
            worldMap.alpha = ((if (connected) 0.14f else 0.1f) * 255f).toInt()
            worldMap.draw(drawContext.canvas.nativeCanvas)
        }
        // systemBarsPadding is applied before verticalScroll, so the scrolling content stays clear
        // of the status and navigation bars. The map behind it still runs under them.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            UpdateBanner(upd, updActions)
            RuAppsBanner()
            Row(
                modifier = Modifier.fillMaxWidth().height(64.dp),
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
                        painterResource(R.drawable.ic_shield),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                }
                Spacer(Modifier.width(12.dp))
                Text(stringResource(R.string.app_name), fontSize = 20.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.weight(1f))
                val shopCtx = LocalContext.current
                // phoneInRussia is checked only once, when this part first enters the composition.
                // Both the click target and the button label then follow that stored result.
                val inRussia = remember { RuApps.phoneInRussia(shopCtx) }
                // В России покупка идёт через встроенный платёж приложения, иначе — через магазин.
                Surface(
                    onClick = {
                        if (inRussia) {
                            (shopCtx.applicationContext as CalleNexApp).purchase.open()
                        } else {
                            openShop(shopCtx)
                        }
                    },
                    shape = RoundedCornerShape(50),
                    color = MaterialTheme.colorScheme.primary.copy(alpha = 0.14f),
                ) {
                    Text(
                        stringResource(if (inRussia) R.string.buy_tariff else R.string.buy_short),
                        modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp),
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
            Spacer(Modifier.height(20.dp))
            StatusHeader(state)
            Spacer(Modifier.height(24.dp))
            // The button is enabled when a profile is selected or the tunnel is active. So
            // disconnecting stays possible even with no profile, but connecting needs one.
            PowerButton(state, active, profile != null || active) {
                // The same active flag that chose the button label picks the action here. The
                // label and the click result therefore always agree.
                if (active) actions.disconnect() else actions.connect()
            }
            Spacer(Modifier.height(24.dp))
            // Both the message and the details are shown for any Failed state, blocking or not.
            // The details are cut off after three lines, so a long error cannot push the controls
            // off screen.
            if (state is VpnState.Failed) {
                Text(
                    state.message,
                    color = MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Text(
                    state.details,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = MaterialTheme.typography.bodySmall,
                )
                Spacer(Modifier.height(12.dp))
            }
            if (state is VpnState.Connected) {
                // The first value is read right away, so the tiles have numbers before the first
                // loop pass. remember has no key, so the stored value lives only while the
                // Connected branch stays composed.
                var traffic by remember { mutableStateOf<Traffic?>(CalleNexVpnService.traffic()) }
                // Счётчики трафика обновляются раз в секунду, пока сессия та же.
                LaunchedEffect(state.sinceMillis) {
                    while (true) {
                        traffic = CalleNexVpnService.traffic()
                        delay(1000)
                    }
                }
                val trafficCtx = LocalContext.current
                // Local helper for the two traffic tiles. It shows a fixed placeholder when there
                // is no Traffic sample or the count is null. Otherwise it gives Android's short
                // size text, such as a few kilobytes or megabytes.
                fun bytes(value: Long?) =
                    if (value == null) "\u2014" else Formatter.formatShortFileSize(trafficCtx, value)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The delay tile uses delayMillis carried by the Connected state, not the
                    // delays map that ServerCard reads.
                    StatTile(
                        stringResource(R.string.vpn_delay),
                        stringResource(R.string.delay_ms, state.delayMillis),
                        Modifier.weight(1f),
                    )
                    StatTile(stringResource(R.string.vpn_download), bytes(traffic?.download), Modifier.weight(1f))
                    StatTile(stringResource(R.string.vpn_upload), bytes(traffic?.upload), Modifier.weight(1f))
                }
                Spacer(Modifier.height(12.dp))
            }
            ServerCard(list, state, delays, onOpenPicker)
            // The extra note appears only when a profile is selected and its link passes
            // FreeTelegram.isFreeLink.
            if (profile != null && FreeTelegram.isFreeLink(profile.link)) {
                Spacer(Modifier.height(12.dp))
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp),
                    color = MaterialTheme.colorScheme.surfaceContainerHigh,
                    border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
                ) {
                    Text(
                        stringResource(R.string.free_tg_note),
                        modifier = Modifier.padding(16.dp),
                        fontSize = 13.sp,
                    )
                }
            }
            // Подписка, к которой относится выбранный сервер.
            val sub = profile?.subscriptionId?.let { id -> list.subscriptions.firstOrNull { it.id == id } }
            // The card needs both a matching subscription and a known expiry time. Subscriptions
            // without expireAt show nothing.
            if (sub?.expireAt != null) {
                Spacer(Modifier.height(12.dp))
                // Shop.isOurs on the subscription URL decides whether the card offers a renew
                // button.
                SubscriptionCard(sub.name, sub.expireAt, Shop.isOurs(sub.url))
            }
            Spacer(Modifier.height(24.dp))
        }
    }
}

/** Статус крупно: иконка щита и таймер сессии при туннеле, иначе текст состояния. */
@Composable
private fun StatusHeader(state: VpnState) {
    val palette = LocalMiColors.current
    // The when is exhaustive over VpnState, and every branch emits its own text. Each branch emits
    // more than one child, and they stack vertically because the caller places them in a Column.
    when (state) {
        is VpnState.Connected -> {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painterResource(R.drawable.ic_shield_check),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = palette.connected,
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    stringResource(R.string.vpn_protected),
                    color = palette.connected,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            // Only the clock value ticks. The elapsed time is recomputed from sinceMillis on each
            // recomposition, so it does not drift across loop delays. For example, sinceMillis 10
            // 000 and now 75 000 pass 65 000 ms to formatDuration.
            var now by remember { mutableLongStateOf(System.currentTimeMillis()) }
            // The loop sets now as soon as it starts. So after a session change the timer does not
            // stay on the old clock value for a full second.
            LaunchedEffect(state.sinceMillis) {
                while (true) {
                    now = System.currentTimeMillis()
                    delay(1000)
                }
            }
            Text(
                formatDuration(now - state.sinceMillis),
                modifier = Modifier.padding(top = 4.dp),
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        is VpnState.Connecting -> {
            Text(
                stringResource(R.string.status_connecting),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                state.server,
                modifier = Modifier.padding(top = 4.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 13.sp,
            )
        }
        is VpnState.Failed -> {
            // A blocking failure gets a kill-switch message in place of the generic failure text,
            // matching the error ring on PowerButton.
            Text(
                stringResource(if (state.blocking) R.string.kill_switch_blocked_bar else R.string.vpn_failed),
                color = MaterialTheme.colorScheme.error,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
        }
        VpnState.Off -> {
            Text(
                stringResource(R.string.vpn_not_connected),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
            )
            Text(
                stringResource(R.string.vpn_not_connected_hint),
                modifier = Modifier.padding(top = 4.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f),
                fontSize = 13.sp,
            )
        }
    }
}

/** Круглая кнопка питания: ореол, кольцо и иконка окрашены по состоянию туннеля. */
@Composable
private fun PowerButton(state: VpnState, active: Boolean, enabled: Boolean, onClick: () -> Unit) {
    val palette = LocalMiColors.current
    val scheme = MaterialTheme.colorScheme
    // Destructures four colors for the halo, inner circle, ring and icon. The branches are checked
    // in order: Connected, then blocking Failed, then Connecting. Off and non-blocking Failed fall
    // through to the neutral set.
    val (halo, container, ring, icon) = when {
        state is VpnState.Connected ->
            Quad(palette.connectedHalo, palette.connectedContainer, palette.connected, palette.connected)
        state is VpnState.Failed && state.blocking ->
            Quad(scheme.errorContainer.copy(alpha = 0.35f), scheme.errorContainer, scheme.error, scheme.error)
        state is VpnState.Connecting ->
            Quad(scheme.surfaceContainerLowest, scheme.surfaceVariant, scheme.primary, scheme.primary)
        else ->
            Quad(scheme.surfaceContainerLowest, scheme.surfaceVariant, palette.outlineStrong, scheme.onSurface)
    }
    // The label follows active, not state. So Connecting and a blocking failure both read as
    // disconnect.
    val label = stringResource(if (active) R.string.disconnect else R.string.connect)
    // The outer 232dp circle is only a halo and takes no clicks. Only the inner 164dp circle below
    // responds to taps.
    Box(
        modifier = Modifier
            .size(232.dp)
            .clip(CircleShape)
            .background(halo)
            .border(1.dp, scheme.outlineVariant, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // clip comes before clickable, so the touch ripple is bounded by the circle. The semantics
        // description supplies the label because the icon itself has no content description.
        Box(
            modifier = Modifier
                .size(164.dp)
                .clip(CircleShape)
                .background(container)
                .border(2.dp, ring, CircleShape)
                .clickable(enabled = enabled, onClick = onClick)
                .semantics { contentDescription = label },
            contentAlignment = Alignment.Center,
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // While connecting, a spinner takes the place of the power icon. The disabled
                // dimming is applied only to the icon and text.
                if (state is VpnState.Connecting) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(48.dp),
                        color = scheme.primary,
                        strokeWidth = 3.dp,
                    )
                } else {
                    Icon(
                        painterResource(R.drawable.ic_power),
                        contentDescription = null,
                        modifier = Modifier.size(56.dp),
                        tint = icon.copy(alpha = if (enabled) 1f else 0.4f),
                    )
                }
                Text(
                    label,
                    color = scheme.onSurface.copy(alpha = if (enabled) 1f else 0.4f),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}

/** Плитка с подписью и значением (задержка, трафик). */
@Composable
private fun StatTile(label: String, value: String, modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(14.dp),
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Label and value are each held to one line, so three tiles sharing a row keep the
            // same height.
            Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp, maxLines = 1)
            Text(
                value,
                modifier = Modifier.padding(top = 2.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
            )
        }
    }
}

/** Карточка выбранного сервера; по нажатию открывается выбор сервера. */
@Composable
private fun ServerCard(
    list: ProfileList,
    state: VpnState,
    delays: Map<String, DelayResult>,
    onClick: () -> Unit,
) {
    val palette = LocalMiColors.current
    val profile: StoredProfile? = list.selected
    val connected = state is VpnState.Connected
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
        border = BorderStroke(
            1.dp,
            if (connected) palette.connected.copy(alpha = 0.45f) else MaterialTheme.colorScheme.outlineVariant,
        ),
    ) {
        Row(
            modifier = Modifier.heightIn(min = 64.dp).padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With no profile selected, the card shows a prompt in place of server details. The
            // chevron and the onClick to the picker remain in both cases.
            if (profile == null) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(stringResource(R.string.vpn_choose_server), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                    Text(
                        stringResource(R.string.vpn_choose_server_hint),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 13.sp,
                    )
                }
            } else {
                // Parsing the name and the link is remembered, keyed on the profile's name and
                // link. It reruns only when those values change, not on every recomposition.
                val name = remember(profile.name) { ServerNames.parse(profile.name) }
                val info = remember(profile.link) { serverInfo(profile.link) }
                // When ServerNames.parse finds no flag, a fixed fallback string is shown.
                Text(name.flag ?: "\ud83c\udf10", fontSize = 26.sp)
                Spacer(Modifier.width(14.dp))
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        name.title,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    val subName = profile.subscriptionId
                        ?.let { id -> list.subscriptions.firstOrNull { it.id == id } }
                        ?.name
                    // Delays are looked up by profile id, and only Ok results produce text. A
                    // missing, pending or failed measurement just leaves the delay out.
                    val delayText = (delays[profile.id] as? DelayResult.Ok)
                        ?.let { stringResource(R.string.delay_ms, it.millis) }
                    // При туннеле — адрес сервера, иначе подписка и задержка.
                    val subtitle = if (connected) {
                        info.address
                    } else {
                        // Null entries are dropped before joining. For example, a subscription
                        // named Home with a 120 ms delay shows both, joined by a separator. A
                        // profile outside any subscription with no delay shows only the own-server
                        // label.
                        listOfNotNull(subName ?: stringResource(R.string.vpn_own_server), delayText)
                            .joinToString(" \u00b7 ")
                    }
                    Text(
                        subtitle,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 13.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
            Icon(
                painterResource(R.drawable.ic_chevron),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/** Срок подписки; для своих подписок — кнопка продления в магазине. */
@Composable
private fun SubscriptionCard(name: String, expireAt: Long, ours: Boolean) {
    val ctx = LocalContext.current
    // expireAt and the current time are both passed in seconds, since the current milliseconds are
    // divided by 1000. The value is only computed during composition, with no timer, so the text
    // refreshes only when this card recomposes.
    val expiry = Expiry.of(expireAt, System.currentTimeMillis() / 1000L)
    val left = when (expiry) {
        // The when covers every Expiry case. Only the Days case also formats the end date, by
        // turning the seconds back into milliseconds for a Date shown in the device's date format.
        Expiry.Expired -> stringResource(R.string.sub_expired)
        is Expiry.Days -> stringResource(
            R.string.sub_left_days,
            expiry.n,
            DateFormat.getDateFormat(ctx).format(Date(1000L * expireAt)),
        )
        is Expiry.Hours -> stringResource(R.string.sub_left_hours, expiry.n)
        is Expiry.Minutes -> stringResource(R.string.sub_left_minutes, expiry.n)
    }
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 8.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(name, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                // Only a Days result uses the neutral color. Expired, Hours and Minutes all show
                // in the error color, to flag that less than a day is left or it has ended.
                Text(
                    left,
                    color = if (expiry is Expiry.Days) {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    } else {
                        MaterialTheme.colorScheme.error
                    },
                    fontSize = 13.sp,
                )
            }
            // The renew button appears only for subscriptions that Shop.isOurs accepted. It opens
            // the same shop as the header's buy button.
            if (ours) {
                TextButton(onClick = { openShop(ctx) }) {
                    Text(stringResource(R.string.renew))
                }
            }
        }
    }
}
