package com.callenex.vpn.data;

import com.callenex.vpn.CalleNexVpnService;
import com.callenex.vpn.config.LocalSocks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.NoRouteToHostException;
import java.net.Proxy;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.Objects;

import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLException;

import kotlin.Result;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;

/**
 * Downloads and parses a subscription URL into server links + metadata.
 *
 * Our own shop host gets the device id verbatim in x-hwid; other hosts get an id
 * derived per host.
 *
 * If the direct download fails with a network error and a local SOCKS proxy is
 * running, the download is retried through that proxy.
 */
public final class SubscriptionFetcher {
    public static final String USER_AGENT = "ExampleClient/1.15";
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes. A body of exactly this size is accepted, and one byte
     * more is rejected.
     */
    private static final int MAX_BYTES = 5 * 1024 * 1024;
    /**
     * Applied separately to connecting and to each read, not to the whole download.
     */
    private static final int TIMEOUT_MS = 15_000;
    public static final SubscriptionFetcher INSTANCE = new SubscriptionFetcher();
    public static final int $stable = 8;
    /**
     * Volatile and copied into a local variable once per request, so a concurrent setDeviceId
     * cannot change the id partway through building the header.
     */
    public static volatile String deviceId;

    private SubscriptionFetcher() {
    }

    private FetchedSubscription fetchOnce(final String url, final LocalSocks socks) throws IOException, NoSuchAlgorithmException {
        URLConnection connection;
        if (socks == null) {
            connection = new URL(url).openConnection();
        } else {
            // Credentials are installed before the proxied connection opens, so the authenticator
            // can answer when the proxy asks.
            SocksAuth.INSTANCE.install(socks);
            connection = new URL(url).openConnection(new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", socks.getPort())));
        }
        connection.getClass();
        // Assumes an http or https URL. Any other scheme fails this cast with ClassCastException,
        // which is not an IOException, so fetch never retries it.
        HttpURLConnection http = (HttpURLConnection) connection;
        try {
            http.setConnectTimeout(TIMEOUT_MS);
            http.setReadTimeout(TIMEOUT_MS);
            http.setInstanceFollowRedirects(true);
            http.setRequestProperty("User-Agent", USER_AGENT);
            http.setRequestProperty("Accept", "*/*");
            String id = deviceId;
            if (id != null) {
                Object hostResult;
                try {
                    hostResult = new URL(url).getHost();
                } catch (Throwable e) {
                    hostResult = new Result.Failure(e);
                }
                // If the URL's host cannot be read, forHost receives an empty string instead of
                // null.
                String host = (String) (hostResult instanceof Result.Failure ? null : hostResult);
                http.setRequestProperty("x-hwid", Shop.INSTANCE.isOurs(url) ? id : DeviceId.INSTANCE.forHost(host == null ? "" : host, id));
            }
            int responseCode = http.getResponseCode();
            // Any status outside 200 to 299, such as 404, becomes "HTTP 404". That is a plain
            // IOException, not a network error, so it never triggers the proxy retry.
            if (200 > responseCode || responseCode >= 300) {
                throw new IOException("HTTP " + responseCode);
            }
            InputStream inputStream = http.getInputStream();
            byte[] body;
            try {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[16384];
                while (true) {
                    int read = inputStream.read(chunk);
                    if (read < 0) {
                        break;
                    }
                    buffer.write(chunk, 0, read);
                    // The size is checked after each chunk of up to 16,384 bytes. The download
                    // therefore stops as soon as the total passes MAX_BYTES instead of reading the
                    // whole body first.
                    if (buffer.size() > MAX_BYTES) {
                        throw new IOException("subscription is too large");
                    }
                }
                body = buffer.toByteArray();
            } catch (Throwable e) {
                // The stream is closed with the original exception passed along, and then that
                // exception is rethrown unchanged.
                CloseableKt.closeFinally(inputStream, e);
                throw e;
            }
            CloseableKt.closeFinally(inputStream, null);
            SubscriptionFormat subscriptionFormat = SubscriptionFormat.INSTANCE;
            // Any missing header arrives as null, and parseHeader and updateHours must accept
            // that.
            return new FetchedSubscription(subscriptionFormat.decode(new String(Objects.requireNonNull(body), Charsets.UTF_8)), http.getHeaderField("profile-title"), Expiry.Companion.parseHeader(http.getHeaderField("subscription-userinfo")), subscriptionFormat.updateHours(http.getHeaderField("profile-update-interval")));
        } finally {
            // Runs on both success and failure, so the connection is always released.
            http.disconnect();
        }
    }

    private boolean isNetworkError(final IOException e) {
        // Besides socket-level failures, SSLException also counts, so a TLS failure on the direct
        // path causes a proxied retry.
        return (e instanceof SocketTimeoutException) || (e instanceof ConnectException) || (e instanceof UnknownHostException) || (e instanceof NoRouteToHostException) || (e instanceof SSLException) || (e instanceof SocketException);
    }

    public FetchedSubscription fetch(String url) {
        try {
            url.getClass();
            // The proxy is looked up once, before the first attempt. If it is null, any failure is
            // rethrown without a retry.
            LocalSocks socks = CalleNexVpnService.Companion.localSocks();
            try {
                return fetchOnce(url, null);
            } catch (IOException e) {
                if (socks == null || !isNetworkError(e)) {
                    throw e;
                }
                return fetchOnce(url, socks);
            }
        } catch (IOException | NoSuchAlgorithmException failure) {
            // sneakyThrow lets the checked IOException escape even though fetch declares no throws
            // clause. Callers that want to handle it must catch Exception or Throwable.
            throw sneakyThrow(failure);
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String id) {
        deviceId = id;
    }

    /** Rethrows any throwable without the compiler requiring a throws clause. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
