/*
 * Turns a Profile into Xray-core JSON and writes the matching YAML for the tun2socks engine. build
 * is the main path: it makes a loopback SOCKS5 inbound, a DNS section and a port-53 routing rule,
 * then calls outbound, which picks a per-protocol builder. Most builders pass the profile's Stream
 * through streamSettings, which adds transport, TLS/REALITY and ClientHello-fragment blocks. The
 * LocalSocks given to build must also be given to hevYaml, so tun2socks logs in to the inbound
 * with the same port, user and password. buildForDelayTest uses the same outbound path but leaves
 * out the inbound, DNS and routing.
 */
package com.callenex.vpn.config

import org.json.JSONArray
import org.json.JSONObject

/**
 * Renders a full Xray-core JSON config: a local SOCKS5 inbound (the engine
 * tun2socks forwards the TUN device into) plus the real proxy outbound.
 */
object XrayConfig {

    /** YAML config for the tun2socks engine (hev-socks5-tunnel). */
    fun hevYaml(mtu: Int, ipv4: String, ipv6: String, socks: LocalSocks): String {
        // The values go into the YAML as they are: ipv4 is unquoted while ipv6, username and
        // password sit in single quotes. trimIndent strips the shared leading indent so the keys
        // start at column zero.
        return """
        tunnel:
          mtu: $mtu
          ipv4: $ipv4
          ipv6: '$ipv6'
        socks5:
          port: ${socks.port}
          address: 127.0.0.1
          udp: 'udp'
          username: '${socks.user}'
          password: '${socks.pass}'
        misc:
          log-level: warn
    """.trimIndent()
    }

    // Whether the TLS ClientHello gets fragmented; skipped for QUIC-based
    // transports (hysteria, xhttp over h3).
    fun fragmentsHello(stream: Stream): Boolean =
        stream.security in listOf("tls", "reality") &&
            stream.network != "hysteria" &&
            !(stream.network == "xhttp" && stream.alpn.contains("h3"))

    /** A minimal config with no inbound, only the proxy outbound, for delay tests. */
    fun buildForDelayTest(profile: Profile): String = JSONObject()
        .put("log", JSONObject().put("loglevel", "none"))
        .put("outbounds", JSONArray().put(outbound(profile).put("tag", "proxy")))
        .toString()

    /** Renders the full Xray JSON config (a local SOCKS5 inbound plus the proxy
     * outbound). */
    fun build(
        profile: Profile,
        options: CoreOptions = CoreOptions(),
        socks: LocalSocks = LocalSocks.random(),
    ): String {
        val localSocks = JSONObject()
            .put("tag", "socks-in")
            .put("listen", "127.0.0.1")
            .put("port", socks.port)
            .put("protocol", "socks")
            .put(
                "settings",
                JSONObject()
                    // Password auth with UDP enabled, so tun2socks can open UDP associates.
                    .put("auth", "password")
                    .put(
                        "accounts",
                        JSONArray().put(
                            JSONObject().put("user", socks.user).put("pass", socks.pass),
                        ),
                    )
                    .put("udp", true),
            )
            .put(
                "sniffing",
                JSONObject()
                    .put("enabled", true)
                    .put("destOverride", JSONArray().put("http").put("tls")),
            )

        // DNS queries (port 53) from the local inbound go to the dns outbound.
        val routing = JSONObject()
            .put(
                "rules",
                JSONArray().put(
                    JSONObject()
                        .put("type", "field")
                        .put("inboundTag", JSONArray().put("socks-in"))
                        .put("port", "53")
                        .put("outboundTag", "dns-out"),
                ),
            )

        // The proxy outbound goes first in the array, so in Xray it gets all traffic that no rule
        // matches. Only port-53 traffic from socks-in is routed to dns-out. queryStrategy is UseIP
        // when options.ipv6 is set and UseIPv4 otherwise. toString(2) pretty-prints with a
        // two-space indent, while buildForDelayTest prints compact JSON.
        return JSONObject()
            .put(
                "log",
                JSONObject().put("loglevel", "warning").put("access", "none"),
            )
            .put(
                "dns",
                JSONObject()
                    .put("servers", JSONArray().put(options.dns))
                    .put("queryStrategy", if (options.ipv6) "UseIP" else "UseIPv4"),
            )
            .put("inbounds", JSONArray().put(localSocks))
            .put(
                "outbounds",
                JSONArray()
                    .put(outbound(profile).put("tag", "proxy"))
                    .put(JSONObject().put("tag", "dns-out").put("protocol", "dns"))
                    .put(JSONObject().put("tag", "direct").put("protocol", "freedom")),
            )
            .put("routing", routing)
            .toString(2)
    }

