package com.callenex.vpn.config

/**
 * Routes the tun takes: everything, or everything but the local network (private, loopback,
 * link-local and multicast ranges), which then stays on the phone's own network.
 */
object Routes {
    data class Route(val address: String, val prefix: Int)

    val ALL_V4 = listOf(Route("0.0.0.0", 0))
    val ALL_V6 = listOf(Route("::", 0))

    /** IPv4 less 0/8, 10/8, 127/8, 169.254/16, 172.16/12, 192.168/16 and 224/3 (multicast, reserved). */
    val BYPASS_LAN_V4: List<Route> = outside(
        listOf("0.0.0.0/8", "10.0.0.0/8", "127.0.0.0/8", "169.254.0.0/16", "172.16.0.0/12", "192.168.0.0/16", "224.0.0.0/3"),
    )

    /** Global unicast only: leaves out loopback, unique-local, link-local and multicast. */
    val BYPASS_LAN_V6 = listOf(Route("2000::", 3))

    /** The fewest IPv4 blocks that cover the whole space less [lan]. */
    private fun outside(lan: List<String>): List<Route> {
        val blocks = lan.map { cidr ->
            val start = cidr.substringBefore('/').split('.').fold(0L) { acc, part -> acc * 256 + part.toLong() }
            start to start + (1L shl (32 - cidr.substringAfter('/').toInt()))
        }
        val routes = ArrayList<Route>()
        fun walk(start: Long, prefix: Int) {
            val end = start + (1L shl (32 - prefix))
            when {
                blocks.none { (s, e) -> s < end && start < e } ->
                    routes += Route(listOf(24, 16, 8, 0).joinToString(".") { ((start shr it) and 255).toString() }, prefix)
                blocks.any { (s, e) -> s <= start && end <= e } -> Unit
                else -> {
                    walk(start, prefix + 1)
                    walk(start + (1L shl (31 - prefix)), prefix + 1)
                }
            }
        }
        walk(0, 0)
        return routes
    }
}
