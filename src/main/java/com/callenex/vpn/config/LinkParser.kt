package com.callenex.vpn.config

import org.json.JSONObject
import java.net.URLDecoder

/**
 * Reads one share link into a [Profile]: vless, vmess (URL and base64-JSON forms), trojan, ss
 * (SIP002 and the older all-base64 form), hysteria2/hy2, socks5/socks, http/https proxies and
 * wireguard. Bad input throws [LinkParseException], whose message holds one of the phrases
 * VpnErrors maps: "unsupported", "bad link", "no host" or "bad port".
 */
object LinkParser {

    fun parse(link: String): Profile {
        val text = link.trim()
        return when (val scheme = text.substringBefore("://", "").lowercase()) {
            "vless" -> vless(split(text))
            "vmess" -> vmess(text)
            "trojan" -> trojan(split(text))
            "ss" -> shadowsocks(text)
            "hysteria2", "hy2" -> hysteria2(split(text))
            "socks5", "socks" -> socks(split(text))
            "http", "https" -> http(text, scheme == "https")
            "wireguard" -> wireGuard(split(text))
            "" -> throw LinkParseException("bad link: no scheme")
            else -> throw LinkParseException("unsupported link type: $scheme")
        }
    }

    /**
     * A link as scheme://userinfo@host:port/path?query#name. [user] stays percent-encoded (its
     * colon may separate two encoded parts); query values and the name are decoded, blank query
     * values are left out, and a missing name becomes host:port.
     */
    private class Parts(
        val user: String?,
        val host: String,
        val port: Int,
        val path: String,
        val query: Map<String, String>,
        val name: String,
    )

    private fun split(link: String): Parts {
        val rest = link.substringAfter("://")
        val body = rest.substringBefore('#')
        val hierarchy = body.substringBefore('?')
        // Userinfo ends at the last '@' (standard base64 in it may hold a '/').
        val user = if ('@' in hierarchy) hierarchy.substringBeforeLast('@') else null
        val hostPort = hierarchy.substringAfterLast('@').substringBefore('/')
        val (host, portText) = if (hostPort.startsWith("[")) {
            val close = hostPort.indexOf(']')
            if (close < 0) throw LinkParseException("bad link: no closing ]")
            hostPort.substring(1, close) to hostPort.substring(close + 1).removePrefix(":")
        } else {
            hostPort.substringBeforeLast(':') to hostPort.substringAfterLast(':', "")
        }
        if (host.isEmpty()) throw LinkParseException("no host in link")
        val port = port(portText)
        val query = body.substringAfter('?', "").split('&')
            .filter { '=' in it }
            .associate { decode(it.substringBefore('=')) to decode(it.substringAfter('=')) }
            .filterValues { it.isNotEmpty() }
        val name = decode(rest.substringAfter('#', "")).trim().ifEmpty { hostPort(host, port) }
        return Parts(user, host, port, hierarchy.substringAfterLast('@').substring(hostPort.length), query, name)
    }

    private fun port(text: String): Int =
        text.toIntOrNull()?.takeIf { it in 1..65535 } ?: throw LinkParseException("bad port: '$text'")

    private fun hostPort(host: String, port: Int) = if (':' in host) "[$host]:$port" else "$host:$port"

    /** Percent-decoding that keeps '+' (the app's links write a space as %20). */
    private fun decode(s: String): String = try {
        URLDecoder.decode(s.replace("+", "%2B"), "UTF-8")
    } catch (e: IllegalArgumentException) {
        throw LinkParseException("bad link: bad escape in '$s'")
    }

    private fun base64(s: String): String = try {
        Base64.INSTANCE.decodeToString(s)
    } catch (e: IllegalArgumentException) {
        throw LinkParseException("bad link: bad base64")
    }

    /** The query keys of the Xray share-link dialect the app's converters write. */
    private fun stream(q: Map<String, String>, security: String): Stream {
        val network = when (val type = q["type"] ?: "tcp") {
            "raw" -> "tcp"
            "splithttp" -> "xhttp"
            else -> type
        }
        return Stream(
            network = network,
            security = q["security"] ?: security,
            sni = q["sni"],
            fingerprint = q["fp"],
            alpn = q["alpn"]?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty(),
            allowInsecure = q["allowInsecure"] in setOf("1", "true") || q["insecure"] in setOf("1", "true"),
            pinnedCertSha256 = q["pcs"] ?: q["pinSHA256"],
            verifyPeerCertByName = q["vcn"],
            publicKey = q["pbk"],
            shortId = q["sid"],
            spiderX = q["spx"],
            mldsa65Verify = q["pqv"],
            host = q["host"],
            path = q["path"],
            serviceName = q["serviceName"],
            grpcMultiMode = network == "grpc" && q["mode"] == "multi",
            authority = q["authority"],
            xhttpMode = q["mode"].takeIf { network == "xhttp" },
            xhttpExtra = q["extra"],
        )
    }

    private fun credential(p: Parts, what: String): String =
        p.user?.let(::decode)?.ifEmpty { null } ?: throw LinkParseException("bad link: no $what")

