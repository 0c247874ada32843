/*
 * STAND-IN, not part of the app: the native methods of com.callenex.core.Core (the Go core through
 * libgojni) answered in the Robolectric host; registered for every test and the start by
 * src/test/resources/robolectric.properties. The work is in StandInCore.
 */
package com.callenex.stubs;

import com.callenex.core.Controller;
import com.callenex.core.Core;
import java.util.concurrent.atomic.AtomicInteger;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Core.class)
public class ShadowCore {
    /** Go objects get negative refnums. */
    private static final AtomicInteger nextRefnum = new AtomicInteger(-1);

    @Implementation
    protected static void _init() {}

    @Implementation
    protected static void init(String dir) {}

    @Implementation
    protected static Controller newController() {
        return new Controller(nextRefnum.getAndDecrement());
    }

    @Implementation
    protected static long measureOutboundDelay(String configJSON, String targetURL) throws Exception {
        return StandInCore.measureDelay(StandInCore.parse(configJSON));
    }

    @Implementation
    protected static String version() {
        return "stand-in core (Robolectric host)";
    }
}
