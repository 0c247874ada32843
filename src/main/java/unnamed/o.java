/*
 * A composable two-argument lambda holding one state: tag 1 draws the subscription dialog's input
 * field through CommonKt, and other tags throw IllegalStateException.
 */
package unnamed;

import com.callenex.vpn.ui.CommonKt;
import kotlin.jvm.functions.Function2;

/** The app's merged composable lambdas over one state; tag 1: the subscription dialog's field. */
public final class o implements Function2<Object, Object, Object> {
    public final vt0 a;
    public final byte b;

    public o(vt0 a, byte b) {
        this.a = a;
        this.b = b;
    }

    @Override public Object invoke(Object composer, Object changed) {
        switch (b) {
            case 1:
                // The held state goes to CommonKt as it is, while composer and changed are cast to
                // lq and Integer.
                CommonKt.runSubscriptionInputBody(a, (lq) composer, (Integer) changed);
                break;
            default:
                throw new IllegalStateException("o: no lambda with tag " + b);
        }
        return kotlin.Unit.INSTANCE;
    }
}
