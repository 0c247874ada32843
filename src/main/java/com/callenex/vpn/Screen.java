/*
 * Names three screens; getEntries always returns the same object, built from values() once when
 * the class loads.
 */
package com.callenex.vpn;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum Screen {
  Subscriptions,
  About,
  Apps;

  private static final EnumEntries<Screen> entries = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<Screen> getEntries() {
    return entries;
  }
}
