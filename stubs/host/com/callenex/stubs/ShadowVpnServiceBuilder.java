/*
 * STAND-IN, not part of the app: the system side of VpnService.Builder.establish() in the
 * Robolectric host, which has no VPN manager behind it (there establish() gets null); registered
 * for every test and the start by src/test/resources/robolectric.properties. As on a device, it
 * gives null while the app is not prepared (VpnService.prepare gives an intent; Robolectric's
 * ShadowVpnService.setPrepareResult sets that), else a new tun descriptor: in the host a read-write
 * file, cacheDir/tun, whose descriptor the caller owns and closes. The String forms of addAddress,
 * addRoute and addDnsServer call libcore's InetAddress.parseNumericAddress, which the host's JDK
 * lacks: here they parse the literal and go on with the InetAddress forms. addAllowedApplication and
 * addDisallowedApplication first ask the package service, which the host lacks, and on SDK 35 drop
 * its answer: here that call is left out.
 */
package com.callenex.stubs;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import java.io.File;
import java.io.FileNotFoundException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(VpnService.Builder.class)
public class ShadowVpnServiceBuilder {
    private static volatile ParcelFileDescriptor lastEstablished;
    private static volatile VpnService.Builder lastBuilder;

    @RealObject private VpnService.Builder realBuilder;

    /** The descriptor the last establish() gave, for a test to see whether it is still open. */
    public static ParcelFileDescriptor lastEstablished() {
        return lastEstablished;
    }

    /** The builder of the last establish(), for a test to read what the system was given (its mConfig). */
    public static VpnService.Builder lastBuilder() {
        return lastBuilder;
    }

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        return realBuilder.addAddress(parseNumericAddress(address), prefixLength);
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        return realBuilder.addRoute(parseNumericAddress(address), prefixLength);
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) {
        return realBuilder.addDnsServer(parseNumericAddress(address));
    }

    @Implementation
    protected void verifyApp(String packageName) {}

    /** An IPv4 or IPv6 literal, never a name to look up (libcore's contract). */
    private static InetAddress parseNumericAddress(String address) {
        if (address.isEmpty() || !address.matches("[0-9.]+|[0-9A-Fa-f:.]*:[0-9A-Fa-f:.%a-z]*")) {
            throw new IllegalArgumentException("Not a numeric address: " + address);
        }
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            throw new IllegalArgumentException("Not a numeric address: " + address, e);
        }
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws FileNotFoundException {
        VpnService service = ReflectionHelpers.getField(realBuilder, "this$0");
        if (VpnService.prepare(service) != null) return null;
        ParcelFileDescriptor tun = ParcelFileDescriptor.open(new File(service.getCacheDir(), "tun"),
                ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE);
        lastEstablished = tun;
        lastBuilder = realBuilder;
        return tun;
    }
}
