/*
 * The Settings tab: one scrolling column with a connection section (IPv6, DNS preset and custom
 * address, bypass LAN, kill switch, auto-switch, the apps row, reconnect while connected, and the
 * system's always-on VPN), an app section (subscriptions, theme, language, about), the support card
 * that opens the shop, and the caller's banner at the bottom. Every change goes out through
 * onUpdate as a transform of the stored settings. Texts that the decompiled
 * ComposableSingletons$SettingsScreenKt holds (title, reconnect, DNS placeholder, system VPN
 * button, buy card, the language dialog's buttons) are taken from it; the file name keeps this
 * file's own generated singletons apart from that Java class.
 */
package com.callenex.vpn.ui

import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callenex.vpn.R
import com.callenex.vpn.SystemVpn
import com.callenex.vpn.VpnState
import com.callenex.vpn.config.Dns
import com.callenex.vpn.config.DnsPreset
import com.callenex.vpn.data.AppSettings
import com.callenex.vpn.data.AppsMode
import com.callenex.vpn.data.Languages
import com.callenex.vpn.data.ThemeMode
import com.callenex.vpn.ui.CommonKt.openShop
import unnamed.composable

/**
 * A getter with no backing field, so `INSTANCE` is read again on every access. The title,
 * reconnect, system VPN, buy card, DNS placeholder and language dialog lambdas are all fetched
 * through it.
 */
private val singletons get() = `ComposableSingletons$SettingsScreenKt`.INSTANCE

