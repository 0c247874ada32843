package com.callenex.vpn.config

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.yaml.snakeyaml.Yaml
import java.net.InetAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class XrayConfigTest {
    private val id = "0f2a3b4c-1111-2222-3333-444455556666"
    /**
     * Expected finalmask block inside the VLESS-over-TCP stream settings, kept apart so it can be
     * spliced into the larger expected string.
     */
    private val fragment = """"finalmask":{"tcp":[{"type":"fragment","settings":{"packets":"tlshello","length":"10-20","delay":0}}]}"""

    @Test
    fun buildGivesInboundOutboundDnsAndRoutingForVlessReality() {
        val profile = LinkParser.parse("vless://$id@r.example:443?type=tcp&security=reality&sni=www.example.com" +
            "&pbk=PK&sid=ab&encryption=none&flow=xtls-rprx-vision#r")
        val socks = LocalSocks(10808, "user", "pass")
        // ipv6 = true gives queryStrategy UseIP below; the build without options gets UseIPv4.
        val cfg = JSONObject(XrayConfig.build(profile, CoreOptions(ipv6 = true, dns = "tcp://dns.example"), socks))

        assertEquals("""{"servers":["tcp:\/\/dns.example"],"queryStrategy":"UseIP"}""", cfg.getJSONObject("dns").toString())
        assertEquals(
            """{"tag":"socks-in","listen":"127.0.0.1","port":10808,"protocol":"socks","settings":{"auth":"password",""" +
                """"accounts":[{"user":"user","pass":"pass"}],"udp":true},"sniffing":{"enabled":true,"destOverride":["http","tls"]}}""",
            cfg.getJSONArray("inbounds").getJSONObject(0).toString(),
        )
        val outbounds = cfg.getJSONArray("outbounds")
        // The proxy outbound puts address, port, id, encryption and flow straight into settings,
        // and realitySettings gains fingerprint "chrome", which the link does not give.
        assertEquals(
            """{"protocol":"vless","settings":{"address":"r.example","port":443,"id":"$id","encryption":"none",""" +
                """"flow":"xtls-rprx-vision"},"streamSettings":{"network":"tcp","security":"reality","realitySettings":""" +
                """{"serverName":"www.example.com","fingerprint":"chrome","publicKey":"PK","shortId":"ab"},$fragment},"tag":"proxy"}""",
            outbounds.getJSONObject(0).toString(),
        )
        assertEquals("""{"tag":"dns-out","protocol":"dns"}""", outbounds.getJSONObject(1).toString())
        assertEquals(
            """{"rules":[{"type":"field","inboundTag":["socks-in"],"port":"53","outboundTag":"dns-out"}]}""",
            cfg.getJSONObject("routing").toString(),
        )
        // tun2socks logs in to the same inbound.
        val hev = Yaml().load<Map<String, Map<String, Any>>>(XrayConfig.hevYaml(1500, "10.9.0.2", "fd00::2", socks))
        // The socks5 section must repeat the inbound's port, loopback address and credentials, or
        // tun2socks could not log in.
        assertEquals(mapOf("port" to 10808, "address" to "127.0.0.1", "udp" to "udp", "username" to "user", "password" to "pass"),
            hev["socks5"])
        assertEquals("fd00::2", hev["tunnel"]!!["ipv6"])
    }

    @Test
    fun buildGivesShadowsocksNoStreamAndAFreshLoopbackInbound() {
        // Built from a profile alone, so DNS, IPv6 and the local SOCKS account all come from
        // defaults.
        val cfg = JSONObject(XrayConfig.build(LinkParser.parse("ss://YWVzLTEyOC1nY206cHc@s.example:8388#s")))
        // org.json escapes every slash as \/ in toString, so the default server is escaped the
        // same way before comparing.
        assertEquals("""{"servers":["${Dns.INSTANCE.getDEFAULT().replace("/", "\\/")}"],"queryStrategy":"UseIPv4"}""",
            cfg.getJSONObject("dns").toString())
        assertEquals(
            """{"protocol":"shadowsocks","settings":{"address":"s.example","port":8388,"method":"aes-128-gcm","password":"pw"},"tag":"proxy"}""",
            cfg.getJSONArray("outbounds").getJSONObject(0).toString(),
        )
        val inbound = cfg.getJSONArray("inbounds").getJSONObject(0)
        val account = inbound.getJSONObject("settings").getJSONArray("accounts").getJSONObject(0)
        // Without a LocalSocks the account is generated: both user and pass must be at least eight
        // letters or digits.
        assertTrue(Regex("[A-Za-z0-9]{8,}").matches(account.getString("user")) && Regex("[A-Za-z0-9]{8,}").matches(account.getString("pass")))
        // Binding a ServerSocket on that loopback port fails if the port is taken, so this proves
        // the generated port was free.
        ServerSocket(inbound.getInt("port"), 1, InetAddress.getByName("127.0.0.1")).close()
    }

    @Test
    fun otherKindsGetTheirStreamAndInsecureTlsNeedsAPin() {
        val hy = JSONObject(XrayConfig.buildForDelayTest(
            LinkParser.parse("hysteria2://a@h.example:443/?sni=h.example&obfs=salamander&obfs-password=salt&mport=20000-30000"),
        ))
        // The delay-test config has no inbounds, only the outbound and its stream.
        assertFalse(hy.has("inbounds"))
        // obfs=salamander becomes a salamander mask carrying the obfs-password, and mport
        // 20000-30000 becomes a udphop mask with those remote ports and interval "30".
        assertEquals(
            """{"network":"hysteria","security":"tls","tlsSettings":{"serverName":"h.example"},"hysteriaSettings":""" +
                """{"version":2,"auth":"a"},"finalmask":{"udp":[{"type":"salamander","settings":{"password":"salt"}},""" +
                """{"type":"udphop","settings":{"mode":"intervalRemote","interval":"30","remotePorts":"20000-30000"}}]}}""",
            hy.getJSONArray("outbounds").getJSONObject(0).getJSONObject("streamSettings").toString(),
        )
        // allowInsecure=1 alone is refused with a ConfigException whose message names the
        // certificate pin; adding pcs lets the same link build.
        val error = assertThrows(ConfigException::class.java) {
            XrayConfig.build(LinkParser.parse("trojan://pw@t.example:443?security=tls&allowInsecure=1"))
        }
        assertTrue(error.message!!.contains("certificate pin"))
        XrayConfig.build(LinkParser.parse("trojan://pw@t.example:443?security=tls&allowInsecure=1&pcs=AB12"))
    }

    @Test
    fun bypassLanRoutesCoverPublicAddressesOnly() {
        fun covers(ip: String) = Routes.BYPASS_LAN_V4.count { route ->
            val a = ip.split('.').fold(0L) { acc, p -> acc * 256 + p.toLong() }
            val r = route.address.split('.').fold(0L) { acc, p -> acc * 256 + p.toLong() }
            a shr (32 - route.prefix) == r shr (32 - route.prefix)
        }
        for (ip in listOf("5.6.7.8", "100.64.0.1", "172.32.0.1", "192.169.0.1", "223.255.255.255")) assertEquals(ip, 1, covers(ip))
        for (ip in listOf("0.1.2.3", "10.1.2.3", "127.0.0.1", "169.254.1.1", "172.31.255.255", "192.168.1.1", "224.0.0.1", "250.1.1.1")) {
            assertEquals(ip, 0, covers(ip))
        }
    }
}
