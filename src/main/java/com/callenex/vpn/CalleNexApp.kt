/*
 * Wires the application's shared services together as lazily built singletons that all use one
 * application coroutine scope, and runs the startup work. At launch it sets the device id for
 * subscription fetching and then adds the free subscription once. It then refreshes stale
 * subscriptions, starts an update check and reconciles the set of Russian apps in the settings.
 * Services that need other services read them through this object, so the first access of one can
 * build others.
 */
package com.callenex.vpn

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Process
import com.callenex.core.Core
import com.callenex.vpn.data.AppSettings
import com.callenex.vpn.data.DelayTester
import com.callenex.vpn.data.DeviceId
import com.callenex.vpn.data.Languages
import com.callenex.vpn.data.ProfileStore
import com.callenex.vpn.data.PurchaseManager
import com.callenex.vpn.data.RuApps
import com.callenex.vpn.data.SettingsStore
import com.callenex.vpn.data.SubscriptionFetcher
import com.callenex.vpn.data.SubscriptionUpdater
import com.callenex.vpn.data.UpdateManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Корень приложения: держит несколько субъектов данных — список профилей, настройки,
 * авто‑обновление подписок, обновления приложения, покупки, замер задержек — и общий
 * скоуп корутин. Отсюда же при первом запуске добавляется бесплатная подписка Telegram.
 */
class CalleNexApp : Application() {
    /**
     * One scope shared by the update and purchase managers and by the startup coroutines; it
     * starts on the main thread without a dispatch hop.
     */
    val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * The profile list is kept in profiles.json in the app's private files directory.
     */
    val profiles: ProfileStore by lazy { createProfileStore(this) }
    val subscriptions: SubscriptionUpdater by lazy { createSubscriptionUpdater(this) }
    val settings: SettingsStore by lazy { createSettingsStore(this) }
    val updates: UpdateManager by lazy { createUpdateManager(this) }
    val purchase: PurchaseManager by lazy { createPurchaseManager(this) }
    val delays: DelayTester by lazy { createDelayTester(this) }

    companion object {
        private fun createProfileStore(app: CalleNexApp): ProfileStore {
            val file = File(app.filesDir, "profiles.json")
            return ProfileStore(file)
        }

        /**
         * Reading profiles and subscriptions here builds them first if they were not yet accessed,
         * so the purchase manager always shares the same store instances.
         */
        private fun createPurchaseManager(app: CalleNexApp): PurchaseManager {
            val scope = app.appScope
            val store = app.profiles
            val updater = app.subscriptions
            return PurchaseManager(app, scope, store, updater)
        }

        /**
         * Core.init runs only on the first access to delays, so the core is never set up until a
         * delay test is actually needed.
         */
        private fun createDelayTester(app: CalleNexApp): DelayTester {
            val path = app.filesDir.absolutePath
            Core.init(path)
            val is64Bit = Process.is64Bit()
            return DelayTester({ configJson, host -> Core.measureOutboundDelay(configJson, host) }, is64Bit)
        }

        private fun createSettingsStore(app: CalleNexApp): SettingsStore {
            return SettingsStore(app)
        }

        private fun createSubscriptionUpdater(app: CalleNexApp): SubscriptionUpdater {
            val store = app.profiles
            return SubscriptionUpdater(store)
        }

        private fun createUpdateManager(app: CalleNexApp): UpdateManager {
            val scope = app.appScope
            return UpdateManager(app, scope)
        }

        /**
         * A null result from RuApps means nothing changed, and the current settings are kept as
         * they are.
         */
        private fun applyAutoRuApps(current: Set<String>, phoneInRussia: Boolean, settings: AppSettings): AppSettings {
            return RuApps.auto(settings, current, phoneInRussia) ?: settings
        }

        private fun refreshRuApps(newRuApps: Set<String>, settings: AppSettings): AppSettings {
            return RuApps.refresh(settings, newRuApps) ?: settings
        }
    }

    /**
     * Gathers the package names of every launchable app and first applies the automatic choice,
     * only when asked to. It then always refreshes the stored set against the installed packages,
     * as a second update that sees the first one's result.
     */
    private fun ruApps(checkPhone: Boolean) {
        // Пакеты всех приложений, видимых в лаунчере
        val launcher = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
        val activities = packageManager.queryIntentActivities(launcher, 0)
        val packages = activities.map { it.activityInfo.packageName }.toSet()
        if (checkPhone) {
            val inRussia = RuApps.phoneInRussia(this)
            settings.update { applyAutoRuApps(packages, inRussia, it) }
        }
        settings.update { refreshRuApps(packages, it) }
    }

    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(Languages.wrap(base))
    }

    override fun onCreate() {
        super.onCreate()
        SubscriptionFetcher.INSTANCE.setDeviceId(DeviceId.INSTANCE.of(this))
        val scope = appScope
        // Adding the free subscription comes before refreshStale, so a newly added subscription is
        // part of that same refresh.
        scope.launch {
            if (!settings.tgFreeAdded()) {
                // A subscription with this URL that is already present counts as added, which
                // prevents a duplicate, but the flag stays unset.
                val alreadyAdded = profiles.state.value.subscriptions.any {
                    it.url == "https://api.service.example/free/telegram"
                }
                if (!alreadyAdded) {
                    val result = subscriptions.add("https://api.service.example/free/telegram")
                    // The flag is set only on success, so a failed add is tried again on the next
                    // launch.
                    if (result.isSuccess) {
                        settings.markTgFreeAdded()
                    }
                }
            }
            subscriptions.refreshStale()
        }
        updates.check(false)
        // The claim is made once on the main thread, and the boolean is captured before the
        // package scan moves to another dispatcher.
        val checkPhone = settings.claimRuCheck()
        val dispatcher = Dispatchers.IO
        appScope.launch(dispatcher) { ruApps(checkPhone) }
    }
}
