/*
 * Pulls an http(s) subscription URL out of deep links. foreignSubscriptionUrl trims the input,
 * reads the scheme before "://", and either hands callenex links to subscriptionUrl or looks for a
 * url= query pair or an add/ or import/ path tail. Both public methods end in checked, which keeps
 * only http or https URIs with a host and at most 2048 characters and gives null otherwise. split,
 * trim and decode are shared helpers, and decode yields null on a malformed percent escape.
 */
package com.callenex.vpn.data;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Extracting a subscription link from a deep link.
 * `callenex://import?url=<enc(https)>` is our own form.
 */
public final class DeepLink {
    public static final DeepLink INSTANCE = new DeepLink();

    /**
     * The empty entry matches input without "://", so a bare "?url=..." string is searched too.
     * hiddify is in both sets: it takes the query route when the text contains url= and the path
     * route otherwise.
     */
    private static final Set<String> QUERY_SCHEMES = new LinkedHashSet<>(Arrays.asList(
            "", "clash", "clashmeta", "karing", "sing-box", "hiddify"));
    private static final Set<String> PATH_SCHEMES = new LinkedHashSet<>(Arrays.asList(
            "happ", "hiddify", "streisand", ""));
    /**
     * Tried in this order, case-insensitively, against the text after the scheme.
     */
    private static final List<String> PATH_PREFIXES = Arrays.asList("add/", "import/");

    private DeepLink() {}

    /**
     * A deep link of another client carrying an https link.
     *
     * Two forms:
     *  * a query parameter: `scheme://...?url=<enc-https>`;
     *  * in the path after `add/` or `import/`: `scheme://import/<https>`, the tail is cut at `#`
     *    and decoded when it is percent-encoded.
     *
     * `callenex://` links are handed to [subscriptionUrl].
     */
    public final String foreignSubscriptionUrl(String raw) {
        if (raw == null) {
            return null;
        }
        String link = trim(raw);
        // Any whitespace left inside the link after trimming rejects it.
        if (link.isEmpty() || Pattern.compile("\\s").matcher(link).find()) {
            return null;
        }
        int schemeEnd = link.indexOf("://");
        // Without "://" the scheme is empty and rest is the whole link.
        String scheme = (schemeEnd >= 0 ? link.substring(0, schemeEnd) : "").toLowerCase(Locale.ROOT);
        String rest = schemeEnd >= 0 ? link.substring(schemeEnd + "://".length()) : link;
        if (scheme.equals("callenex")) {
            return subscriptionUrl(link);
        }
        String found = null;
        if (rest.contains("url=") && QUERY_SCHEMES.contains(scheme)) {
            int queryStart = rest.indexOf("?");
            String query = queryStart >= 0 ? rest.substring(queryStart + 1) : "";
            // Only the text after the first "?" is split; the first pair starting with url= wins,
            // and a failed decode leaves found null.
            for (String pair : split(query, new char[]{'&'})) {
                if (pair.startsWith("url=")) {
                    found = decode(pair.substring("url=".length()));
                    break;
                }
            }
        } else if (PATH_SCHEMES.contains(scheme)) {
            String prefix = null;
            for (String candidate : PATH_PREFIXES) {
                if (startsWithIgnoreCase(rest, candidate)) {
                    prefix = candidate;
                    break;
                }
            }
            if (prefix != null) {
                String tail = rest.substring(prefix.length());
                int hash = tail.indexOf('#');
                if (hash >= 0) {
                    tail = tail.substring(0, hash);
                }
                if (startsWithIgnoreCase(tail, "http%3A") || startsWithIgnoreCase(tail, "https%3A")) {
                    tail = decode(tail);
                }
                found = tail;
            }
        }
        return found != null ? checked(trim(found)) : null;
    }

    /** Our subscription URL from `callenex://import?url=<encoded https>`, or null. */
    public final String subscriptionUrl(String raw) {
        if (raw == null) {
            return null;
        }
        URI uri;
        try {
            // A string that is not a valid URI gives null instead of an exception.
            uri = new URI(raw);
        } catch (Throwable e) {
            return null;
        }
        if (!"callenex".equalsIgnoreCase(uri.getScheme()) || !"import".equalsIgnoreCase(uri.getHost())) {
            return null;
        }
        // The raw query keeps percent escapes, so the url value is decoded exactly once below.
        String rawQuery = uri.getRawQuery();
        for (String pair : split(rawQuery == null ? "" : rawQuery, new char[]{'&'})) {
            if (pair.startsWith("url=")) {
                String url = decode(pair.substring("url=".length()));
                return url != null ? checked(trim(url)) : null;
            }
        }
        return null;
    }

    /**
     * We accept an http(s) link with a host and a practical length limit.
     */
    private String checked(String url) {
        URI uri;
        try {
            uri = new URI(url);
        } catch (Throwable e) {
            return null;
        }
        String host = uri.getHost();
        // The scheme comparison is case-sensitive, so only lowercase http and https pass.
        if (!Arrays.asList("https", "http").contains(uri.getScheme()) || host == null || host.isEmpty()) {
            return null;
        }
        if (url.length() > 2048) {
            return null;
        }
        return url;
    }

    private static boolean startsWithIgnoreCase(String s, String prefix) {
        return s.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    /** Splits at any of the given characters. */
    private static List<String> split(String s, char[] delimiters) {
        List<String> parts = new ArrayList<>();
        int start = 0;
        // An empty string yields one empty part; "a=1&url=x" yields "a=1" and "url=x".
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            for (char delimiter : delimiters) {
                if (c == delimiter) {
                    parts.add(s.substring(start, i));
                    start = i + 1;
                    break;
                }
            }
        }
        parts.add(s.substring(start));
        return parts;
    }

    /** Trims whitespace, including Unicode space characters, at both ends. */
    private static String trim(String s) {
        int start = 0;
        int end = s.length();
        while (start < end && isWhitespace(s.charAt(start))) {
            start++;
        }
        while (end > start && isWhitespace(s.charAt(end - 1))) {
            end--;
        }
        return s.substring(start, end);
    }

    private static boolean isWhitespace(char c) {
        // isSpaceChar adds Unicode separators such as the no-break space, which
        // Character.isWhitespace does not count.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /** Percent-decodes [s], or gives null when an escape in it is malformed. */
    private static String decode(String s) {
        try {
            // URLDecoder also turns '+' into a space.
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch only satisfies the checked
            // exception.
            throw sneakyThrow(e);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception leave without being declared.
        throw (T) thrown;
    }
}
