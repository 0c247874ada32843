package com.callenex.vpn.data;

import com.callenex.vpn.config.LocalSocks;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

/**
 * Health check by real data transfer instead of a ping:
 * a body is downloaded through the local SOCKS proxy and we look at how many bytes arrived.
 */
public final class BulkProbe {
    public static final BulkProbe INSTANCE = new BulkProbe();

    private static final List<String> URLS = Arrays.asList(
            "https://speed.cloudflare.com/__down?bytes=65536",
            "https://api.vpn-service.example/site/screen-ru-2.png"
    );

    private BulkProbe() {}

    /**
     * Does the node pass the bulk probe?
     *
     * We try each URL in turn and are satisfied by the first one that works.
     * An error counts as a failure.
     */
    public static boolean passes(LocalSocks local) {
        for (String url : URLS) {
            boolean ok;
            try {
                ok = INSTANCE.download(url, local);
            } catch (Throwable e) {
                ok = false;
            }
            if (ok) {
                return true;
            }
        }
        return false;
    }

    /**
     * The body is read into a reusable buffer and thrown away;
     * the result depends on how many bytes came in before the deadline.
     */
    private boolean download(String url, LocalSocks local) throws IOException {
        SocksAuth.INSTANCE.install(local);
        HttpURLConnection conn = (HttpURLConnection) new URL(url)
                .openConnection(new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", local.getPort())));
        try {
            long deadline = System.currentTimeMillis() + AutoSwitch.BULK_TIMEOUT_MS;
            conn.setConnectTimeout(AutoSwitch.BULK_TIMEOUT_MS);
            conn.setReadTimeout(AutoSwitch.BULK_TIMEOUT_MS);
            conn.setRequestProperty("User-Agent", "CalleNex/1.15");
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                return false;
            }
            int got = 0;
            byte[] buf = new byte[16 * 1024];
            try (InputStream input = conn.getInputStream()) {
                while (got < AutoSwitch.BULK_MIN_BYTES && System.currentTimeMillis() < deadline) {
                    int n = input.read(buf);
                    if (n < 0) {
                        break;
                    }
                    got += n;
                }
            }
            return got >= AutoSwitch.BULK_MIN_BYTES;
        } finally {
            conn.disconnect();
        }
    }
}
