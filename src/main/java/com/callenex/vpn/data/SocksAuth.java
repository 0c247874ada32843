/*
 * Registers one process-wide Authenticator and keeps the current local SOCKS credentials in a
 * volatile field that it reads on every request. Later install calls therefore only swap the
 * credentials and do not register again.
 */
package com.callenex.vpn.data;

import com.callenex.vpn.config.LocalSocks;

import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.util.Objects;

import kotlin.text.StringsKt;

/**
 * Supplies the local SOCKS proxy's credentials to Java's default {@link Authenticator},
 * answering only SOCKS requests on that proxy's port.
 */
public final class SocksAuth {
    /**
     * Volatile, so the authenticator, running on whatever thread opens a connection, sees the most
     * recent install.
     */
    static volatile LocalSocks socks;
    public static final int $stable = 8;
    public static final SocksAuth INSTANCE = new SocksAuth();

    private SocksAuth() {
    }

    public final void install(LocalSocks localSocks) {
        localSocks.getClass();
        // The authenticator is registered only while socks is still null, which means on the first
        // call. Every call still replaces the credentials below.
        if (socks == null) {
            Authenticator.setDefault(new Authenticator() {
                @Override
                public PasswordAuthentication getPasswordAuthentication() {
                    LocalSocks current = SocksAuth.socks;
                    if (current == null) {
                        return null;
                    }
                    String protocol = getRequestingProtocol();
                    boolean extensionDynamic = StringsKt.startsWith(protocol == null ? "" : protocol, "SOCKS", false);
                    // Requests whose protocol is not SOCKS, or that target any other port, get
                    // null, so this authenticator hands the local credentials only to the local
                    // proxy's port.
                    if (!extensionDynamic || (getRequestingPort() != current.getPort())){
                        return null;
                    }
                    
                    return new PasswordAuthentication(current.getUser(), Objects.requireNonNull(current.getPass().toCharArray()));
                }
            });
        }
        socks = localSocks;
    }
}
