/*
 * Java handle for a controller object that lives in the Go runtime, known through Seq by an
 * integer refnum. The start, stop, isRunning and measureDelay methods run natively against that
 * object.
 */
package com.callenex.core;

import go.Seq;

import java.util.Arrays;

public final class Controller implements Seq.Proxy {
    static {
        // Loading Core first runs its Seq setup and native _init before any native method in this
        // class is called.
        Core.touch();
    }

    private final int refnum;

    public Controller(int refnum) {
        this.refnum = refnum;
        // Registers this proxy with Seq under refnum. The no-argument constructor does the same
        // with a refnum that the Go side creates.
        Seq.trackGoRef(refnum, this);
    }

    public Controller() { this.refnum = __NewController(); Seq.trackGoRef(refnum, this); }
    private static native int __NewController();

    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    public native boolean isRunning();

    public native long measureDelay(String configJSON);

    public native void start(String dataDir);

    public native void stop();

    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof Controller)) {
            return false;
        }
        Controller that = (Controller)o;
        return true;
    }

    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Controller").append("{");
        return b.append("}").toString();
    }
}
