/*
 * Turns a DNS preset plus optional user text into a resolver address. For Custom, server validates
 * the text with parseCustom and falls back to Cloudflare's address when it is rejected; every
 * other preset returns its fixed address.
 */
package com.callenex.vpn.config;

import java.net.URI;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class Dns {
    public static final Dns INSTANCE = new Dns();

    private Dns() {}

    public static final int $stable = 8;

    private static final String DEFAULT = DnsPreset.Cloudflare.getServer();
    public final String getDEFAULT() { return DEFAULT; }

    private static final Regex IPV4 = new Regex("^(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)(\\.(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)){3}$");
    private static final Regex IPV6 = new Regex("^[0-9a-fA-F:]+$");

    /** Validate a user-entered DNS string. Returns a cleaned value or null. */
    public String parseCustom(String raw) {
        String v = StringsKt.trim(raw).toString();
        if (v.length() == 0) return null;

        if (IPV4.toPattern().matcher(v).matches()) return "tcp://" + v;
        if (IPV6.toPattern().matcher(v).matches()) {
            int colons = 0;
            for (int i = 0; i < v.length(); i++) {
                if (v.charAt(i) == ':') colons++;
            }
            if (colons >= 2) return "tcp://[" + v + "]";
        }
        try {
            URI u = new URI(v);
            // Only https or tcp URIs that have a host pass, and they are returned unchanged; a
            // bare hostname has no scheme and yields null.
            if ("https".equals(u.getScheme()) || "tcp".equals(u.getScheme())) {
                String host = u.getHost();
                if (host == null || host.length() == 0) return null;
                // A tcp address may not carry a path.
                if ("tcp".equals(u.getScheme())) {
                    String path = u.getPath();
                    if (path != null && path.length() != 0) return null;
                }
                return v;
            }
        } catch (Exception ignored) {}
        return null;
    }

    public String server(DnsPreset preset, String custom) {
        if (preset == DnsPreset.Custom) {
            String parsed = parseCustom(custom);
            return parsed == null ? DEFAULT : parsed;
        }
        return preset.getServer();
    }
}
