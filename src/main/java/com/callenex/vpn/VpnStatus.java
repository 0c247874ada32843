/*
 * Holds two values shared across the process: the tunnel state, which starts at VpnState.Off, and
 * the system VPN, which starts as null. Writers call set or setSystem. Readers use getState or
 * getSystem, which return a71 objects built over the same holders.
 */
package com.callenex.vpn;

import unnamed.a71;
import unnamed.lp0;
import unnamed.tk1;
import unnamed.vk1;
import unnamed.wt0;

/** Текущее состояние туннеля и системного VPN. */
public final class VpnStatus {
  public static final int $stable;

  public static final VpnStatus INSTANCE = new VpnStatus();

  private static final wt0 mutableState = lp0.g(VpnState.Off.INSTANCE);

  private static final tk1 state = new a71((vk1) mutableState);

  private static final wt0 mutableSystem = lp0.g(null);

  private static final tk1 system = new a71((vk1) mutableSystem);

  private VpnStatus() {}

  public final tk1 getState() {
    return state;
  }

  public final tk1 getSystem() {
    return system;
  }

  public final void set(VpnState state) {
    // getClass throws NullPointerException on a null argument, so the state can never be cleared
    // to null.
    state.getClass();
    vk1 flow = (vk1) mutableState;
    flow.getClass();
    flow.i(null, state);
  }

  public final void setSystem(SystemVpn systemVpn) {
    // Null is rejected here, so after the first call system can never return to its initial null.
    systemVpn.getClass();
    vk1 flow = (vk1) mutableSystem;
    flow.getClass();
    flow.i(null, systemVpn);
  }

  static {
    $stable = 8;
  }
}
