/*
 * Maps a raw error message and its profile to a string resource id. The phrases are tested in a
 * fixed order and the first test that passes picks the id. For VMess and 2022 Shadowsocks profiles
 * the generic failure is then swapped for a clock hint. Three ids that need no message are exposed
 * through getters.
 */
package com.callenex.vpn;

import com.callenex.vpn.config.Profile;
import com.callenex.vpn.config.ShadowsocksProfile;
import com.callenex.vpn.config.VmessProfile;

import java.util.Locale;

import kotlin.text.StringsKt;

/**
 * Превращает текст ошибки в понятную пользователю причину (строковый ресурс): «нужен PIN»,
 * «сервер недоступен», «тайм-аут» и т. п.
 */
public final class VpnErrors {
  public static final int $stable = 0;

  public static final VpnErrors INSTANCE = new VpnErrors();

  public static final int NO_SERVER = R.string.err_no_server;

  public static final int WIREGUARD_32BIT = R.string.err_wireguard_32bit;

  public static final int NO_TELEGRAM = R.string.err_no_telegram;

  private VpnErrors() {}

  public static int describe(Profile profile, String message) {
    // Lowercasing with Locale.ROOT makes the result independent of the device language, so the
    // lowercase phrases below compare the same way everywhere; a null message throws here.
    String lower = message.toLowerCase(Locale.ROOT);
    int resId;
    // Clock phrases are tested first, so a message that names both a bad timestamp and a
    // certificate gets err_clock.
    if (!StringsKt.contains(lower, "invalid timestamp", false) && !StringsKt.contains(lower, "bad timestamp", false)) {
      // These pin phrases come before the broader certificate test, so when both would pass the
      // user gets err_need_pin rather than err_certificate.
      if (!StringsKt.contains(lower, "pinnedpeercertsha256", false) && !StringsKt.contains(lower, "certificate pin", false)) {
        if (StringsKt.contains(lower, "pinned", false)
            || StringsKt.contains(lower, "certificate", false)
            || StringsKt.contains(lower, "x509", false)
            || StringsKt.contains(lower, "tls: ", false)) {
          resId = R.string.err_certificate;
        } else if (StringsKt.contains(lower, "connection refused", false)) {
          resId = R.string.err_refused;
        } else if (StringsKt.contains(lower, "no such host", false) || StringsKt.contains(lower, "lookup ", false)) {
          resId = R.string.err_no_host;
        } else if (StringsKt.contains(lower, "network is unreachable", false)) {
          resId = R.string.err_no_network;
        } else if (StringsKt.contains(lower, "timeout", false)
            || StringsKt.contains(lower, "deadline exceeded", false)
            || StringsKt.contains(lower, "i/o timeout", false)) {
          resId = R.string.err_timeout;
        } else if (StringsKt.contains(lower, "unsupported", false)
            || StringsKt.contains(lower, "bad link", false)
            || StringsKt.contains(lower, "no host", false)
            || StringsKt.contains(lower, "bad port", false)) {
          resId = R.string.err_unsupported;
        } else {
          resId = R.string.err_failed;
        }
      } else {
        resId = R.string.err_need_pin;
      }
    } else {
      resId = R.string.err_clock;
    }
    // Для VMess и Shadowsocks 2022 общая ошибка заменяется на err_failed_clock.
    if ((profile instanceof VmessProfile
            || (profile instanceof ShadowsocksProfile
                && StringsKt.startsWith(((ShadowsocksProfile) profile).getMethod(), "2022-", false)))
        && resId == R.string.err_failed) {
      return R.string.err_failed_clock;
    }
    return resId;
  }

  public final int getNO_SERVER() {
    return NO_SERVER;
  }

  public final int getNO_TELEGRAM() {
    return NO_TELEGRAM;
  }

  public final int getWIREGUARD_32BIT() {
    return WIREGUARD_32BIT;
  }
}
