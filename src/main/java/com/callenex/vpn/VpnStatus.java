/*
 * Holds two values shared across the process: the tunnel state, which starts at VpnState.Off, and
 * the system VPN, which starts as null. Writers call set or setSystem. Readers use getState or
 * getSystem (Kotlin reads the static state and system): read-only StateFlows over the holders.
 */
package com.callenex.vpn;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** Текущее состояние туннеля и системного VPN. */
public final class VpnStatus {
  public static final int $stable;

  public static final VpnStatus INSTANCE = new VpnStatus();

  private static final MutableStateFlow<VpnState> mutableState = StateFlowKt.MutableStateFlow(VpnState.Off.INSTANCE);

  public static final StateFlow<VpnState> state = FlowKt.asStateFlow(mutableState);

  private static final MutableStateFlow<SystemVpn> mutableSystem = StateFlowKt.MutableStateFlow(null);

  public static final StateFlow<SystemVpn> system = FlowKt.asStateFlow(mutableSystem);

  private VpnStatus() {}

  public final StateFlow<VpnState> getState() {
    return state;
  }

  public final StateFlow<SystemVpn> getSystem() {
    return system;
  }

  public static final void set(VpnState state) {
    // getClass throws NullPointerException on a null argument, so the state can never be cleared
    // to null.
    state.getClass();
    MutableStateFlow<VpnState> flow = mutableState;
    flow.getClass();
    flow.setValue(state);
  }

  public static final void setSystem(SystemVpn systemVpn) {
    // Null is rejected here, so after the first call system can never return to its initial null.
    systemVpn.getClass();
    MutableStateFlow<SystemVpn> flow = mutableSystem;
    flow.getClass();
    flow.setValue(systemVpn);
  }

  static {
    $stable = 8;
  }
}
