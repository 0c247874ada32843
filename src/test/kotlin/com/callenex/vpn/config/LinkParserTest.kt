package com.callenex.vpn.config

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LinkParserTest {
    private val id = "0f2a3b4c-1111-2222-3333-444455556666"
    private fun b64(s: String) = java.util.Base64.getEncoder().encodeToString(s.toByteArray())

    @Test
    fun aLinkOfEachKindParsesToItsProfile() {
        assertEquals(
            VlessProfile("g", "v.example", 443, id, "none", null, Stream(network = "grpc", security = "tls",
                sni = "v.example", serviceName = "svc", grpcMultiMode = true, authority = "a.example",
                pinnedCertSha256 = "AB12", verifyPeerCertByName = "n.example")),
            LinkParser.parse("vless://$id@v.example:443?type=grpc&security=tls&sni=v.example&serviceName=svc" +
                "&mode=multi&authority=a.example&pcs=AB12&vcn=n.example&encryption=none#g"),
        )
        val vmessJson = """{"v":"2","ps":"vm","add":"vm.example","port":"443","id":"$id","scy":"",
            "net":"ws","host":"cdn.example","path":"/p","tls":"tls","sni":"cdn.example"}"""
        assertEquals(
            VmessProfile("vm", "vm.example", 443, id, "auto",
                Stream(network = "ws", security = "tls", sni = "cdn.example", host = "cdn.example", path = "/p")),
            LinkParser.parse("vmess://" + b64(vmessJson)),
        )
        // No security key: trojan is TLS. No name: host:port.
        assertEquals(TrojanProfile("t.example:443", "t.example", 443, "p+w", Stream(security = "tls")),
            LinkParser.parse("trojan://p+w@t.example:443"))
        assertEquals(ShadowsocksProfile("old", "s.example", 8388, "aes-256-gcm", "pw"),
            LinkParser.parse("ss://" + b64("aes-256-gcm:pw@s.example:8388") + "#old"))
        assertEquals(ShadowsocksProfile("s.example:8388", "s.example", 8388, "aes-256-gcm", "?>?"),
            LinkParser.parse("ss://" + b64("aes-256-gcm:?>?") + "@s.example:8388"))
        assertEquals(ShadowsocksProfile("new", "s.example", 8388, "2022-blake3-aes-128-gcm", "k/y="),
            LinkParser.parse("ss://2022-blake3-aes-128-gcm:k%2Fy%3D@s.example:8388/?#new"))
        assertEquals(
            Hysteria2Profile("h", "h.example", 443, "a", Stream(network = "hysteria", security = "tls",
                allowInsecure = true, pinnedCertSha256 = "CD34")),
            LinkParser.parse("hy2://a@h.example:443/?insecure=1&pinSHA256=CD34#h"),
        )
        assertEquals(SocksProfile("s", "s.example", 1080), LinkParser.parse("socks5://s.example:1080#s"))
        assertEquals(SocksProfile("b", "s.example", 1080, "user", "pa:ss"),
            LinkParser.parse("socks://" + b64("user:pa:ss") + "@s.example:1080#b"))
        assertEquals(HttpProfile("p", "p.example", 3128, "u", "p w", tls = true),
            LinkParser.parse("https://u:p%20w@p.example:3128#p"))
        assertEquals(
            WireGuardProfile("wg", "2001:db8::7", 51820, "sk+/=", "pk=", null, listOf("10.7.0.2/32", "fd00::2/128"),
                1280, listOf(1, 2, 3)),
            LinkParser.parse("wireguard://sk%2B%2F%3D@[2001:db8::7]:51820?publickey=pk%3D" +
                "&address=10.7.0.2%2F32,fd00::2%2F128&mtu=1280&reserved=1,2,3#wg"),
        )
    }

    @Test
    fun linksWrittenFromSubscriptionsParseBackToTheSameServer() {
        val clash = """
            proxies:
              - {name: NL reality, type: vless, server: nl.example, port: 443, uuid: $id, network: tcp, tls: true,
                 flow: xtls-rprx-vision, servername: www.example.com, client-fingerprint: chrome,
                 reality-opts: {public-key: PUBKEY, short-id: ab12}}
              - {name: SS 2022, type: ss, server: "2001:db8::5", port: 8388, cipher: 2022-blake3-aes-128-gcm, password: "pa:ss+w/="}
              - {name: hy, type: hysteria2, server: hy.example, port: 443, password: secret, sni: hy.example,
                 obfs: salamander, obfs-password: salt, ports: 20000-30000}
              - {name: socks, type: socks5, server: "::1", port: 1080, username: u s, password: "p@ss:1"}
        """.trimIndent()
        assertEquals(
            listOf(
                VlessProfile("NL reality", "nl.example", 443, id, "none", "xtls-rprx-vision", Stream(security = "reality",
                    sni = "www.example.com", fingerprint = "chrome", publicKey = "PUBKEY", shortId = "ab12")),
                ShadowsocksProfile("SS 2022", "2001:db8::5", 8388, "2022-blake3-aes-128-gcm", "pa:ss+w/="),
                Hysteria2Profile("hy", "hy.example", 443, "secret", Stream(network = "hysteria", security = "tls",
                    sni = "hy.example"), "salt", "20000-30000"),
                SocksProfile("socks", "::1", 1080, "u s", "p@ss:1"),
            ),
            ForeignSubscription.INSTANCE.clashLinks(clash).map(LinkParser::parse),
        )
        val singBox = """{"outbounds": [
            {"type": "vmess", "tag": "vm ws", "server": "vm.example", "server_port": 8443, "uuid": "$id",
             "security": "aes-128-gcm", "tls": {"enabled": true, "server_name": "cdn.example", "alpn": ["h2", "http/1.1"]},
             "transport": {"type": "ws", "path": "/ws?ed=2048", "headers": {"Host": "cdn.example"}}},
            {"type": "trojan", "tag": "tj", "server": "tj.example", "server_port": 443, "password": "pw",
             "tls": {"enabled": true, "server_name": "tj.example", "utls": {"fingerprint": "firefox"}},
             "transport": {"type": "grpc", "service_name": "svc"}},
            {"type": "direct", "tag": "direct"}]}"""
        assertEquals(
            listOf(
                VmessProfile("vm ws", "vm.example", 8443, id, "aes-128-gcm", Stream(network = "ws", security = "tls",
                    sni = "cdn.example", alpn = listOf("h2", "http/1.1"), host = "cdn.example", path = "/ws?ed=2048")),
                TrojanProfile("tj", "tj.example", 443, "pw", Stream(network = "grpc", security = "tls",
                    sni = "tj.example", fingerprint = "firefox", serviceName = "svc")),
            ),
            ForeignSubscription.INSTANCE.singBoxLinks(singBox).map(LinkParser::parse),
        )
        val xray = """{"remarks": "DE", "outbounds": [{"protocol": "vless", "settings": {"vnext": [{"address": "de.example",
            "port": 443, "users": [{"id": "$id", "encryption": "none"}]}]}, "streamSettings": {"network": "splithttp",
            "security": "tls", "splithttpSettings": {"path": "/x", "host": "de.example", "mode": "packet-up",
            "extra": {"xPaddingBytes": "100-1000"}}, "tlsSettings": {"serverName": "de.example", "alpn": ["h3"]}}},
            {"protocol": "freedom"}]}"""
        assertEquals(
            listOf(VlessProfile("DE", "de.example", 443, id, "none", null, Stream(network = "xhttp", security = "tls",
                sni = "de.example", alpn = listOf("h3"), host = "de.example", path = "/x", xhttpMode = "packet-up",
                xhttpExtra = """{"xPaddingBytes":"100-1000"}"""))),
            XrayJsonSubscription.INSTANCE.toLinks(xray).map(LinkParser::parse),
        )
        assertEquals(SocksProfile("[2001:db8::1]:1080", "2001:db8::1", 1080, "u", "p w"),
            LinkParser.parse(ManualLink.INSTANCE.socks5(" ", "[2001:db8::1]", "1080", "u", "p w")))
    }

    @Test
    fun badLinksAndBadManualInputGiveTheMappedMessages() {
        fun message(block: () -> Any?) = assertThrows(IllegalArgumentException::class.java) { block() }.message!!
        assertEquals("bad link: no scheme", message { LinkParser.parse("hello") })
        assertEquals("unsupported link type: tuic", message { LinkParser.parse("tuic://x@h.example:443") })
        assertEquals("no host in link", message { LinkParser.parse("vless://$id@:443") })
        assertEquals("bad port: '0'", message { LinkParser.parse("trojan://pw@t.example:0") })
        assertEquals("bad link: no id", message { LinkParser.parse("vless://v.example:443") })
        assertEquals("unsupported: shadowsocks plugin", message { LinkParser.parse("ss://YTpi@s.example:1/?plugin=obfs") })
        // A subscription address is not an HTTP proxy.
        assertEquals("unsupported: a web address, not a proxy link", message { LinkParser.parse("https://sub.example/s/abc") })
        assertEquals("unsupported: a web address, not a proxy link", message { LinkParser.parse("https://sub.example") })

        val manual = ManualLink.INSTANCE
        assertEquals("bad host", message { manual.socks5("", " [] ", "1080", "", "") })
        assertEquals("bad host", message { manual.socks5("", "a b", "1080", "", "") })
        assertEquals("bad port", message { manual.socks5("", "h", "70000", "", "") })
        assertEquals("no password", message { manual.socks5("", "h", "1", "u", "") })
        assertEquals("no user", message { manual.socks5("", "h", "1", "", "p") })
        assertEquals("bad user", message { manual.socks5("", "h", "1", "u:x", "p") })
        assertEquals("bad base64", message { Base64.INSTANCE.decode("not*base64") })
    }
}
