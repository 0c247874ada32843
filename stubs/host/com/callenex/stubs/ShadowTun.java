/*
 * STAND-IN, not part of the app: the JNI methods of com.callenex.vpn.core.Tun (libhev-socks5-tunnel,
 * which forwards the tun's packets into the core's local SOCKS5 inbound) answered in the Robolectric
 * host; registered for every test and the start by src/test/resources/robolectric.properties.
 * Robolectric already turns the class's System.loadLibrary into a no-op, so its static block runs.
 * Start reads the hev.yaml it is given (socks5 address and port) and keeps the state. No packets
 * reach a tun in the host: what the tunnel carries there is what passes that socks inbound
 * (StandInCore), so the stats, in hev's order {tx packets, tx bytes, rx packets, rx bytes}, count
 * that inbound's traffic since the start.
 */
package com.callenex.stubs;

import com.callenex.vpn.core.Tun;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLongArray;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Tun.class)
public class ShadowTun {
    private static AtomicLongArray counts;
    private static long[] base;

    @Implementation
    protected static synchronized boolean TProxyStartService(String configPath, int fd) {
        if (counts != null || fd < 0) return false;
        Map<String, String> yaml = new HashMap<>();
        try {
            String section = "";
            for (String line : Files.readAllLines(Paths.get(configPath))) {
                if (line.isBlank() || line.trim().startsWith("#")) continue;
                String key = line.substring(0, line.indexOf(':')).trim();
                String value = line.substring(line.indexOf(':') + 1).trim().replaceAll("^'(.*)'$", "$1");
                if (line.startsWith(" ")) yaml.put(section + "." + key, value); else section = key;
            }
        } catch (IOException | RuntimeException e) {
            return false;
        }
        if (yaml.getOrDefault("socks5.address", "").isEmpty() || !yaml.getOrDefault("socks5.port", "").matches("\\d+")) {
            return false;
        }
        counts = StandInCore.carried(Integer.parseInt(yaml.get("socks5.port")));
        base = snapshot(counts);
        return true;
    }

    @Implementation
    protected static synchronized boolean TProxyStopService() {
        boolean wasRunning = counts != null;
        counts = null;
        return wasRunning;
    }

    @Implementation
    protected static synchronized boolean TProxyIsRunning() {
        return counts != null;
    }

    @Implementation
    protected static synchronized long[] TProxyGetStats() {
        long[] now = counts == null ? new long[4] : snapshot(counts);
        for (int i = 0; counts != null && i < 4; i++) now[i] -= base[i];
        return now;
    }

    private static long[] snapshot(AtomicLongArray a) {
        return new long[] {a.get(0), a.get(1), a.get(2), a.get(3)};
    }
}