/** Настройки: подключение, приложение, поддержка; баннер внизу. */
@Composable
fun SettingsScreen(
    settings: AppSettings,
    state: VpnState,
    systemVpn: SystemVpn?,
    subscriptionCount: Int,
    onUpdate: ((AppSettings) -> AppSettings) -> Unit,
    onReconnect: () -> Unit,
    onOpenApps: () -> Unit,
    onOpenSubscriptions: () -> Unit,
    onOpenAbout: () -> Unit,
    language: String,
    onLanguage: (String) -> Unit,
    banner: @Composable () -> Unit,
) {
    // Read once during composition because the system VPN button and the support card use it
    // inside `onClick` lambdas, which are not composable and cannot read `LocalContext`
    // themselves.
    val context = LocalContext.current
    // Saved with `rememberSaveable`, so an open language dialog reopens after a configuration
    // change. When true, `LanguageDialog` is composed after the column.
    var pickLanguage by rememberSaveable { mutableStateOf(false) }
    // Order matters here. The background comes before `systemBarsPadding`, so the colour also
    // fills behind the bars. `verticalScroll` comes before the 20dp horizontal padding, so the
    // scroll container spans the full width and only its content is inset.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .systemBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp),
    ) {
        // A fixed 64dp header row with the title centred vertically.
        Row(modifier = Modifier.fillMaxWidth().height(64.dp), verticalAlignment = Alignment.CenterVertically) {
            // `ProvideTextStyle` makes 20sp the default for any `Text` inside the singleton's
            // title lambda that does not set its own size.
            ProvideTextStyle(TextStyle(fontSize = 20.sp)) { singletons.composeSettingsTitleLambda.composable<@Composable () -> Unit>()() }
        }
        SectionTitle(stringResource(R.string.section_connection))
        SettingsCard {
            // Each switch sends a transform, not a whole `AppSettings`. Only `ipv6` is replaced,
            // and every other field comes from whatever value `onUpdate` hands to the lambda.
            SwitchRow(stringResource(R.string.ipv6_title), null, settings.ipv6) { on -> onUpdate { it.copy(ipv6 = on) } }
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            // `DnsRow` receives the whole settings and `onUpdate` because it reads both `dns` and
            // `dnsCustom` and writes each of them.
            DnsRow(settings, onUpdate)
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            // Bypass LAN, kill switch and auto-switch have no dividers between them. Only bypass
            // LAN passes a summary, so only that row gets a second line of text.
            SwitchRow(
                stringResource(R.string.routes_bypass_lan),
                stringResource(R.string.routes_bypass_lan_summary),
                settings.bypassLan,
            ) { on -> onUpdate { it.copy(bypassLan = on) } }
            SwitchRow(stringResource(R.string.kill_switch_title), null, settings.killSwitch) { on ->
                onUpdate { it.copy(killSwitch = on) }
            }
            SwitchRow(stringResource(R.string.auto_switch_title), null, settings.autoSwitch) { on ->
                onUpdate { it.copy(autoSwitch = on) }
            }
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            // The value is the mode in force: "only selected" with nothing selected counts as all.
            val appsValue = when (settings.effectiveAppsMode()) {
                // The `when` has no else branch, so a new `AppsMode` entry stops this from
                // compiling until it is given a label here.
                AppsMode.All -> R.string.apps_value_all
                AppsMode.Exclude -> R.string.apps_value_exclude
                AppsMode.Only -> R.string.apps_value_only
            }
            // A tap anywhere on the row calls `onOpenApps`. The value text is the label for the
            // effective mode, not the stored one.
            ValueRow(stringResource(R.string.apps_row), stringResource(appsValue), onOpenApps)
        }
        // Settings are read at the next connect, so a running tunnel offers a reconnect.
        if (state is VpnState.Connected) {
            Spacer(Modifier.height(12.dp))
            // The hint takes weight 1f, so long text wraps while the reconnect button keeps its
            // natural width at the row's end.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    stringResource(R.string.settings_apply_hint),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 13.sp,
                )
                Spacer(Modifier.width(12.dp))
                Button(onClick = onReconnect, content = singletons.composeReconnectButtonLambda.composable())
            }
        }
        // This spacer is outside the `Connected` branch, so the system VPN card sits 12dp below
        // whatever comes before it, with or without the reconnect row.
        Spacer(Modifier.height(12.dp))
        SettingsCard {
            // The end padding is 8dp against a start of 16dp, and both texts inside add another
            // 8dp at their end.
            Column(modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 8.dp, bottom = 4.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.system_vpn_title), modifier = Modifier.weight(1f), fontSize = 15.sp)
                    // `systemVpnValue` reads string resources, which is why it is composable and
                    // called here in composition rather than computed beforehand.
                    Text(
                        systemVpnValue(systemVpn),
                        modifier = Modifier.padding(end = 8.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 13.sp,
                    )
                }
                Text(
                    stringResource(R.string.system_vpn_hint),
                    modifier = Modifier.padding(end = 8.dp, top = 2.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 13.sp,
                )
                // Always-on and lockdown can only be set in the system's own VPN settings.
                TextButton(
                    onClick = { context.startActivity(Intent(Settings.ACTION_VPN_SETTINGS)) },
                    content = singletons.composeSystemVpnOpenButtonLambda.composable(),
                )
            }
        }
        SectionTitle(stringResource(R.string.section_app))
        SettingsCard {
            // The count is shown as a plain number, so an empty list reads "0", not a word.
            ValueRow(stringResource(R.string.subscriptions), subscriptionCount.toString(), onOpenSubscriptions)
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp)) {
                Text(stringResource(R.string.theme_title), fontSize = 15.sp)
                // The chips follow `ThemeMode.getEntries()` order. A tap at index i stores
                // `getEntries()[i]`, the same entry that chip's label and selected flag came from.
                Choices(
                    ThemeMode.getEntries().map {
                        stringResource(
                            when (it) {
                                ThemeMode.System -> R.string.theme_system
                                ThemeMode.Light -> R.string.theme_light
                                ThemeMode.Dark -> R.string.theme_dark
                            },
                        ) to (it == settings.theme)
                    },
                ) { i -> onUpdate { it.copy(theme = ThemeMode.getEntries()[i]) } }
            }
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            // An empty code is the system language.
            val languageName = Languages.ALL.firstOrNull { it.tag == language }?.name
                ?: stringResource(R.string.language_system)
            // Opening the dialog only sets the flag; nothing is applied until a row in the dialog
            // is picked.
            ValueRow(stringResource(R.string.language), languageName) { pickLanguage = true }
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            // A null value makes `ValueRow` draw just the title and the chevron.
            ValueRow(stringResource(R.string.about), null, onOpenAbout)
        }
        SectionTitle(stringResource(R.string.support))
        // A clickable `Surface` with the same shape, colour and border that `SettingsCard` uses,
        // so the support card matches the other cards but reacts to taps as a whole.
        Surface(
            onClick = { openShop(context) },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            color = MaterialTheme.colorScheme.surfaceContainerHigh,
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
            content = singletons.composeBuyCardLambda.composable(),
        )
        Spacer(Modifier.height(16.dp))
        // The caller's banner sits inside the scrolling column, so it scrolls with the settings
        // instead of staying pinned.
        banner()
        Spacer(Modifier.height(24.dp))
    }
    // `AlertDialog` shows in its own window, so composing it after the column does not change the
    // screen's layout.
    if (pickLanguage) {
        // Both dismissing and picking close the dialog. Picking the language already in use closes
        // it without calling `onLanguage`, so a repeated pick causes no change.
        LanguageDialog(language, { pickLanguage = false }) { code ->
            pickLanguage = false
            if (code != language) onLanguage(code)
        }
    }
}