    /**
     * The when is an expression with no else, so a new Profile subtype won't compile until it gets
     * a branch here. The returned object has no tag, and callers add "tag" themselves.
     */
    fun outbound(profile: Profile): JSONObject = when (profile) {
        is Hysteria2Profile -> hysteria2Outbound(profile)
        is SocksProfile -> socksOutbound(profile)
        is HttpProfile -> httpOutbound(profile)
        is VlessProfile -> vlessOutbound(profile)
        is VmessProfile -> vmessOutbound(profile)
        is TrojanProfile -> trojanOutbound(profile)
        is ShadowsocksProfile -> shadowsocksOutbound(profile)
        is WireGuardProfile -> wireGuardOutbound(profile)
    }

    /**
     * SOCKS and HTTP share proxyServer, so an address, port and credentials are rendered the same
     * way for both.
     */
    private fun socksOutbound(profile: SocksProfile): JSONObject =
        JSONObject()
            .put("protocol", "socks")
            .put(
                "settings",
                proxyServer(profile.address, profile.port, profile.username, profile.password),
            )

    /** Shared `{"servers": [{...}]}` shape of the SOCKS and HTTP outbounds. */
    private fun proxyServer(address: String, port: Int, user: String?, pass: String?): JSONObject =
        JSONObject().put(
            "servers",
            JSONArray().put(
                JSONObject()
                    .put("address", address)
                    .put("port", port)
                    .apply {
                        // With user null the users key is left out and the hop is anonymous. With
                        // a user but a null password, the password is written as an empty string.
                        if (user != null) {
                            // Xray semantics: `users` present means the server
                            // requires auth, so anonymous hops omit the key.
                            put("users", JSONArray().put(JSONObject().put("user", user).put("pass", pass ?: "")))
                        }
                    },
            ),
        )

    /**
     * The HTTP outbound has no stream of its own. When tls is set, a Stream is made with security
     * "tls" and the server address as SNI.
     */
    private fun httpOutbound(profile: HttpProfile): JSONObject =
        JSONObject()
            .put("protocol", "http")
            .put(
                "settings",
                proxyServer(profile.address, profile.port, profile.username, profile.password),
            )
            .apply {
                if (profile.tls) {
                    // Because this goes through streamSettings, fragmentsHello also applies here,
                    // and the tls branch's allowInsecure check applies too.
                    put("streamSettings", streamSettings(Stream(security = "tls", sni = profile.address)))
                }
            }

    /**
     * VLESS puts address, port, id and encryption flat in settings, then adds the profile's full
     * stream settings.
     */
    private fun vlessOutbound(profile: VlessProfile): JSONObject {
        return JSONObject()
            .put("protocol", "vless")
            .put(
                "settings",
                JSONObject()
                    .put("address", profile.address)
                    .put("port", profile.port)
                    .put("id", profile.id)
                    .put("encryption", profile.encryption)
                    .apply {
                        // flow is added only when present, so profiles without it get no flow key.
                        if (profile.flow != null) {
                            put("flow", profile.flow)
                        }
                    },
            )
            .put("streamSettings", streamSettings(profile.stream))
    }

    /**
     * VMess writes its cipher choice under "security" in settings. This is separate from the
     * stream's own security field.
     */
    private fun vmessOutbound(profile: VmessProfile): JSONObject =
        JSONObject()
            .put("protocol", "vmess")
            .put(
                "settings",
                JSONObject()
                    .put("address", profile.address)
                    .put("port", profile.port)
                    .put("id", profile.id)
                    .put("security", profile.security),
            )
            .put("streamSettings", streamSettings(profile.stream))

