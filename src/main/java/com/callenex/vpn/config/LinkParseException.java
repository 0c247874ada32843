/*
 * Unchecked IllegalArgumentException subtype whose only state is its constructor message.
 */
package com.callenex.vpn.config;

public final class LinkParseException extends IllegalArgumentException {
    public LinkParseException(String message) {
        super(message);
    }
}