/** Always-on state of the system VPN: unknown until the service has seen it, lockdown as "kill switch". */
@Composable
private fun systemVpnValue(systemVpn: SystemVpn?): String {
    // Null yields the short "unknown" text; no on/off value is shown.
    if (systemVpn == null) return stringResource(R.string.system_vpn_unknown_short)
    val alwaysOn = stringResource(if (systemVpn.alwaysOn) R.string.on else R.string.off)
    // With `alwaysOn` false and `lockdown` true, this gives the off text, a middle dot, then the
    // short kill switch text. With `lockdown` false, only the on/off word is returned.
    return if (systemVpn.lockdown) "$alwaysOn \u00b7 ${stringResource(R.string.kill_switch_short)}" else alwaysOn
}

/** DNS: the presets as chips; the custom one opens an address field, checked by Dns.parseCustom. */
@Composable
private fun DnsRow(settings: AppSettings, onUpdate: ((AppSettings) -> AppSettings) -> Unit) {
    // The list is read once and used both for the chip labels and to turn a tapped index back into
    // a preset.
    val presets = DnsPreset.getEntries()
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp)) {
        Text(stringResource(R.string.dns_title), fontSize = 15.sp)
        Text(stringResource(R.string.dns_summary), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
        // Tapping chip i stores `presets[i]`. Tapping the chip that is already selected sends the
        // same value again.
        Choices(presets.map { it.label to (it == settings.dns) }) { i -> onUpdate { it.copy(dns = presets[i]) } }
        // The field exists only while `Custom` is selected. Choosing another preset removes it
        // along with its saved text, and coming back seeds it again from `settings.dnsCustom`.
        if (settings.dns == DnsPreset.Custom) {
            // The field keeps its own text, so typing is not held up by the settings round trip.
            var custom by rememberSaveable { mutableStateOf(settings.dnsCustom) }
            // An empty field is not an error, though it too leaves Cloudflare in use.
            val invalid = custom.isNotBlank() && Dns.INSTANCE.parseCustom(custom) == null
            // Every keystroke is written to `dnsCustom`, including text that fails `parseCustom`.
            // `invalid` only changes the supporting text and the error colour and never blocks the
            // update.
            OutlinedTextField(
                value = custom,
                onValueChange = { text ->
                    custom = text
                    onUpdate { it.copy(dnsCustom = text) }
                },
                modifier = Modifier.fillMaxWidth().padding(bottom = 4.dp),
                label = { Text(stringResource(R.string.dns_custom)) },
                placeholder = singletons.composeDnsUrlLabelLambda.composable(),
                supportingText = {
                    Text(stringResource(if (invalid) R.string.dns_custom_invalid else R.string.dns_custom_hint))
                },
                isError = invalid,
                singleLine = true,
            )
        }
    }
}

