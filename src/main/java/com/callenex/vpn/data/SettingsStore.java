/*
 * Keeps the app's settings in the private SharedPreferences file "settings" and mirrors them in
 * one observable AppSettings value. The value is read once at construction into a mutable state,
 * and callers see it only through a read-only view. Every change goes through update, which runs a
 * caller's transform on the current value, writes all fields back to preferences and then
 * publishes the result. That way the stored and observed copies move together. Two one-off flags,
 * the claimed check and the added-subscription marker, skip the state object and live only in
 * preferences.
 */
package com.callenex.vpn.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.callenex.vpn.config.DnsPreset;

import java.util.Iterator;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * User settings, persisted to SharedPreferences and exposed as a single observable state.
 */
public final class SettingsStore {
    /**
     * Each AppSettings field has its own key. Changing a key string orphans values saved under the
     * old one, and load then silently falls back to that field's default.
     */
    @Deprecated
    public static final String KEY_IPV6 = "ipv6";
    @Deprecated
    public static final String KEY_DNS = "dns";
    @Deprecated
    public static final String KEY_DNS_CUSTOM = "dns_custom";
    @Deprecated
    public static final String KEY_BYPASS_LAN = "bypass_lan";
    @Deprecated
    public static final String KEY_APPS_MODE = "apps_mode";
    @Deprecated
    public static final String KEY_APPS = "apps";
    @Deprecated
    public static final String KEY_KILL_SWITCH = "kill_switch";
    @Deprecated
    public static final String KEY_AUTO_SWITCH = "auto_switch";
    @Deprecated
    public static final String KEY_THEME = "theme";
    @Deprecated
    public static final String KEY_RU_NOTICE = "ru_notice";
    @Deprecated
    public static final String KEY_RU_PRESET = "ru_preset";
    @Deprecated
    public static final String KEY_RU_SEEN = "ru_seen";
    /** Flag set once the one-time check has been claimed. */
    @Deprecated
    public static final String KEY_RU_CHECKED = "ru_auto_checked";
    /**
     * This key is not part of AppSettings, so only tgFreeAdded and markTgFreeAdded read or write
     * it, and state observers never see it change.
     */
    @Deprecated
    public static final String KEY_TG_FREE_ADDED = "tg_free_sub";

    private static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    /**
     * Only update writes to this holder; everything else reads through state.
     */
    private final MutableStateFlow<AppSettings> _state;
    private final SharedPreferences prefs;
    /**
     * A read-only view over _state, handed to callers so they can observe settings but cannot
     * bypass update.
     */
    private final StateFlow<AppSettings> state;

    public SettingsStore(Context context) {
        context.getClass();
        // prefs must be assigned before load runs on the next line, because load reads from it.
        this.prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        this._state = StateFlowKt.MutableStateFlow(load());
        this.state = FlowKt.asStateFlow(_state);
    }

    /**
     * Returns true only the first time a key is claimed, because the flag persists across
     * restarts. It is synchronized so that two threads on this instance cannot both read false and
     * both claim. apply writes to disk asynchronously, but later reads in the process already see
     * true.
     */
    private final synchronized boolean claimOnce(String key) {
        if (this.prefs.getBoolean(key, false)) {
            return false;
        }
        this.prefs.edit().putBoolean(key, true).apply();
        return true;
    }

