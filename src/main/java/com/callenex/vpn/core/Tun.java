/*
 * Declares native entry points into the hev-socks5-tunnel library, which is loaded once when the
 * class initialises, to start and stop the tunnel service, ask whether it runs and read its
 * statistics.
 */
package com.callenex.vpn.core;

/**
 * JNI bridge to the "hev-socks5-tunnel" native library.
 */
public final class Tun {
    public static final Tun INSTANCE = new Tun();

    static {
        System.loadLibrary("hev-socks5-tunnel");
    }

    private Tun() {}

    public static final native long[] TProxyGetStats();

    public static final native boolean TProxyIsRunning();

    public static final native boolean TProxyStartService(String configPath, int fd);

    public static final native boolean TProxyStopService();
}