/** Язык интерфейса: системный или один из Languages.ALL. */
@Composable
private fun LanguageDialog(current: String, onDismiss: () -> Unit, onPick: (String) -> Unit) {
    // The system entry, with the empty code, comes first. Tags become `LazyColumn` keys, so every
    // tag in `Languages.ALL` must be unique and must not be empty, or it would clash with the
    // system entry.
    val options = listOf("" to stringResource(R.string.language_system)) + Languages.ALL.map { it.tag to it.name }
    // The confirm slot takes its content from the singletons. A choice is made by tapping a row,
    // which calls `onPick` directly.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = singletons.composeSettingsEmptyLambda.composable(),
        dismissButton = { TextButton(onClick = onDismiss, content = singletons.composeSettingsCloseButtonLambda.composable()) },
        title = { Text(stringResource(R.string.language)) },
        text = {
            LazyColumn(modifier = Modifier.heightIn(max = 420.dp)) {
                // The list is capped at 420dp, so a long language list scrolls inside the dialog.
                // Each row destructures to code and name, and is marked selected when its code
                // equals `current`.
                items(options, key = { it.first }) { (code, name) ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .selectable(selected = code == current, role = Role.RadioButton) { onPick(code) }
                            .padding(vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // `onClick` is null so the radio is not a second touch target; the row's
                        // `selectable` handles the tap and announces the radio role.
                        RadioButton(selected = code == current, onClick = null)
                        Spacer(Modifier.width(12.dp))
                        Text(name)
                    }
                }
            }
        },
    )
}

/** A section's card, and the update and RU-apps banners': rows on the raised surface, outlined like the VPN tab's cards. */
@Composable
internal fun SettingsCard(
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(),
    content: @Composable ColumnScope.() -> Unit,
) {
    // A caller's modifier is applied first and `fillMaxWidth` after it, so every card spans the
    // width it is given.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        // The padding defaults to zero, so rows in the settings cards reach the card's edges and
        // add their own insets.
        Column(Modifier.padding(padding), content = content)
    }
}

/** A setting that is on or off; the whole row toggles it. */
@Composable
private fun SwitchRow(title: String, summary: String?, checked: Boolean, onChange: (Boolean) -> Unit) {
    // `toggleable` gives the whole row the tap target and the Switch role; `onChange` receives the
    // opposite of `checked`.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(value = checked, role = Role.Switch, onValueChange = onChange)
            .heightIn(min = 56.dp)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(title, fontSize = 15.sp)
            if (summary != null) {
                Text(summary, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
            }
        }
        Spacer(Modifier.width(12.dp))
        // `onCheckedChange` is null, so the switch only shows the state and the tap goes to the
        // row.
        Switch(checked = checked, onCheckedChange = null)
    }
}

/** A row that opens something: title, current value, chevron. */
@Composable
private fun ValueRow(title: String, value: String?, onClick: () -> Unit) {
    // `clickable` comes before the padding and the minimum height, so the ripple and the tap area
    // cover the whole padded row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .heightIn(min = 56.dp)
            .padding(start = 16.dp, end = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, modifier = Modifier.weight(1f), fontSize = 15.sp)
        if (value != null) {
            // Limited to one line, so a long value such as a language name cannot make the row
            // grow taller.
            Text(value, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp, maxLines = 1)
        }
        // The chevron has no content description; the row's title text is what gets announced.
        Icon(
            painterResource(R.drawable.ic_chevron),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/** One choice out of a few, as chips: (label, selected) pairs; [onPick] gets the index. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun Choices(options: List<Pair<String, Boolean>>, onPick: (Int) -> Unit) {
    // `FlowRow` moves chips onto a new line when they do not fit, with 8dp between chips on each
    // line.
    FlowRow(
        modifier = Modifier.padding(top = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The selected flags are used as given and nothing here enforces exactly one. If no option
        // matches the current setting, no chip is shown as selected.
        options.forEachIndexed { i, (label, selected) ->
            FilterChip(selected = selected, onClick = { onPick(i) }, label = { Text(label) })
        }
    }
}
