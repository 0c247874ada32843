/*
 * Exposes a saved server's display name, address and numeric port read-only.
 */
package com.callenex.vpn.config;

/**
 * A saved server.
 */
public interface Profile {
    String getName();
    String getAddress();
    int getPort();
}
