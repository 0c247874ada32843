/*
 * STAND-IN, not part of the app: the Go binding runtime (gomobile's go.Seq) that the core's AAR
 * brings along with libgojni. Only the members com.callenex.core.Core and Controller call are here.
 * The real class loads libgojni and pins Go objects in the Go runtime while Java holds their
 * proxies; here there is no Go runtime to pin them in, so these do nothing. In the Robolectric
 * host the Go core behind it is stubs/host/com/callenex/stubs/ShadowCore and ShadowController.
 */
package go;

public final class Seq {
    private Seq() {}

    /** Loading this class is the set-up; other classes call touch() to make sure it ran. */
    public static void touch() {}

    /** A Java proxy for an object that lives in Go, known by its refnum. */
    public interface Proxy {
        /** Pins the Go object for a trip across the binding and returns its refnum. */
        int incRefnum();
    }

    /** Records that obj is a Java proxy holding the Go object refnum. */
    public static void trackGoRef(int refnum, Proxy obj) {}

    /** Pins the Go object refnum once more while obj passes it to Go. */
    public static void incGoRef(int refnum, Proxy obj) {}
}
