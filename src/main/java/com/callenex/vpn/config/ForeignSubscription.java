/*
 * Turns Clash/mihomo YAML and sing-box JSON subscriptions into lists of node link strings.
 * clashLinks reads the YAML "proxies" list and singBoxLinks reads the JSON "outbounds" array; each
 * entry goes to clash or singBox. Those two map the format's keys into a common Stream and then
 * call one builder per protocol (vless, vmess, trojan, shadowsocks, hysteria2, socks). Each
 * builder writes scheme, credential, host:port and query, and named appends the tag. An entry
 * whose builder returns null or that throws is skipped, so one bad entry never drops the rest. The
 * class holds no mutable state and is reached through INSTANCE.
 */
package com.callenex.vpn.config;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

import kotlin.Pair;
import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * Разбор зарубежных форматов подписок в ссылки узлов: Clash (YAML) и
 * sing-box (JSON outbounds). Оба формата несут уже разобранные параметры
 * (host/sni/path/pbk), из них ссылка собирается напрямую.
 */
public final class ForeignSubscription {

    /**
     * The constructor is private, so this is the only instance; clashLinks and singBoxLinks call
     * the private per-entry parsers through it.
     */
    public static final ForeignSubscription INSTANCE = new ForeignSubscription();

    private ForeignSubscription() {
    }

    /** Параметры потоковой части (вход в query) — общий источник для всех форматов. */
    public static final class Stream {
        /**
         * Each string field may be null or empty, and query() drops both alike, so callers need
         * not tell "absent" from "blank".
         */
        private final String network;
        private final String path;
        private final String host;
        private final String serviceName;
        private final String security;
        private final String sni;
        private final String fingerprint;
        /**
         * Kept as a list here and flattened only in query(); both parsers pass emptyList() instead of
         * null when alpn is missing.
         */
        private final List<String> alpn;
        /**
         * Only true adds a key to the query; false leaves it out rather than writing "0".
         */
        private final boolean insecure;
        private final String publicKey;
        private final String shortId;

        /**
         * Values are stored as given, with no validation; each parser has already applied its own
         * defaults, such as "tcp" for network.
         */
        public Stream(String network, String path, String host, String serviceName,
                      String security, String sni, String fingerprint, List<String> alpn,
                      boolean insecure, String publicKey, String shortId) {
            this.network = network;
            this.path = path;
            this.host = host;
            this.serviceName = serviceName;
            this.security = security;
            this.sni = sni;
            this.fingerprint = fingerprint;
            this.alpn = alpn;
            this.insecure = insecure;
            this.publicKey = publicKey;
            this.shortId = shortId;
        }

        public final String getNetwork() {
            return network;
        }

        public final String getSecurity() {
            return security;
        }

        public final String getSni() {
            return sni;
        }

        public final String getFingerprint() {
            return fingerprint;
        }

        public final List<String> getAlpn() {
            return alpn;
        }

        public final boolean getInsecure() {
            return insecure;
        }

        public final String getPublicKey() {
            return publicKey;
        }

        public final String getShortId() {
            return shortId;
        }

        public final String getPath() {
            return path;
        }

        public final String getHost() {
            return host;
        }

        public final String getServiceName() {
            return serviceName;
        }

        /** Query общего диалекта xray/sing-box: transport keys for link generation. */
        public final Map<String, String> query() {
            // The map keeps insertion order, so "type" and "security" always lead the query,
            // followed by the optional keys in the fixed order below; e.g. ws over TLS with path
            // "/x" gives type=ws, security=tls, path=/x.
            LinkedHashMap<String, String> q = new LinkedHashMap<>(MapsKt.mapCapacity(2));
            MapsKt.putAll(q, new Pair[] {
                new Pair<>("type", network),
                new Pair<>("security", security)
            });
            putIfPresent(q, "path", path);
            putIfPresent(q, "host", host);
            putIfPresent(q, "serviceName", serviceName);
            putIfPresent(q, "sni", sni);
            putIfPresent(q, "fp", fingerprint);
            // The alpn list goes through joinToString with "," as separator, and the result is added only
            // when it is non-empty.
            putIfPresent(q, "alpn", CollectionsKt.joinToString(alpn, ",", "", "", -1, "...", null));
            // vless, vmess and trojan use this key; hysteria2 builds its own query and writes
            // "insecure" instead.
            if (insecure) {
                q.put("allowInsecure", "1");
            }
            putIfPresent(q, "pbk", publicKey);
            putIfPresent(q, "sid", shortId);
            return q;
        }

