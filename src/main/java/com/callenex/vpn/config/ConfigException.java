/*
 * Unchecked configuration error; catching IllegalArgumentException also catches it.
 */
package com.callenex.vpn.config;

public final class ConfigException extends IllegalArgumentException {
    public static final int $stable = 8;

    public ConfigException(String message) {
        super(message);
    }
}
