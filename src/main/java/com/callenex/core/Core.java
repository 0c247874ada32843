/*
 * Static native entry points into the Go core. Loading the class sets up Seq and then calls _init
 * once, and the empty touch() lets other classes trigger that.
 */
package com.callenex.core;

import go.Seq;

public abstract class Core {
    static {
        go.Seq.touch();
        _init();
    }

    public static void touch() {}

    private static native void _init();

    private Core() {}

    public static native void init(String dataDir);

    public static native Controller newController();

    public static native long measureOutboundDelay(String configJSON, String targetURL);

    public static native String version();
}
