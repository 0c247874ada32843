package com.callenex.vpn.config

/**
 * Transport and TLS/REALITY settings of one server, as XrayConfig.streamSettings renders them.
 * Blank link values are kept as null, so putOpt leaves their keys out.
 */
data class Stream(
    val network: String = "tcp",
    val security: String = "none",
    val sni: String? = null,
    val fingerprint: String? = null,
    val alpn: List<String> = emptyList(),
    val allowInsecure: Boolean = false,
    val pinnedCertSha256: String? = null,
    val verifyPeerCertByName: String? = null,
    val publicKey: String? = null,
    val shortId: String? = null,
    val spiderX: String? = null,
    val mldsa65Verify: String? = null,
    val host: String? = null,
    val path: String? = null,
    val serviceName: String? = null,
    val grpcMultiMode: Boolean = false,
    val authority: String? = null,
    val xhttpMode: String? = null,
    /** Raw JSON text of the xhttp `extra` object. */
    val xhttpExtra: String? = null,
)
