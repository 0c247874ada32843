/*
 * Names three tabs; getEntries always returns the same object, built from values() once when the
 * class loads.
 */
package com.callenex.vpn;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum Tab {
  Vpn,
  Servers,
  Settings;

  private static final EnumEntries<Tab> entries = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<Tab> getEntries() {
    return entries;
  }
}
