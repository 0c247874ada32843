/*
 * Turns Xray JSON text, either one config object or an array of them, into share-link strings.
 * toLinks parses the text and asks linkOf to convert each outbound, then names and deduplicates
 * the results. linkOf hands transport and security options to streamQuery, and any outbound it
 * cannot express comes back as null and is dropped. The public helpers hostPort$app, query$app and
 * enc$app assemble the authority, the query string and the percent-encoded parts. The singleton
 * keeps no state between calls.
 */
package com.callenex.vpn.config;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.text.StringsKt;

/**
 * Converts an Xray JSON configuration document into share-link format.
 * Covered protocols are VLESS, Trojan and Hysteria2.
 */
public final class XrayJsonSubscription {
    public static final XrayJsonSubscription INSTANCE = new XrayJsonSubscription();

    private XrayJsonSubscription() {
    }

    /**
     * Only the first non-whitespace character is inspected, so this is a cheap pre-check; the text
     * may still fail to parse in toLinks.
     */
    public final boolean looksLikeJson(String text) {
        String v = StringsKt.trimStart(text).toString();
        return (v.startsWith("[") || v.startsWith("{"));
    }

    /**
     * Works in two passes over the per-config link lists. The first pass fixes names for links
     * that stand alone in a named config; the second emits each distinct link once, with its
     * fragment. Malformed top-level JSON throws JSONException to the caller, while bad outbounds
     * are only skipped.
     */
    public final List<String> toLinks(String text) throws JSONException {
        String trimmed = StringsKt.trim(text).toString();
        List<JSONObject> configs = new ArrayList<>();
        if (trimmed.startsWith("[")) {
            JSONArray arr = new JSONArray(trimmed);
            for (int i = 0; i < arr.length(); i++) {
                // Non-object array elements are skipped instead of failing the whole document.
                JSONObject obj = arr.optJSONObject(i);
                if (obj != null) configs.add(obj);
            }
        } else {
            configs.add(new JSONObject(trimmed));
        }
        List<Map.Entry<String, List<String>>> named = new ArrayList<>();
        for (JSONObject cfg : configs) {
            // optString yields an empty string when remarks is absent, which later means an
            // unnamed config.
            String name = StringsKt.trim(cfg.optString("remarks")).toString();
            JSONArray outs = cfg.optJSONArray("outbounds");
            if (outs == null) outs = new JSONArray();
            List<String> links = new ArrayList<>();
            for (int i = 0; i < outs.length(); i++) {
                JSONObject out = outs.optJSONObject(i);
                // linkOf returns null for unsupported or incomplete outbounds, so such entries
                // vanish without affecting the others.
                String link = out == null ? null : linkOf(out);
                if (link != null) links.add(link);
            }
            // Every config gets an entry, even one with no links, which keeps document order for
            // the second pass.
            named.add(new AbstractMap.SimpleImmutableEntry<>(name, links));
        }
        // A link that is the only outbound of a named config takes that config's name.
        Map<String, String> attributed = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : named) {
            String name = e.getKey();
            List<String> links = e.getValue();
            // putIfAbsent lets the first such config win when the same link stands alone in
            // several named configs.
            if (links.size() == 1 && name.length() > 0) {
                attributed.putIfAbsent(links.get(0), name);
            }
        }
        // Drop duplicate links; links of a multi-outbound config are numbered after its name.
        Set<String> seen = new LinkedHashSet<>();
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : named) {
            String name = e.getKey();
            List<String> links = e.getValue();
            int counter = 0;
            for (String raw : links) {
                // Duplicates are skipped before numbering, so counter counts only emitted links.
                // In config "EU" with links A, B and C, where B appeared earlier, A becomes "EU 1"
                // and C becomes "EU 2".
                if (!seen.add(raw)) continue;
                // An attributed name takes precedence over this config's own name and does not
                // advance counter.
                String tag = attributed.get(raw);
                if (tag == null) {
                    if (name.length() == 0) tag = null;
                    else if (links.size() == 1) tag = name;
                    else {
                        counter++;
                        tag = name + " " + counter;
                    }
                }
                // The tag is percent-encoded into the fragment; untagged links carry no fragment.
                out.add(tag != null ? raw + "#" + enc$app(tag) : raw);
            }
        }
        return out;
    }

    /**
     * Reads only the first vnext or servers entry and that entry's first user. A missing required
     * field makes getString or getInt throw, and the catch below turns that into null.
     */
    private String linkOf(JSONObject out) {
        try {
            JSONObject stream = out.optJSONObject("streamSettings");
            if (stream == null) stream = new JSONObject();
            JSONObject ps = out.optJSONObject("settings");
            if (ps == null) ps = new JSONObject();
            String protocol = out.optString("protocol");
            switch (protocol) {
                case "vless": {
                    JSONArray vn = ps.optJSONArray("vnext");
                    JSONObject server = vn == null ? null : vn.optJSONObject(0);
                    if (server == null) return null;
                    JSONArray users = server.optJSONArray("users");
                    JSONObject user = users == null ? null : users.optJSONObject(0);
                    if (user == null) return null;

                    // A null query means streamQuery met a transport or security value it cannot
                    // express, so the outbound is dropped.
                    Map<String, String> query = streamQuery(stream);
                    if (query == null) return null;
                    String flow = user.optString("flow");
                    if (flow.length() > 0) query.put("flow", flow);
                    String encryption = user.optString("encryption");
                    // An empty encryption is written as none rather than omitted.
                    query.put("encryption", encryption.length() == 0 ? "none" : encryption);
                    String uuid = enc$app(user.getString("id"));
                    String host = hostPort$app(server.getString("address"), server.getInt("port"));
                    return "vless://" + uuid + "@" + host + query$app(query);
                }
                case "trojan": {
                    JSONArray servers = ps.optJSONArray("servers");
                    JSONObject server = servers == null ? null : servers.optJSONObject(0);
                    if (server == null) return null;
                    Map<String, String> query = streamQuery(stream);
                    if (query == null) return null;
                    String password = enc$app(server.getString("password"));
                    String host = hostPort$app(server.getString("address"), server.getInt("port"));
                    return "trojan://" + password + "@" + host + query$app(query);
                }
                case "hysteria": {
                    JSONObject hy = stream.optJSONObject("hysteriaSettings");
                    if (hy == null) hy = new JSONObject();
                    // The version in settings wins, then the one in hysteriaSettings, with 2 as
                    // the default; any other version yields no link.
                    int version = ps.optInt("version", hy.optInt("version", 2));
                    if (version != 2) return null;
                    JSONObject tls = stream.optJSONObject("tlsSettings");
                    if (tls == null) tls = new JSONObject();
                    // Hysteria2 links carry only sni and insecure here, not the streamQuery
                    // parameters.
                    Map<String, String> query = new LinkedHashMap<>();
                    String sni = tls.optString("serverName");
                    if (sni.length() > 0) query.put("sni", sni);
                    if (tls.optBoolean("allowInsecure")) query.put("insecure", "1");
                    String auth = enc$app(hy.getString("auth"));
                    String host = hostPort$app(ps.getString("address"), ps.getInt("port"));
                    return "hysteria2://" + auth + "@" + host + "/" + query$app(query);
                }
                default:
                    return null;
            }
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Builds the ordered query map: type first, then transport options, then security and its
     * options, since LinkedHashMap keeps insertion order through query$app. Returns null for any
     * network or security value outside the handled cases.
     */
    private Map<String, String> streamQuery(JSONObject stream) throws JSONException {
        Map<String, String> q = new LinkedHashMap<>();
        String network = stream.optString("network");
        if (network.length() == 0) network = "tcp";
        // raw and splithttp are treated as aliases, so the emitted type is always tcp, ws,
        // httpupgrade, grpc or xhttp.
        if (network.equals("raw")) {
            network = "tcp";
        } else if (network.equals("splithttp")) {
            network = "xhttp";
        }
        q.put("type", network);
        switch (network) {
            case "tcp": {
                JSONObject raw = stream.optJSONObject("rawSettings");
                // rawSettings is read first, and tcpSettings only when it is absent.
                if (raw == null) raw = stream.optJSONObject("tcpSettings");
                JSONObject header = raw == null ? null : raw.optJSONObject("header");
                if (header != null) {
                    String type = header.optString("type", "none");
                    // Any header type other than none makes the outbound inexpressible, so it is
                    // dropped; a header without a type counts as none.
                    if (!"none".equals(type)) return null;
                }
                break;
            }
            case "ws":
            case "httpupgrade": {
                JSONObject settings = stream.optJSONObject(network.equals("ws") ? "wsSettings" : "httpupgradeSettings");
                if (settings != null) {
                    String path = settings.optString("path");
                    if (path.length() > 0) q.put("path", path);
                    String host = settings.optString("host");
                    if (host.length() == 0) {
                        JSONObject headers = settings.optJSONObject("headers");
                        // A host field takes precedence over a Host header; with neither, no host
                        // parameter is added.
                        host = headers == null ? "" : headers.optString("Host", "");
                    }
                    if (host.length() > 0) q.put("host", host);
                }
                break;
            }
            case "grpc": {
                JSONObject g = stream.optJSONObject("grpcSettings");
                if (g != null) {
                    String sn = g.optString("serviceName");
                    if (sn.length() > 0) q.put("serviceName", sn);
                    String auth = g.optString("authority");
                    if (auth.length() > 0) q.put("authority", auth);
                    // multiMode true becomes mode=multi; otherwise mode is left out.
                    if (g.optBoolean("multiMode")) q.put("mode", "multi");
                }
                break;
            }
            case "xhttp": {
                JSONObject x = stream.optJSONObject("xhttpSettings");
                if (x == null) x = stream.optJSONObject("splithttpSettings");
                if (x != null) {
                    String path = x.optString("path");
                    if (path.length() > 0) q.put("path", path);
                    String host = x.optString("host");
                    if (host.length() > 0) q.put("host", host);
                    String mode = x.optString("mode");
                    if (mode.length() > 0) q.put("mode", mode);
                    JSONObject extra = x.optJSONObject("extra");
                    // extra is serialized as JSON text and later percent-encoded as a single query
                    // value.
                    if (extra != null) q.put("extra", extra.toString());
                }
                break;
            }
            default:
                return null;
        }

        String security = stream.optString("security");
        // A missing security is written explicitly as security=none.
        if (security.length() == 0) security = "none";
        q.put("security", security);
        switch (security) {
            case "tls": {
                JSONObject tls = stream.optJSONObject("tlsSettings");
                if (tls != null) {
                    String sni = tls.optString("serverName");
                    if (sni.length() > 0) q.put("sni", sni);
                    String fp = tls.optString("fingerprint");
                    if (fp.length() > 0) q.put("fp", fp);
                    JSONArray alpn = tls.optJSONArray("alpn");
                    if (alpn != null) {
                        StringBuilder joined = new StringBuilder();
                        for (int i = 0; i < alpn.length(); i++) {
                            if (i > 0) joined.append(",");
                            // ALPN entries are joined by commas, so ["h2","http/1.1"] gives
                            // h2,http/1.1, which enc$app later encodes as h2%2Chttp%2F1.1.
                            joined.append(arrayString(alpn, i));
                        }
                        if (joined.length() > 0) q.put("alpn", joined.toString());
                    }
                    if (tls.optBoolean("allowInsecure")) q.put("allowInsecure", "1");
                }
                break;
            }
            case "reality": {
                JSONObject reality = stream.optJSONObject("realitySettings");
                if (reality != null) {
                    String sni = reality.optString("serverName");
                    if (sni.length() > 0) q.put("sni", sni);
                    String fp = reality.optString("fingerprint");
                    if (fp.length() > 0) q.put("fp", fp);
                    String pbk = reality.optString("publicKey");
                    // publicKey is preferred; password is used only when publicKey is empty.
                    if (pbk.length() == 0) pbk = reality.optString("password", "");
                    if (pbk.length() > 0) q.put("pbk", pbk);
                    String sid = reality.optString("shortId");
                    if (sid.length() > 0) q.put("sid", sid);
                    String spx = reality.optString("spiderX");
                    if (spx.length() > 0) q.put("spx", spx);
                    String pqv = reality.optString("mldsa65Verify");
                    if (pqv.length() > 0) q.put("pqv", pqv);
                }
                break;
            }
            case "none":
                break;
            // Unknown security values drop the outbound rather than emit a partial link.
            default:
                return null;
        }
        return q;
    }

    /**
     * Any colon marks an IPv6 literal and gets brackets: ("2001:db8::1", 443) gives
     * [2001:db8::1]:443, while ("a.com", 443) gives a.com:443.
     */
    public final String hostPort$app(String addr, int port) {
        return (addr.contains(":") ? "[" + addr + "]" : addr) + ":" + port;
    }

    /**
     * An empty map yields an empty string, so no bare ? is emitted; keys are appended as they are
     * and only values are percent-encoded.
     */
    public final String query$app(Map<String, String> q) {
        if (q.isEmpty()) return "";
        StringBuilder sb = new StringBuilder("?");
        boolean first = true;
        for (Map.Entry<String, String> e : q.entrySet()) {
            if (!first) sb.append("&");
            first = false;
            sb.append(queryEntry(e));
        }
        return sb.toString();
    }

    private static CharSequence arrayString(JSONArray arr, int i) throws JSONException {
        // A JSONException here propagates through streamQuery to linkOf, whose catch turns it into
        // a dropped outbound.
        return arr.getString(i);
    }

    private static CharSequence queryEntry(Map.Entry<String, String> e) {
        return e.getKey() + "=" + INSTANCE.enc$app(e.getValue());
    }

    /**
     * Encodes the same way as ManualLink: spaces become %20 rather than +, and everything else
     * follows URLEncoder's UTF-8 form encoding.
     */
    public final String enc$app(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