    private fun vless(p: Parts) = VlessProfile(
        p.name, p.host, p.port,
        id = credential(p, "id"),
        encryption = p.query["encryption"] ?: "none",
        flow = p.query["flow"],
        stream = stream(p.query, "none"),
    )

    private fun trojan(p: Parts) = TrojanProfile(
        p.name, p.host, p.port,
        password = credential(p, "password"),
        stream = stream(p.query, "tls"),
    )

    /** vmess://id@host:port?...&encryption=cipher#name, or vmess://base64({"add":..,"id":..}). */
    private fun vmess(link: String): VmessProfile {
        if ('@' in link.substringBefore('#')) {
            val p = split(link)
            return VmessProfile(p.name, p.host, p.port, credential(p, "id"), p.query["encryption"] ?: "auto", stream(p.query, "none"))
        }
        val json = try {
            JSONObject(base64(link.substringAfter("://").substringBefore('#')))
        } catch (e: org.json.JSONException) {
            throw LinkParseException("bad link: vmess body is not JSON")
        }
        val net = json.optString("net")
        // That form keeps the gRPC service name in "path".
        val query = mapOf(
            "type" to net,
            "security" to json.optString("tls"),
            "host" to json.optString("host"),
            (if (net == "grpc") "serviceName" else "path") to json.optString("path"),
            "sni" to json.optString("sni"),
            "alpn" to json.optString("alpn"),
            "fp" to json.optString("fp"),
        ).filterValues { it.isNotEmpty() }
        val address = json.optString("add").ifEmpty { throw LinkParseException("no host in link") }
        val port = port(json.optString("port"))
        val id = json.optString("id").ifEmpty { throw LinkParseException("bad link: no id") }
        val name = json.optString("ps").trim().ifEmpty { hostPort(address, port) }
        return VmessProfile(name, address, port, id, json.optString("scy").ifEmpty { "auto" }, stream(query, "none"))
    }

    /** SIP002 (userinfo base64 or percent-encoded method:password) or ss://base64(all)#name. */
    private fun shadowsocks(link: String): ShadowsocksProfile {
        val body = link.substringAfter("://").substringBefore('#')
        val tag = link.substring(link.substringBefore('#').length)
        val p = split(if ('@' in body) link else "ss://" + base64(body) + tag)
        if (p.query["plugin"] != null) throw LinkParseException("unsupported: shadowsocks plugin")
        val user = p.user?.let(::decode) ?: throw LinkParseException("bad link: no method")
        val info = if (':' in user) user else base64(user)
        val method = info.substringBefore(':')
        if (method.isEmpty() || ':' !in info) throw LinkParseException("bad link: no method")
        return ShadowsocksProfile(p.name, p.host, p.port, method, info.substringAfter(':'))
    }

    private fun hysteria2(p: Parts) = Hysteria2Profile(
        p.name, p.host, p.port,
        auth = p.user?.let(::decode).orEmpty(),
        stream = stream(p.query - "type" - "security", "tls").copy(network = "hysteria"),
        obfsPassword = p.query["obfs-password"].takeIf { p.query["obfs"] == "salamander" },
        portHopping = p.query["mport"],
    )

    /** user:pass (each part percent-encoded) or base64 of "user:pass"; no user means anonymous. */
    private fun userPass(p: Parts): Pair<String?, String?> {
        val raw = p.user ?: return null to null
        if (':' !in raw) {
            val plain = runCatching { base64(decode(raw)) }.getOrNull()
            if (plain != null && ':' in plain) return plain.substringBefore(':') to plain.substringAfter(':')
        }
        val user = decode(raw.substringBefore(':')).ifEmpty { return null to null }
        return user to decode(raw.substringAfter(':', ""))
    }

    private fun socks(p: Parts): SocksProfile {
        val (user, pass) = userPass(p)
        return SocksProfile(p.name, p.host, p.port, user, pass)
    }

    /**
     * http(s)://[user:pass@]host:port[#name]. An address with a path or a query, or without a
     * port, is a web address (a subscription, say), not a proxy.
     */
    private fun http(link: String, tls: Boolean): HttpProfile {
        val p = try {
            split(link).takeIf { it.path.trim('/').isEmpty() && '?' !in link.substringBefore('#') }
        } catch (e: LinkParseException) {
            null
        } ?: throw LinkParseException("unsupported: a web address, not a proxy link")
        val (user, pass) = userPass(p)
        return HttpProfile(p.name, p.host, p.port, user, pass, tls)
    }

    /** wireguard://secretKey@host:port?publickey=&address=a,b[&presharedkey=&mtu=&reserved=1,2,3]#name */
    private fun wireGuard(p: Parts): WireGuardProfile {
        val q = p.query
        return WireGuardProfile(
            p.name, p.host, p.port,
            secretKey = credential(p, "secret key"),
            publicKey = q["publickey"] ?: throw LinkParseException("bad link: no public key"),
            preSharedKey = q["presharedkey"],
            localAddresses = q["address"]?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }
                ?.ifEmpty { null } ?: throw LinkParseException("bad link: no address"),
            mtu = q["mtu"]?.toIntOrNull(),
            reserved = q["reserved"]?.split(',')?.map { it.trim().toIntOrNull() ?: throw LinkParseException("bad link: bad reserved") },
        )
    }
}
