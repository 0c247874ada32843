/*
 * The per-app routing page, opened from Settings: a top bar with back, the three modes (all apps,
 * all except the selected, only the selected) with their hints, the preset that excludes the
 * installed Russian apps, and, unless every app goes through the VPN, a searchable list of the
 * launchable apps to tick. Changes go out through onUpdate as transforms of the stored settings.
 * The list is read from the PackageManager off the main thread. The title, back icon and search
 * placeholder come from ComposableSingletons$AppsScreenKt, the preset button's text from the
 * settings singletons.
 */
package com.callenex.vpn.ui

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callenex.vpn.R
import com.callenex.vpn.data.AppSettings
import com.callenex.vpn.data.AppsMode
import com.callenex.vpn.data.RuApps
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.composable

private val singletons get() = `ComposableSingletons$AppsScreenKt`.INSTANCE

/** A launchable app: its label and package. */
private data class LaunchableApp(val label: String, val packageName: String)

/** Приложения через VPN: режим, пресет РФ и выбор приложений. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppsScreen(
    settings: AppSettings,
    onUpdate: ((AppSettings) -> AppSettings) -> Unit,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbars = remember { SnackbarHostState() }
    var search by rememberSaveable { mutableStateOf("") }
    // Null until the package manager has answered.
    val apps by produceState<List<LaunchableApp>?>(null) {
        value = withContext(Dispatchers.IO) { launchableApps(context) }
    }
    val ruAdded = stringResource(R.string.apps_ru_added)

    Scaffold(
        snackbarHost = { SnackbarHost(snackbars) },
        topBar = {
            TopAppBar(
                title = singletons.composeAppsTitleLambda.composable(),
                navigationIcon = { IconButton(onClick = onBack, content = singletons.composeAppsBackIconLambda.composable()) },
            )
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.padding(padding).fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 20.dp, vertical = 8.dp),
        ) {
            item {
                for (mode in AppsMode.getEntries()) {
                    val label = when (mode) {
                        AppsMode.All -> R.string.apps_mode_all
                        AppsMode.Exclude -> R.string.apps_mode_exclude
                        AppsMode.Only -> R.string.apps_mode_only
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .selectable(selected = settings.appsMode == mode, role = Role.RadioButton) {
                                onUpdate { it.copy(appsMode = mode) }
                            }
                            .heightIn(min = 48.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RadioButton(selected = settings.appsMode == mode, onClick = null)
                        Spacer(Modifier.width(12.dp))
                        Text(stringResource(label), fontSize = 15.sp)
                    }
                }
                // "Only selected" with nothing selected routes every app, and says so.
                val hint = when (settings.appsMode) {
                    AppsMode.All -> null
                    AppsMode.Exclude -> R.string.apps_hint_exclude
                    AppsMode.Only -> if (settings.apps.isEmpty()) R.string.apps_only_empty else R.string.apps_hint_only
                }
                if (hint != null) {
                    Text(
                        stringResource(hint),
                        modifier = Modifier.padding(vertical = 4.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 13.sp,
                    )
                }
                // The preset switches to exclusions and adds the installed Russian apps to the list.
                OutlinedButton(
                    onClick = {
                        val installed = apps.orEmpty().map { it.packageName }.toSet()
                        onUpdate { RuApps.exclude(it, installed) }
                        scope.launch { snackbars.showSnackbar(ruAdded) }
                    },
                    modifier = Modifier.padding(vertical = 8.dp),
                    enabled = apps != null,
                    content = `ComposableSingletons$SettingsScreenKt`.INSTANCE.composeAppsRuPresetButtonLambda.composable(),
                )
            }
            if (settings.appsMode != AppsMode.All) {
                item { SectionTitle(stringResource(R.string.apps_choose)) }
                item {
                    OutlinedTextField(
                        value = search,
                        onValueChange = { search = it },
                        modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                        placeholder = singletons.composeAppsSearchLambda.composable(),
                        singleLine = true,
                        shape = RoundedCornerShape(14.dp),
                    )
                }
                val loaded = apps
                if (loaded == null) {
                    item {
                        Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator()
                        }
                    }
                } else {
                    val query = search.trim()
                    val shown = loaded.filter {
                        query.isEmpty() || it.label.contains(query, ignoreCase = true) ||
                            it.packageName.contains(query, ignoreCase = true)
                    }
                    items(shown, key = { it.packageName }) { app ->
                        AppRow(app, app.packageName in settings.apps) {
                            onUpdate { s ->
                                s.copy(apps = if (app.packageName in s.apps) s.apps - app.packageName else s.apps + app.packageName)
                            }
                        }
                    }
                }
            }
        }
    }
}

/** Строка приложения: галочка, название, пакет. */
@Composable
private fun AppRow(app: LaunchableApp, checked: Boolean, onToggle: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(value = checked, role = Role.Checkbox) { onToggle() }
            .heightIn(min = 56.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(checked = checked, onCheckedChange = null)
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(app.label, fontSize = 15.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(
                app.packageName,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/** The apps with a launcher entry, once each, by label; the VPN app itself is left out. */
private fun launchableApps(context: Context): List<LaunchableApp> {
    val pm = context.packageManager
    val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    return pm.queryIntentActivities(launcher, 0)
        .distinctBy { it.activityInfo.packageName }
        .filter { it.activityInfo.packageName != context.packageName }
        .map { LaunchableApp(it.loadLabel(pm).toString(), it.activityInfo.packageName) }
        .sortedBy { it.label.lowercase() }
}
