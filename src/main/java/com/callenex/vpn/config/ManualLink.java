/*
 * Validates manual SOCKS5 form input and assembles a socks5 share link from it. The checks run in
 * a fixed order: host, then port, then credential pairing, then the username colon. The first
 * failure throws LinkParseException with its reason before any encoding or parsing. The singleton
 * holds no state, so calls are independent.
 */
package com.callenex.vpn.config;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

/**
 * Builds a subscription-format share link from manual-form fields, for SOCKS5, the only outbound
 * the form asks for. Every built link is re-parsed through {@link LinkParser} before it is returned.
 */
public final class ManualLink {
    public static final ManualLink INSTANCE = new ManualLink();

    private ManualLink() {}

    /** Rejects the form input: the reason ("bad host", "bad port", ...) is the message the form maps. */
    private static void fail(String reason) {
        throw new LinkParseException(reason);
    }

    /** Percent-encodes a link component, with spaces as %20. */
    private String enc(String s) {
        try {
            // URLEncoder writes a space as + and a literal + as %2B, so replacing + touches only
            // spaces: "a b+c" becomes "a+b%2Bc", then "a%20b%2Bc".
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A {@code socks5://} link from form fields; throws LinkParseException on bad input (bad host, port
     * outside 1–65535, a user without a password or a password without a user, a {@code :} in the
     * username). An empty user = anonymous (standard socks5://host:port).
     */
    public final String socks5(String name, String addressIn, String portIn, String user, String password) {
        // Host normalization: accept both "::1" and "[::1]".
        String host = StringsKt.removeSuffix(
                StringsKt.removePrefix(StringsKt.trim(addressIn).toString(), "["), "]");
        // Brackets were stripped above, so input of "[]" or only blanks ends up empty here.
        if (host.isEmpty()) {
            fail("bad host");
            return null;
        }
        for (int i = 0; i < host.length(); i++) {
            char c = host.charAt(i);
            // These characters would end the authority part of the link or begin userinfo, a path,
            // a query or a fragment.
            if (CharsKt.isWhitespace(c) || "/@#?".indexOf(c) >= 0) {
                fail("bad host");
                return null;
            }
        }
        int port;
        try {
            port = Integer.parseInt(StringsKt.trim(portIn).toString());
        } catch (NumberFormatException e) {
            // Unparsable text maps to 0, so the range check below rejects it along with
            // out-of-range values such as 70000.
            port = 0;
        }
        if (port < 1 || port > 65535) {
            fail("bad port");
            return null;
        }
        if (!user.isEmpty() && password.isEmpty()) {
            fail("no password");
            return null;
        }
        if (user.isEmpty() && !password.isEmpty()) {
            fail("no user");
            return null;
        }
        if (user.indexOf(':') >= 0) {
            fail("bad user");
            return null;
        }
        // User and password are either both present or both empty after the checks above; an empty
        // user yields no userinfo and no @.
        String userinfo = user.isEmpty() ? "" : enc(user) + ":" + enc(password) + "@";
        String ip = host.indexOf(':') >= 0 ? "[" + host + "]" : host; // bracket a bare IPv6 literal
        String nm = StringsKt.trim(name).toString();
        if (nm.isEmpty()) {
            nm = null;
        }
        String link = "socks5://" + userinfo + ip + ":" + port + (nm != null ? "#" + enc(nm) : "");
        LinkParser.INSTANCE.parse(link); // safety net: re-parse the link before emitting it
        return link;
    }
}
