/*
 * Lists the theme choices; SettingsStore stores one by name() and matches it back against
 * getEntries, falling back to Dark.
 */
package com.callenex.vpn.data;

import unnamed.EnumEntryList;
import unnamed.EnumEntryUtil;

public enum ThemeMode {
    System,
    Light,
    Dark;
    
    private static final EnumEntryList $ENTRIES = EnumEntryUtil.entriesOf(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