    /**
     * Enums are stored by name() and matched back against their entries. A missing or unknown name
     * falls back to Cloudflare for DNS, All for apps mode and Dark for theme. For example, a
     * stored theme of "Sepia" matches no ThemeMode and yields Dark.
     */
    private final AppSettings load() {
        boolean ipv6 = this.prefs.getBoolean(KEY_IPV6, false);
        DnsPreset dnsPreset = null;
        Iterator presets = DnsPreset.getEntries().iterator();
        while (presets.hasNext()) {
            DnsPreset preset = (DnsPreset) presets.next();
            if (Intrinsics.areEqual(preset.name(), this.prefs.getString(KEY_DNS, null))) {
                dnsPreset = preset;
                break;
            }
        }
        if (dnsPreset == null) {
            dnsPreset = DnsPreset.Cloudflare;
        }
        String dnsCustom = this.prefs.getString(KEY_DNS_CUSTOM, "");
        if (dnsCustom == null) {
            dnsCustom = "";
        }
        boolean bypassLan = this.prefs.getBoolean(KEY_BYPASS_LAN, false);
        AppsMode appsMode = null;
        Iterator modes = AppsMode.getEntries().iterator();
        while (modes.hasNext()) {
            AppsMode mode = (AppsMode) modes.next();
            if (Intrinsics.areEqual(mode.name(), this.prefs.getString(KEY_APPS_MODE, null))) {
                appsMode = mode;
                break;
            }
        }
        if (appsMode == null) {
            appsMode = AppsMode.All;
        }
        // Stored string sets are copied with toSet. An absent set becomes the shared empty set,
        // which both apps and ruSeen can use.
        Set<String> storedApps = this.prefs.getStringSet(KEY_APPS, null);
        Set emptySet = EmptySet.INSTANCE;
        Set apps;
        if (storedApps != null) {
            apps = CollectionsKt.toSet(storedApps);
        } else {
            apps = emptySet;
        }
        boolean killSwitch = this.prefs.getBoolean(KEY_KILL_SWITCH, false);
        // autoSwitch defaults to true, unlike every other flag here, which defaults to false.
        boolean autoSwitch = this.prefs.getBoolean(KEY_AUTO_SWITCH, true);
        ThemeMode themeMode = null;
        Iterator themes = ThemeMode.getEntries().iterator();
        while (themes.hasNext()) {
            ThemeMode theme = (ThemeMode) themes.next();
            if (Intrinsics.areEqual(theme.name(), this.prefs.getString(KEY_THEME, null))) {
                themeMode = theme;
                break;
            }
        }
        if (themeMode == null) {
            themeMode = ThemeMode.Dark;
        }
        boolean ruNotice = this.prefs.getBoolean(KEY_RU_NOTICE, false);
        boolean ruPreset = this.prefs.getBoolean(KEY_RU_PRESET, false);
        Set<String> storedRuSeen = this.prefs.getStringSet(KEY_RU_SEEN, null);
        Set ruSeen;
        if (storedRuSeen != null) {
            ruSeen = CollectionsKt.toSet(storedRuSeen);
        } else {
            ruSeen = emptySet;
        }
        return new AppSettings(ipv6, dnsPreset, dnsCustom, bypassLan, appsMode, apps, killSwitch, autoSwitch, themeMode, ruNotice, ruPreset, ruSeen);
    }

    public final boolean claimRuCheck() {
        return claimOnce(KEY_RU_CHECKED);
    }

    public final StateFlow<AppSettings> getState() {
        return this.state;
    }

    public final void markTgFreeAdded() {
        this.prefs.edit().putBoolean(KEY_TG_FREE_ADDED, true).apply();
    }

    public final boolean tgFreeAdded() {
        return this.prefs.getBoolean(KEY_TG_FREE_ADDED, false);
    }

    /**
     * The method is synchronized, so concurrent transforms apply one after another and none is
     * lost. All twelve fields are rewritten in a single edit, even if the transform changed only
     * one.
     */
    public final synchronized void update(Function1<AppSettings, AppSettings> transform) {
        transform.getClass();
        AppSettings settings = transform.invoke(this._state.getValue());
        this.prefs.edit().putBoolean(KEY_IPV6, settings.getIpv6()).putString(KEY_DNS, settings.getDns().name()).putString(KEY_DNS_CUSTOM, settings.getDnsCustom()).putBoolean(KEY_BYPASS_LAN, settings.getBypassLan()).putString(KEY_APPS_MODE, settings.getAppsMode().name()).putStringSet(KEY_APPS, settings.getApps()).putBoolean(KEY_KILL_SWITCH, settings.getKillSwitch()).putBoolean(KEY_AUTO_SWITCH, settings.getAutoSwitch()).putString(KEY_THEME, settings.getTheme().name()).putBoolean(KEY_RU_NOTICE, settings.getRuNotice()).putBoolean(KEY_RU_PRESET, settings.getRuPreset()).putStringSet(KEY_RU_SEEN, settings.getRuSeen()).apply();
        MutableStateFlow<AppSettings> stateImpl = this._state;
        stateImpl.getClass();
        // The new value is published only after the preference edit has been applied, so observers
        // never see a value that preferences do not already hold in memory.
        stateImpl.setValue(settings);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
