/*
 * Lists the theme choices; SettingsStore stores one by name() and matches it back against
 * getEntries, falling back to Dark.
 */
package com.callenex.vpn.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ThemeMode {
    System,
    Light,
    Dark;
    
    private static final EnumEntries<ThemeMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ThemeMode> getEntries() {
        return $ENTRIES;
    }
}
