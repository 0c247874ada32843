/*
 * Built-in DNS choices, each pairing a display label with a resolver URL.
 */
package com.callenex.vpn.config;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DnsPreset {
    Cloudflare("Cloudflare", "https://1.1.1.1/dns-query"),
    Google("Google", "https://8.8.8.8/dns-query"),
    Quad9("Quad9", "https://9.9.9.9/dns-query"),
    /**
     * Custom's empty server is never returned by Dns.server, which substitutes the parsed user
     * value or the Cloudflare default.
     */
    Custom("Свой", ""); // user-filled

    DnsPreset(String label, String server) {
        this.label = label;
        this.server = server;
    }

    private final String label;
    public final String getLabel() { return label; }

    private final String server;
    public final String getServer() { return server; }

    public static final EnumEntries<DnsPreset> getEntries() { return $ENTRIES; }
    private static final EnumEntries<DnsPreset> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