    /**
     * Trojan gets its TLS, transport and fragment handling from streamSettings.
     */
    private fun trojanOutbound(profile: TrojanProfile): JSONObject =
        JSONObject()
            .put("protocol", "trojan")
            .put(
                "settings",
                JSONObject()
                    .put("address", profile.address)
                    .put("port", profile.port)
                    .put("password", profile.password),
            )
            .put("streamSettings", streamSettings(profile.stream))

    /**
     * Shadowsocks gets no streamSettings at all, so no transport, TLS or fragment block is made
     * for it.
     */
    private fun shadowsocksOutbound(profile: ShadowsocksProfile): JSONObject =
        JSONObject()
            .put("protocol", "shadowsocks")
            .put(
                "settings",
                JSONObject()
                    .put("address", profile.address)
                    .put("port", profile.port)
                    .put("method", profile.method)
                    .put("password", profile.password),
            )

    /** Xray-core hysteria2 outbound. It is a QUIC transport, so the TLS
     * stream (SNI/pin) applies; salamander and port hopping ride in the
     * finalmask udp settings. */
    private fun hysteria2Outbound(profile: Hysteria2Profile): JSONObject {
        // The common stream settings are built first, and then hysteriaSettings with version 2 and
        // the auth string is added to the same object.
        val streamSettings = streamSettings(profile.stream).put(
            "hysteriaSettings",
            JSONObject().put("version", 2).put("auth", profile.auth),
        )
        // Masks are added in a fixed order: salamander when an obfs password is set, then udphop
        // when port hopping is set.
        val udpMasks = JSONArray()
        profile.obfsPassword?.let {
            udpMasks.put(
                JSONObject()
                    .put("type", "salamander")
                    .put("settings", JSONObject().put("password", it)),
            )
        }
        // The hop mode is fixed to intervalRemote. The interval is written as the string "30", and
        // the profile's portHopping value goes in unchanged as remotePorts.
        profile.portHopping?.let {
            udpMasks.put(
                JSONObject()
                    .put("type", "udphop")
                    .put(
                        "settings",
                        JSONObject()
                            .put("mode", "intervalRemote")
                            .put("interval", "30")
                            .put("remotePorts", it),
                    ),
            )
        }
        // finalmask is written only when at least one mask exists, so a plain Hysteria2 profile
        // gets no empty udp array.
        if (udpMasks.length() > 0) {
            streamSettings.put("finalmask", JSONObject().put("udp", udpMasks))
        }
        // version 2 is written both in settings and in hysteriaSettings.
        return JSONObject()
            .put("protocol", "hysteria")
            .put(
                "settings",
                JSONObject().put("address", profile.address).put("port", profile.port).put("version", 2),
            )
            .put("streamSettings", streamSettings)
    }

    /**
     * The endpoint is built as host:port. An address such as 2001:db8::1 with port 51820 becomes
     * "[2001:db8::1]:51820", while example.org stays "example.org:51820".
     */
    private fun wireGuardOutbound(profile: WireGuardProfile): JSONObject {
        // A raw IPv6 endpoint must render as [::1]:port.
        val endpointHost = if (':' in profile.address) "[${profile.address}]" else profile.address
        // There is always exactly one peer. putOpt drops preSharedKey when it is null.
        val peer = JSONObject()
            .put("publicKey", profile.publicKey)
            .put("endpoint", "$endpointHost:${profile.port}")
            .putOpt("preSharedKey", profile.preSharedKey)
        // Each entry in localAddresses becomes one element of the address array. mtu and reserved
        // are left out when null, so Xray's defaults apply.
        val settings = JSONObject()
            .put("secretKey", profile.secretKey)
            .put("address", JSONArray(profile.localAddresses))
            .put("peers", JSONArray().put(peer))
            .putOpt("mtu", profile.mtu)
            .putOpt("reserved", profile.reserved?.let { JSONArray(it) })
        // WireGuard gets no streamSettings.
        return JSONObject().put("protocol", "wireguard").put("settings", settings)
    }

