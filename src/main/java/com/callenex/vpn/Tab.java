/*
 * Names three tabs; getEntries always returns the same object, built from values() once when the
 * class loads.
 */
package com.callenex.vpn;

import unnamed.l30;
import unnamed.m30;

enum Tab {
  Vpn,
  Servers,
  Settings;

  private static final l30 entries = m30.t(values());

  public static l30 getEntries() {
    return entries;
  }
}
