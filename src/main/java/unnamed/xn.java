/*
 * Keeps ExpiryLine's arguments (a nullable Long, a String and an int) so they can be replayed.
 * Tags 0 and 1 route to two different CommonKt restart entries, and other tags throw.
 */
package unnamed;

import com.callenex.vpn.ui.CommonKt;
import kotlin.jvm.functions.Function2;

/** The restart blocks of ExpiryLine: tag 0 after drawing, tag 1 after the early return without an expiry. */
public final class xn implements Function2<Object, Object, Object> {
    /**
     * A boxed Long, so a null expiry can be kept; tag 1 serves the path without one.
     */
    public final Long a;
    public final String b;
    public final int c;
    public final byte d;

    public xn(Long a, String b, int c, byte d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override public Object invoke(Object composer, Object changed) {
        switch (d) {
            case 0:
                CommonKt.runExpiryLineRestart(a, b, c, (lq) composer, (Integer) changed);
                break;
            case 1:
                CommonKt.runExpiryLineSkippedRestart(a, b, c, (lq) composer, (Integer) changed);
                break;
            default:
                throw new IllegalStateException("xn: no lambda with tag " + d);
        }
        return kotlin.Unit.INSTANCE;
    }
}
