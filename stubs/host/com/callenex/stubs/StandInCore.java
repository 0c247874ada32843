/*
 * STAND-IN, not part of the app: the work of the Go core (Xray, behind com.callenex.core.Core and
 * Controller) as the Robolectric host does it, for ShadowCore, ShadowController and ShadowTun.
 * - A delay is the measured TCP connect time in ms to the proxy server that the config's first
 *   outbound names (settings address/port, vnext/servers[0] address/port, or peers[0] endpoint);
 *   the test URL is not fetched. A failure throws, like a Go error through the binding, with Go's
 *   wording ("context deadline exceeded", "connection refused", "no such host").
 * - A socks inbound of a started config is a real SOCKS5 server on its listen address and port,
 *   with its accounts' user/password when auth is "password"; it relays TCP CONNECTs directly (not
 *   through the outbound) and counts the bytes per port, which ShadowTun reports as the tunnel's.
 */
package com.callenex.stubs;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NoRouteToHostException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLongArray;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StandInCore {
    /** Dial limit of a delay test and of a relayed CONNECT. */
    static final int DIAL_TIMEOUT_MS = 5_000;

    /** What each socks port carried: tx packets, tx bytes, rx packets, rx bytes (hev's order). */
    private static final Map<Integer, AtomicLongArray> carried = new ConcurrentHashMap<>();

    private static final ExecutorService threads = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in core");
        t.setDaemon(true);
        return t;
    });

    private StandInCore() {}

    static AtomicLongArray carried(int port) {
        return carried.computeIfAbsent(port, p -> new AtomicLongArray(4));
    }

    static JSONObject parse(String json) throws Exception {
        try {
            return new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            throw new Exception("failed to load config: " + e.getMessage());
        }
    }

    /** The proxy server of the config's first outbound, unresolved. */
    static InetSocketAddress outboundServer(JSONObject config) throws Exception {
        JSONArray outbounds = config.optJSONArray("outbounds");
        JSONObject first = outbounds == null ? null : outbounds.optJSONObject(0);
        JSONObject settings = first == null ? null : first.optJSONObject("settings");
        if (settings == null) throw new Exception("no outbound server in config");
        JSONObject server = settings.has("address") ? settings : null;
        for (String list : new String[] {"vnext", "servers"}) {
            JSONArray a = settings.optJSONArray(list);
            if (server == null && a != null) server = a.optJSONObject(0);
        }
        if (server != null && server.has("address") && server.has("port")) {
            return InetSocketAddress.createUnresolved(server.getString("address"), server.getInt("port"));
        }
        JSONArray peers = settings.optJSONArray("peers");
        String endpoint = peers == null || peers.optJSONObject(0) == null ? "" : peers.getJSONObject(0).optString("endpoint");
        int colon = endpoint.lastIndexOf(':');
        if (colon > 0) {
            String host = endpoint.substring(0, colon).replace("[", "").replace("]", "");
            return InetSocketAddress.createUnresolved(host, Integer.parseInt(endpoint.substring(colon + 1)));
        }
        throw new Exception("no outbound server in config");
    }

    /** TCP connect time in ms to the config's outbound server. */
    static long measureDelay(JSONObject config) throws Exception {
        InetSocketAddress server = outboundServer(config);
        String where = server.getHostString() + ":" + server.getPort();
        long start = System.nanoTime();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(resolve(server.getHostString()), server.getPort()), DIAL_TIMEOUT_MS);
        } catch (IOException e) {
            throw new Exception("dial tcp " + where + ": " + goError(e));
        }
        return (System.nanoTime() - start) / 1_000_000;
    }

    private static InetAddress resolve(String host) throws Exception {
        try {
            return InetAddress.getByName(host);
        } catch (UnknownHostException e) {
            throw new Exception("dial tcp: lookup " + host + ": no such host");
        }
    }

    private static String goError(IOException e) {
        if (e instanceof SocketTimeoutException) return "context deadline exceeded";
        if (e instanceof ConnectException) return "connect: connection refused";
        if (e instanceof NoRouteToHostException) return "connect: network is unreachable";
        return String.valueOf(e.getMessage()).toLowerCase();
    }

    /** Starts the config's socks inbounds; the caller closes them on stop. */
    static List<ServerSocket> startInbounds(JSONObject config) throws Exception {
        List<ServerSocket> started = new ArrayList<>();
        JSONArray inbounds = config.optJSONArray("inbounds");
        try {
            for (int i = 0; inbounds != null && i < inbounds.length(); i++) {
                JSONObject in = inbounds.getJSONObject(i);
                if (!"socks".equals(in.optString("protocol"))) continue;
                JSONObject settings = in.optJSONObject("settings");
                Map<String, String> accounts = new ConcurrentHashMap<>();
                if (settings != null && "password".equals(settings.optString("auth"))) {
                    JSONArray a = settings.optJSONArray("accounts");
                    for (int j = 0; a != null && j < a.length(); j++) {
                        accounts.put(a.getJSONObject(j).getString("user"), a.getJSONObject(j).getString("pass"));
                    }
                }
                ServerSocket server = new ServerSocket(in.getInt("port"), 50, InetAddress.getByName(in.optString("listen", "127.0.0.1")));
                started.add(server);
                threads.execute(() -> accept(server, accounts, carried(server.getLocalPort())));
            }
        } catch (IOException | JSONException e) {
            for (ServerSocket s : started) s.close();
            throw new Exception("failed to start inbound: " + e.getMessage());
        }
        return started;
    }

    private static void accept(ServerSocket server, Map<String, String> accounts, AtomicLongArray counts) {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                threads.execute(() -> serve(client, accounts, counts));
            } catch (IOException closed) {
                return;
            }
        }
    }

    /** One SOCKS5 session (RFC 1928, user/password by RFC 1929); only CONNECT is served. */
    private static void serve(Socket client, Map<String, String> accounts, AtomicLongArray counts) {
        try (client) {
            DataInputStream in = new DataInputStream(client.getInputStream());
            OutputStream out = client.getOutputStream();
            if (in.readUnsignedByte() != 5) return;
            byte[] methods = new byte[in.readUnsignedByte()];
            in.readFully(methods);
            int method = accounts.isEmpty() ? 0 : 2;
            if (new String(methods, StandardCharsets.ISO_8859_1).indexOf(method) < 0) {
                out.write(new byte[] {5, (byte) 0xFF});
                return;
            }
            out.write(new byte[] {5, (byte) method});
            if (method == 2) {
                in.readUnsignedByte();
                String user = readString(in, in.readUnsignedByte());
                String pass = readString(in, in.readUnsignedByte());
                boolean ok = pass.equals(accounts.get(user));
                out.write(new byte[] {1, (byte) (ok ? 0 : 1)});
                if (!ok) return;
            }
            in.readUnsignedByte();
            int cmd = in.readUnsignedByte();
            in.readUnsignedByte();
            int type = in.readUnsignedByte();
            String host;
            if (type == 3) {
                host = readString(in, in.readUnsignedByte());
            } else {
                byte[] ip = new byte[type == 4 ? 16 : 4];
                in.readFully(ip);
                host = InetAddress.getByAddress(ip).getHostAddress();
            }
            int port = in.readUnsignedShort();
            if (cmd != 1) {
                out.write(new byte[] {5, 7, 0, 1, 0, 0, 0, 0, 0, 0});
                return;
            }
            Socket target = new Socket();
            try {
                target.connect(new InetSocketAddress(InetAddress.getByName(host), port), DIAL_TIMEOUT_MS);
            } catch (IOException e) {
                int reply = e instanceof ConnectException ? 5 : e instanceof UnknownHostException ? 4 : 1;
                out.write(new byte[] {5, (byte) reply, 0, 1, 0, 0, 0, 0, 0, 0});
                target.close();
                return;
            }
            try (target) {
                out.write(new byte[] {5, 0, 0, 1, 0, 0, 0, 0, 0, 0});
                threads.execute(() -> pump(in, target, counts, 0));
                pump(target.getInputStream(), client, counts, 2);
            }
        } catch (IOException ignored) {
            // the client or the target went away
        }
    }

    private static String readString(DataInputStream in, int length) throws IOException {
        byte[] b = new byte[length];
        in.readFully(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    /** Copies from to to, counting packets at counts[at] and bytes at counts[at + 1]. */
    private static void pump(InputStream from, Socket to, AtomicLongArray counts, int at) {
        byte[] buf = new byte[16 * 1024];
        try {
            for (int n; (n = from.read(buf)) >= 0; ) {
                to.getOutputStream().write(buf, 0, n);
                counts.incrementAndGet(at);
                counts.addAndGet(at + 1, n);
            }
            to.shutdownOutput();
        } catch (IOException e) {
            try {
                to.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
