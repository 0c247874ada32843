/*
 * Enumerates three app modes; getEntries returns a list of all constants, built once from values()
 * in declaration order.
 */
package com.callenex.vpn.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AppsMode {
    All,
    Exclude,
    Only;

    private static final EnumEntries<AppsMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AppsMode> getEntries() {
        return $ENTRIES;
    }
}
