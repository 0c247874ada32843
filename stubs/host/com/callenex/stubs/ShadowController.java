/*
 * STAND-IN, not part of the app: the native methods of com.callenex.core.Controller (a controller
 * object in the Go core) answered in the Robolectric host; registered for every test and the start
 * by src/test/resources/robolectric.properties. start takes the Xray JSON (Controller's parameter
 * names are swapped: start(dataDir) gets the config, measureDelay(configJSON) the test URL), opens
 * its socks inbounds (StandInCore) and keeps it; measureDelay measures against its outbound.
 */
package com.callenex.stubs;

import com.callenex.core.Controller;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Controller.class)
public class ShadowController {
    private JSONObject config;
    private List<ServerSocket> inbounds;

    @Implementation
    protected synchronized void start(String configJSON) throws Exception {
        if (config != null) throw new Exception("controller is already running");
        JSONObject parsed = StandInCore.parse(configJSON);
        inbounds = StandInCore.startInbounds(parsed);
        config = parsed;
    }

    @Implementation
    protected synchronized void stop() {
        if (inbounds != null) {
            for (ServerSocket s : inbounds) {
                try {
                    s.close();
                } catch (IOException ignored) {
                    // already closed
                }
            }
        }
        inbounds = null;
        config = null;
    }

    @Implementation
    protected long measureDelay(String testURL) throws Exception {
        JSONObject running;
        synchronized (this) {
            running = config;
        }
        if (running == null) throw new Exception("controller is not running");
        return StandInCore.measureDelay(running);
    }
}