        private static void putIfPresent(LinkedHashMap<String, String> map, String key, String value) {
            // A null value and an empty string are both skipped, so no key is ever written with an
            // empty value.
            if (value != null && value.length() != 0) {
                map.put(key, value);
            }
        }
    }

    /** Clash/mihomo proxy map -> base link. Unknown/incomplete rows return null. */
    private String clash(Map<?, ?> p) {
        // type, server and a valid port are required; a missing one returns null, and clashLinks
        // then skips the row.
        String type = clashString(p, "type");
        if (type == null) return null;
        // A missing name becomes "", which makes named() leave off the "#tag" fragment.
        String tag = java.util.Objects.requireNonNullElse(clashString(p, "name"), "");
        String server = clashString(p, "server");
        if (server == null) return null;
        String portText = clashString(p, "port");
        if (portText == null) return null;
        // The port text is converted by toIntOrNull; a null result or a value outside 1..65535 (e.g. "0"
        // or "70000") rejects the row.
        Integer port = StringsKt.toIntOrNull(portText);
        if (port == null || 1 > port || port >= 65536) return null;
        String net = java.util.Objects.requireNonNullElse(clashString(p, "network"), "tcp");
        Map<?, ?> ws = clashMap(p, "ws-opts");
        Map<?, ?> reality = clashMap(p, "reality-opts");
        // trojan and hysteria2 count as TLS even without "tls: true"; other types need the flag.
        boolean tlsOn = clashBoolean(p, "tls") || type.equals("trojan") || type.equals("hysteria2");
        // Clash "http" network is written as tcp transport, but such rows are rejected further
        // down in any case.
        String transport = java.util.Objects.equals(net, "http") ? "tcp" : net;
        // A ws-opts path takes precedence; h2-opts is consulted only when ws-opts gives no path.
        String path = ws != null ? java.util.Objects.toString(ws.get("path"), null) : null;
        if (path == null) {
            Map<?, ?> h2 = clashMap(p, "h2-opts");
            path = h2 != null ? java.util.Objects.toString(h2.get("path"), null) : null;
        }
        // The Host value comes only from ws-opts headers, and "headers" must itself be a map, or
        // host stays null.
        Object hv = ws != null ? ws.get("headers") : null;
        Map<?, ?> headers = hv instanceof Map ? (Map<?, ?>) hv : null;
        String hh = headers != null ? java.util.Objects.toString(headers.get("Host"), null) : null;
        Map<?, ?> grpc = clashMap(p, "grpc-opts");
        String svc = grpc != null ? java.util.Objects.toString(grpc.get("grpc-service-name"), null) : null;
        // Reality overrides TLS: a row with both reality-opts and tls: true yields "reality"; with
        // neither it yields "none".
        String sec = reality != null ? "reality" : (tlsOn ? "tls" : "none");
        // "servername" wins over "sni" when both are present.
        String sni = clashString(p, "servername");
        if (sni == null) sni = clashString(p, "sni");
        String fingerprint = clashString(p, "client-fingerprint");
        Object ao = p.get("alpn");
        // alpn is used only when it is a YAML list; each element goes through String.valueOf, so
        // [h2, 1] becomes "h2" and "1".
        Iterable<?> xs = ao instanceof List ? (List<?>) ao : null;
        List<String> al;
        if (xs != null) {
            ArrayList<String> r = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(xs, 10));
            for (Object x : xs) r.add(String.valueOf(x));
            al = r;
        } else al = null;
        List alpn = al == null ? CollectionsKt.emptyList() : al;
        boolean insecure = clashBoolean(p, "skip-cert-verify");
        String publicKey = reality != null ? java.util.Objects.toString(reality.get("public-key"), null) : null;
        String shortId = reality != null ? java.util.Objects.toString(reality.get("short-id"), null) : null;
        Stream st = new Stream(transport, path, hh, svc, sec, sni, fingerprint, alpn, insecure, publicKey, shortId);
        // Rows with network h2 or http return null here, after the Stream is built, so they never
        // reach the switch.
        if (net.equals("h2") || net.equals("http")) return null;
        return switch (type) {
            case "vless" -> {
                String uuid = clashString(p, "uuid");
                // vless needs a uuid; a missing flow becomes "", and vless() then adds no flow
                // key.
                yield uuid == null ? null : vless(server, port, tag, uuid, java.util.Objects.requireNonNullElse(clashString(p, "flow"), ""), st);
            }
            case "vmess" -> {
                String uuid = clashString(p, "uuid");
                // The Clash "cipher" becomes the vmess encryption value, "auto" when absent.
                yield uuid == null ? null : vmess(server, port, tag, uuid, java.util.Objects.requireNonNullElse(clashString(p, "cipher"), "auto"), st);
            }
            case "trojan" -> {
                String password = clashString(p, "password");
                yield password == null ? null : trojan(server, port, tag, password, st);
            }
            // Shadowsocks rows with any plugin are dropped; otherwise cipher and password are both
            // required, and no Stream settings go into the link.
            case "ss" ->
                clashString(p, "plugin") != null ? null
                    : (clashString(p, "cipher") == null || clashString(p, "password") == null)
                        ? null : shadowsocks(server, port, tag, clashString(p, "cipher"), clashString(p, "password"));
            // The hysteria2 credential is "password", falling back to "auth"; the obfs password is
            // passed on only when obfs is exactly "salamander".
            case "hysteria2" -> {
                String password = clashString(p, "password");
                if (password == null) password = clashString(p, "auth");
                if (password == null) yield null;
                else yield hysteria2(server, port, tag, password, st,
                    clashString(p, "obfs-password") != null && java.util.Objects.equals(clashString(p, "obfs"), "salamander")
                        ? clashString(p, "obfs-password") : null,
                    clashString(p, "ports"));
            }
            // socks5 has no required credential; missing username and password become "", which
            // gives a link without user info.
            case "socks5" -> socks(server, port, tag, java.util.Objects.requireNonNullElse(clashString(p, "username"), ""), java.util.Objects.requireNonNullElse(clashString(p, "password"), ""));
            default -> null;
        };
    }

    private static boolean clashBoolean(Map<?, ?> m, String k) {
        Object v = m.get(k);
        // True for a real Boolean TRUE or the exact text "true"; "True", "yes" or 1 count as
        // false.
        return java.util.Objects.equals(v, Boolean.TRUE) || java.util.Objects.equals(v != null ? v.toString() : null, "true");
    }

    private static Map<?, ?> clashMap(Map<?, ?> m, String k) {
        Object v = m.get(k);
        // A value that is present but not a map (e.g. a string) is treated as absent.
        return v instanceof Map ? (Map<?, ?>) v : null;
    }

    private static String clashString(Map<?, ?> m, String k) {
        Object v = m.get(k);
        if (v == null) return null;
        String s = java.util.Objects.toString(v, null);
        if (s == null) return null;
        // The value's text is passed through trim; an empty result is reported as null, so every
        // caller treats empty and missing the same.
        String t = StringsKt.trim(s).toString();
        return t.length() > 0 ? t : null;
    }

    /**
     * Builds its own query instead of Stream.query(), so only sni, insecure, obfs and mport appear
     * for hysteria2; transport, alpn and fingerprint are dropped.
     */
    private String hysteria2(String server, int port, String tag, String password, Stream st, String obfs, String ports) {
        Map<String, String> q = new LinkedHashMap<>();
        String sni = st.getSni();
        if (sni != null) {
            // An empty sni adds no key.
            java.util.Optional nonEmptySni = (!(sni.length() > 0)) ? java.util.Optional.empty() : java.util.Optional.ofNullable(sni);
            nonEmptySni.ifPresent((java.util.function.Consumer<String>) s -> q.put("sni", s));
        }
        if (st.getInsecure()) {
            q.put("insecure", "1");
        }
        if (obfs != null) {
            // obfs and obfs-password are always written together, and only for the salamander
            // case.
            q.put("obfs", "salamander");
            q.put("obfs-password", obfs);
        }
        if (ports != null) {
            // A non-empty ports string goes in unchanged as "mport"; singBox has already turned
            // a:b into a-b.
            java.util.Optional nonEmptyPorts = (!(ports.length() > 0)) ? java.util.Optional.empty() : java.util.Optional.ofNullable(ports);
            nonEmptyPorts.ifPresent((java.util.function.Consumer<String>) s -> q.put("mport", s));
        }
        return named("hysteria2://" + XrayJsonSubscription.INSTANCE.enc$app(password) + "@" + XrayJsonSubscription.INSTANCE.hostPort$app(server, port) + "/" + XrayJsonSubscription.INSTANCE.query$app(q), tag);
    }

    private String named(String link, String tag) {
        // Only the exact empty string skips the fragment; any other tag goes through enc$app after
        // "#".
        if (java.util.Objects.equals(tag, "")) {
            return link;
        }
        return link + "#" + XrayJsonSubscription.INSTANCE.enc$app(tag);
    }

    private String shadowsocks(String server, int port, String tag, String method, String password) {
        // URL-safe Base64 with no padding over "method:password" in charset UTF-8; the link has no
        // query part.
        java.util.Base64.Encoder encoder = java.util.Base64.getUrlEncoder().withoutPadding();
        byte[] text = (method + ":" + password).getBytes(Charsets.UTF_8);
        return named("ss://" + encoder.encodeToString(text) + "@" + XrayJsonSubscription.INSTANCE.hostPort$app(server, port), tag);
    }

    /**
     * sing-box outbound object -> base link.
     */
    private String singBox(JSONObject o) throws JSONException {
        // optString yields "" for missing keys, so a missing server fails the length check and a
        // missing type falls to the default branch.
        String type = o.optString("type");
        String tag = o.optString("tag");
        String server = o.optString("server");
        if (server.length() == 0) return null;
        // optInt gives 0 for a missing or unparsable port, which the range check below rejects.
        Integer p = Integer.valueOf(o.optInt("server_port"));
        if (1 > p || p >= 65536) return null;
        JSONObject tls = o.optJSONObject("tls");
        // TLS counts only with enabled: true; a tls object without it gives "none" unless reality
        // is enabled.
        boolean tlsOn = tls != null && tls.optBoolean("enabled");
        JSONObject reality = tls == null ? null : tls.optJSONObject("reality");
        // Reality settings apply only when reality.enabled is true; otherwise public_key and
        // short_id stay null.
        JSONObject ro = reality != null && reality.optBoolean("enabled") ? reality : null;
        JSONObject tr = o.optJSONObject("transport");
        String transportType = tr != null ? tr.optString("type") : null;
        // A missing transport or an empty type both fall back to "tcp".
        String trType = transportType != null ? (transportType.length() == 0 ? null : transportType) : null;
        if (trType == null) trType = "tcp";
        String path = tr != null ? tr.optString("path") : null;
        String host = tr != null ? tr.optString("host") : null;
        // An empty transport "host" falls back to the Host entry of transport headers.
        String hh = (host != null) ? (host.length() == 0 ? null : host) : null;
        if (hh == null) {
            JSONObject headers = tr == null ? null : tr.optJSONObject("headers");
            hh = headers != null ? headers.optString("Host") : null;
        }
        String serviceName = tr != null ? tr.optString("service_name") : null;
        String sec = ro != null ? "reality" : (tlsOn ? "tls" : "none");
        String sni = tls != null ? tls.optString("server_name") : null;
        String fingerprint = null;
        if (tls != null) {
            JSONObject utls = tls.optJSONObject("utls");
            if (utls != null) {
                // A utls object with no "enabled" key counts as enabled; only enabled: false drops
                // the fingerprint.
                JSONObject enabledUtls = utls.optBoolean("enabled", true) ? utls : null;
                fingerprint = enabledUtls != null ? enabledUtls.optString("fingerprint") : null;
            }
        }
        List alpn = null;
        if (tls != null) {
            JSONArray arr = tls.optJSONArray("alpn");
            if (arr != null) {
                // Reads alpn by index over 0 until length; a failing getString throws, and
                // singBoxLinks then skips the whole outbound.
                IntRange range = RangesKt.until(0, arr.length());
                ArrayList<String> r = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
                alpn = r;
                IntIterator it = range.iterator();
                while (it.hasNext()) r.add(arr.getString(it.nextInt()));
            }
        }
        // Отсутствующий alpn — пустой список.
        List alpn2 = alpn == null ? CollectionsKt.emptyList() : alpn;
        boolean insecure = tls != null && tls.optBoolean("insecure");
        String publicKey = ro != null ? ro.optString("public_key") : null;
        String shortId = ro != null ? ro.optString("short_id") : null;
        Stream st = new Stream(trType, path, hh, serviceName, sec, sni, fingerprint, alpn2, insecure, publicKey, shortId);
        return switch (type) {
            case "vless" -> {
                // getString throws JSONException on a missing uuid; singBoxLinks catches it and
                // drops this outbound.
                String uuid = o.getString("uuid");
                String flow = o.optString("flow");
                yield vless(server, p.intValue(), tag, uuid, flow, st);
            }
            case "vmess" -> {
                String uuid = o.getString("uuid");
                String security = o.optString("security");
                // An empty or missing vmess "security" becomes "auto", matching the Clash default.
                yield vmess(server, p.intValue(), tag, uuid, (security.length() == 0 ? "auto" : security), st);
            }
            case "trojan" -> {
                String password = o.getString("password");
                yield trojan(server, p.intValue(), tag, password, st);
            }
            // Outbounds with a non-empty plugin are dropped; method and password are required,
            // because getString throws on absence.
            case "shadowsocks" ->
                !o.optString("plugin").isEmpty() ? null
                    : shadowsocks(server, p.intValue(), tag, o.getString("method"), o.getString("password"));
            case "hysteria2" -> {
                String password = o.getString("password");
                JSONObject obfs = o.optJSONObject("obfs");
                // The obfs password is taken only when obfs.type is "salamander"; any other obfs
                // type is ignored.
                JSONObject salamander = (obfs != null && java.util.Objects.equals(obfs.optString("type"), "salamander")) ? obfs : null;
                String obfsPassword = salamander != null ? salamander.optString("password") : null;
                JSONArray serverPorts = o.optJSONArray("server_ports");
                String ports = null;
                if (serverPorts != null) {
                    IntRange range = RangesKt.until(0, serverPorts.length());
                    // Each server_ports element is rewritten by portRange, and the results are
                    // combined with ","; e.g. ["20000:30000","443"] becomes "20000-30000,443".
                    ports = CollectionsKt.joinToString(range, ",", "", "", -1, "...", index -> portRange(serverPorts, ((Number) index).intValue()));
                }
                yield hysteria2(server, p.intValue(), tag, password, st, obfsPassword, ports);
            }
            case "socks" -> {
                // Missing credentials become "", and an empty username makes socks() write no user
                // info.
                String username = o.optString("username");
                String password = o.optString("password");
                yield socks(server, p.intValue(), tag, username, password);
            }
            // Other outbound types, such as direct or selector entries, return null and are
            // skipped.
            default -> null;
        };
    }

    /** Элемент server_ports вида "a:b" -> диапазон "a-b". */
    private static CharSequence portRange(JSONArray ports, int index) {
        try {
            String element = ports.getString(index);
            // Every ':' is replaced, so "a:b" becomes "a-b", and a plain "443" stays as it is.
            return element.replace(':', '-');
        } catch (Throwable e) {
            // Any failure, including a JSONException for a non-string element, is rethrown
            // unchanged as if unchecked, so the lambda can call this method.
            throw rethrow(e);
        }
    }

    private String socks(String server, int port, String tag, String username, String password) {
        // User info is written only for a non-empty username; the password then follows even when
        // empty, as "user:@".
        String auth = username.length() == 0 ? "" : XrayJsonSubscription.INSTANCE.enc$app(username) + ":" + XrayJsonSubscription.INSTANCE.enc$app(password) + "@";
        return named("socks5://" + auth + XrayJsonSubscription.INSTANCE.hostPort$app(server, port), tag);
    }

    private String trojan(String server, int port, String tag, String password, Stream st) {
        // Trojan uses the shared Stream query as it is, with no protocol-specific keys added.
        return named("trojan://" + XrayJsonSubscription.INSTANCE.enc$app(password) + "@" + XrayJsonSubscription.INSTANCE.hostPort$app(server, port) + XrayJsonSubscription.INSTANCE.query$app(st.query()), tag);
    }

    private String vless(String server, int port, String tag, String uuid, String flow, Stream st) {
        Map<String, String> q = st.query();
        // encryption is always "none" and follows the Stream keys; flow is added last and only
        // when non-empty.
        q.put("encryption", "none");
        if (flow.length() > 0) {
            q.put("flow", flow);
        }
        return named("vless://" + XrayJsonSubscription.INSTANCE.enc$app(uuid) + "@" + XrayJsonSubscription.INSTANCE.hostPort$app(server, port) + XrayJsonSubscription.INSTANCE.query$app(q), tag);
    }

    private String vmess(String server, int port, String tag, String uuid, String security, Stream st) {
        Map<String, String> q = st.query();
        // The cipher or security value is carried in the "encryption" key, after the Stream keys.
        q.put("encryption", security);
        return named("vmess://" + XrayJsonSubscription.INSTANCE.enc$app(uuid) + "@" + XrayJsonSubscription.INSTANCE.hostPort$app(server, port) + XrayJsonSubscription.INSTANCE.query$app(q), tag);
    }

    /** Clash/mihomo proxy/YAML -> list of base node links. */
    public final List<String> clashLinks(String yaml) {
        Object document;
        LoaderOptions options = new LoaderOptions();
        // SafeConstructor limits loading to standard YAML types, so proxies arrive as plain maps,
        // lists and scalars.
        SafeConstructor constructor = new SafeConstructor(options);
        Yaml parser = new Yaml(constructor);
        document = parser.load(yaml);
        // A document whose root is not a map, or whose "proxies" is not a list, yields emptyList()
        // instead of an error.
        Map<?, ?> root = document instanceof Map ? (Map<?, ?>) document : null;
        if (root == null) return CollectionsKt.emptyList();
        Object proxies = root.get("proxies");
        List<?> xs = (proxies instanceof List ? (List<?>) proxies : null);
        if (xs == null) return CollectionsKt.emptyList();
        ArrayList<String> items = new ArrayList<>();
        for (Object x : xs) {
            Map<?, ?> row = x instanceof Map ? (Map<?, ?>) x : null;
            String link;
            if (row != null) {
                Object result;
                try {
                    // Any throwable from one row is caught and that row becomes null, so the other
                    // proxies are still collected.
                    result = INSTANCE.clash(row);
                } catch (Throwable e) {
                    result = new Result.Failure(e);
                }
                if (result instanceof Result.Failure) {
                    result = null;
                }
                // Non-map entries in the list also end up null and are skipped.
                link = (String) result;
            } else {
                link = null;
            }
            if (link != null) {
                items.add(link);
            }
        }
        return items;
    }

    public final List<String> singBoxLinks(String json) throws JSONException {
        Object result;
        // The text goes through trim before parsing; malformed JSON here is not caught and
        // reaches the caller as JSONException.
        JSONObject root = new JSONObject(StringsKt.trim(json).toString());
        JSONArray outbounds = root.optJSONArray("outbounds");
        // Without an "outbounds" array the result is emptyList() instead of an error.
        if (outbounds == null) {
            return CollectionsKt.emptyList();
        }
        ArrayList<String> destination = new ArrayList<>();
        // Walks indices 0 until length; entries that are not JSON objects give null from
        // optJSONObject and are skipped.
        Iterator it = RangesKt.until(0, outbounds.length()).iterator();
        while (true) {
            IntIterator positions = (IntIterator) it;
            if (!positions.hasNext()) {
                break;
            }
            JSONObject outbound = outbounds.optJSONObject(positions.nextInt());
            if (outbound != null) {
                try {
                    // As in clashLinks, a throwable from one outbound, such as a missing uuid,
                    // drops only that outbound.
                    result = INSTANCE.singBox(outbound);
                } catch (Throwable e) {
                    result = new Result.Failure(e);
                }
                if (result instanceof Result.Failure) {
                    result = null;
                }
                String link = (String) result;
                if (link != null) {
                    destination.add(link);
                }
            }
        }
        return destination;
    }

    /** Пробрасывает проверяемое исключение без объявления в throws. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves unchanged
        // without a throws clause; the RuntimeException return type lets callers write "throw
        // rethrow(e)".
        throw (T) x;
    }
}
