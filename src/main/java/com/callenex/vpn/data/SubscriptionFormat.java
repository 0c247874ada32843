/*
 * The order of checks in decode decides the format. Empty input gives an empty list, JSON is tried
 * before Clash, and only then is the body read as link lines. Text without any "://" is first
 * decoded from Base64, and the decoded text is checked again for Clash and JSON, so encoded
 * configs are handled too. Failures specific to one format become IOException with a short
 * message. nameOf and updateHours interpret the title and refresh-interval header values passed in
 * by the fetcher.
 */
package com.callenex.vpn.data;

import com.callenex.vpn.config.Base64;
import com.callenex.vpn.config.ForeignSubscription;
import com.callenex.vpn.config.XrayJsonSubscription;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/**
 * Decoding of a subscription download into server links. JSON configs
 * (Xray / sing-box) and Clash YAML are converted into links first
 * (see config/XrayJsonSubscription and config/ForeignSubscription); other
 * bodies are plain or Base64-encoded link lines.
 */
public final class SubscriptionFormat {
    public static final SubscriptionFormat INSTANCE = new SubscriptionFormat();
    public static final int $stable = 0;
    /**
     * The byte-order mark is removed from the front of the body after trimming.
     */
    private static final String BOM = String.valueOf('\ufeff');

    private SubscriptionFormat() {
    }

    /**
     * Any exception from the Clash parser becomes "bad Clash subscription". A parse that succeeds
     * but yields no links gets its own message, so callers can tell the two apart.
     */
    private final List<String> clashLinks(String text) throws IOException {
        List<String> proxyLinks;
        try {
            proxyLinks = ForeignSubscription.INSTANCE.clashLinks(text);
        } catch (Exception e) {
            throw new IOException("bad Clash subscription");
        }
        if (!proxyLinks.isEmpty()) {
            return proxyLinks;
        }
        throw new IOException("no supported servers in Clash subscription");
    }

    /**
     * Matches "proxies:" only at the very start of the text or right after a newline, so a line
     * that merely contains it further along does not count.
     */
    private final boolean isClash(String text) {
        if (!StringsKt.startsWith(text, "proxies:", false) && !StringsKt.contains(text, "\nproxies:", false)) {
            return false;
        }
        return true;
    }

    /**
     * Xray conversion is tried first. If it yields nothing and the text starts with "{" after
     * leading whitespace, the sing-box conversion is tried. Other JSON shapes with no Xray links
     * fail as unsupported. A JSONException from either converter becomes "bad JSON subscription".
     */
    private final List<String> jsonLinks(String text) throws IOException {
        try {
            List<String> links = XrayJsonSubscription.INSTANCE.toLinks(text);
            if (links.isEmpty()) {
                if (StringsKt.startsWith(StringsKt.trimStart(text).toString(), "{", false)){
                    links = ForeignSubscription.INSTANCE.singBoxLinks(text);
                }else{
                    links = CollectionsKt.emptyList();
                }
            }
            if (!links.isEmpty()) {
                return links;
            }
            throw new IOException("JSON subscription is not supported");
        } catch (JSONException e) {
            throw new IOException("bad JSON subscription");
        }
    }

    public List<String> decode(String body) throws IOException {
        body.getClass();
        String cleaned = StringsKt.removePrefix(StringsKt.trim(body).toString(), BOM);
        // A blank body returns an empty list instead of throwing, so callers must handle "no
        // servers" themselves.
        if (cleaned.length() == 0) {
            return CollectionsKt.emptyList();
        }
        if (XrayJsonSubscription.INSTANCE.looksLikeJson(cleaned)){
            return jsonLinks(cleaned);
        }
        if (isClash(cleaned)){
            return clashLinks(cleaned);
        }
        String text;
        // A single "://" anywhere in the body means it is treated as plain text. Otherwise the
        // whole body must be valid Base64, or it is rejected as an unknown format.
        if (StringsKt.contains(cleaned, "://", false)){
            text = cleaned;
        }else {
            try {
                text = Base64.INSTANCE.decodeToString(cleaned);
            } catch (IllegalArgumentException e) {
                throw new IOException("unknown subscription format");
            }
        }
        // The Clash test runs on the left-trimmed text, but clashLinks receives the text with its
        // leading whitespace intact.
        if (isClash(StringsKt.trimStart(text).toString())){
            return clashLinks(text);
        }
        if (XrayJsonSubscription.INSTANCE.looksLikeJson(text)){
            return jsonLinks(text);
        }
        Iterable lines = StringsKt.lines(text);
        ArrayList trimmedLines = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lines, 10));
        Iterator it = lines.iterator();
        while (it.hasNext()) {
            String trimmed = StringsKt.trim((String) it.next()).toString();
            trimmedLines.add(trimmed);
        }
        ArrayList links = new ArrayList();
        Iterator it2 = trimmedLines.iterator();
        while (it2.hasNext()) {
            String line = (String) it2.next();
            if (StringsKt.contains(line, "://", false)){
                links.add(line);
            }
        }
        return links;
    }

    public String nameOf(String url, String header) {
        Object result;
        url.getClass();
        if (header != null) {
            String title = StringsKt.trim(header).toString();
            if (title != null) {
                if (!(title.length() > 0)) {
                    title = null;
                }
                if (title != null) {
                    if (!StringsKt.startsWith(title, "base64:", false)) {
                        return title;
                    }
                    try {
                        result = StringsKt.trim(Base64.INSTANCE.decodeToString(StringsKt.removePrefix(title, "base64:"))).toString();
                    } catch (Throwable e) {
                        result = new Result.Failure(e);
                    }
                    String decoded = null;
                    if (!(result instanceof Result.Failure)) {
                        decoded = (String) result;
                    }
                    if (decoded != null) {
                        if (!(decoded.length() > 0)) {
                            decoded = null;
                        }
                        if (decoded != null) {
                            return decoded;
                        }
                    }
                }
            }
        }

        try {
            result = new URI(url).getHost();
        } catch (Throwable e) {
            result = new Result.Failure(e);
        }
        if (result instanceof Result.Failure) {
            result = null;
        }
        return (String) (result != null ? result : url);
    }

    /**
     * A missing, non-numeric, zero or negative value gives null. Positive values are clamped to
     * 1..168 hours, so "12" stays 12, "500" becomes 168, and "0" gives null.
     */
    public Integer updateHours(String header) {
        if (header == null) {
            return null;
        }
        String trimmed = StringsKt.trim(header).toString();
        if (trimmed == null) {
            return null;
        }
        Integer hours = StringsKt.toIntOrNull(trimmed);
        if (hours == null) {
            return null;
        }
        if (!(hours.intValue() > 0)) {
            hours = null;
        }
        if (hours == null) {
            return null;
        }
        return RangesKt.coerceIn(hours.intValue(), 1, 168);
    }
}