    /**
     * network and security are copied as given. A network other than ws, grpc, httpupgrade or
     * xhttp gets no transport settings object.
     */
    fun streamSettings(stream: Stream): JSONObject {
        // In the grpc branch, serviceName falls back to an empty string, and multiMode is always
        // written. In the xhttp branch, xhttpExtra is parsed with JSONObject(String), which throws
        // JSONException on malformed JSON.
        val ss = JSONObject()
            .put("network", stream.network)
            .put("security", stream.security)

        // All network settings rely on putOpt dropping null values.
        when (stream.network) {
            "ws" -> ss.put("wsSettings", hostPath(stream))
            "grpc" -> ss.put(
                "grpcSettings",
                JSONObject()
                    .put("serviceName", stream.serviceName ?: "")
                    .put("multiMode", stream.grpcMultiMode)
                    .putOpt("authority", stream.authority),
            )
            "httpupgrade" -> ss.put("httpupgradeSettings", hostPath(stream))
            "xhttp" -> ss.put(
                "xhttpSettings",
                hostPath(stream)
                    .putOpt("mode", stream.xhttpMode)
                    // Extra settings given as a raw JSON string.
                    .putOpt("extra", stream.xhttpExtra?.let { JSONObject(it) }),
            )
        }

        // A security value other than tls or reality, such as none, adds no security block.
        when (stream.security) {
            "tls" -> {
                // alpn is written only when the list is non-empty, so an empty list leaves Xray's
                // default ALPN in place.
                val tls = JSONObject()
                    .putOpt("serverName", stream.sni)
                    .putOpt("fingerprint", stream.fingerprint)
                    .putOpt("alpn", stream.alpn.takeIf { it.isNotEmpty() }?.let { JSONArray(it) })
                    .putOpt("pinnedPeerCertSha256", stream.pinnedCertSha256)
                    .putOpt("verifyPeerCertByName", stream.verifyPeerCertByName)
                // allowInsecure itself is never written to the JSON. With allowInsecure true and a
                // pin present, the config is accepted and the pin is sent as pinnedPeerCertSha256.
                // With no pin, build fails with ConfigException before tlsSettings is attached.
                if (stream.allowInsecure && stream.pinnedCertSha256 == null) {
                    // Insecure TLS is refused unless a certificate pin is given.
                    throw ConfigException("insecure link needs certificate pin (pinnedPeerCertSha256)")
                }
                // In the reality branch, fingerprint is always present and falls back to "chrome".
                // The other REALITY fields are left out when null.
                ss.put("tlsSettings", tls)
            }
            "reality" -> ss.put(
                "realitySettings",
                JSONObject()
                    .putOpt("serverName", stream.sni)
                    .put("fingerprint", stream.fingerprint ?: "chrome")
                    .putOpt("publicKey", stream.publicKey)
                    .putOpt("shortId", stream.shortId)
                    .putOpt("spiderX", stream.spiderX)
                    .putOpt("mldsa65Verify", stream.mldsa65Verify),
            )
        }
        // For example, security "tls" with network "ws" gets fragmentation. Security "tls" with
        // network "xhttp" and "h3" in alpn does not, and neither does security "none".
        if (fragmentsHello(stream)) {
            // TLS_HELLO_FRAGMENT is a getter, so each config gets a fresh JSONObject and no
            // mutable instance is shared between configs. It asks for the tlshello packets to be
            // split into pieces of length "10-20", with delay 0.
            ss.put("finalmask", JSONObject().put("tcp", JSONArray().put(TLS_HELLO_FRAGMENT)))
        }
        return ss
    }

    // TLS ClientHello fragmentation against basic DPI.
    private val TLS_HELLO_FRAGMENT: JSONObject
        get() = JSONObject()
            .put("type", "fragment")
            .put(
                "settings",
                JSONObject().put("packets", "tlshello").put("length", "10-20").put("delay", 0),
            )

    /**
     * Both host and path are optional. With neither set, the transport settings object is empty,
     * and the xhttp branch can still add mode and extra to it.
     */
    private fun hostPath(stream: Stream): JSONObject =
        JSONObject().putOpt("host", stream.host).putOpt("path", stream.path)
}
