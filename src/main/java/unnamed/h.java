/*
 * A composable two-argument lambda holding one string: tag 2 draws the delete dialog's text from
 * it through CommonKt, and any other tag throws.
 */
package unnamed;

import com.callenex.vpn.ui.CommonKt;
import kotlin.jvm.functions.Function2;

/** The app's merged composable lambdas over one string; tag 2: the delete dialog's text. */
public final class h implements Function2<Object, Object, Object> {
    public final Object a;
    public final byte b;

    public h(Object a, byte b) {
        this.a = a;
        this.b = b;
    }

    @Override public Object invoke(Object composer, Object changed) {
        switch (b) {
            case 2:
                // The held value must be a String, or this cast throws ClassCastException.
                CommonKt.runDeleteDialogText((String) a, (lq) composer, (Integer) changed);
                break;
            default:
                throw new IllegalStateException("h: no lambda with tag " + b);
        }
        return kotlin.Unit.INSTANCE;
    }
}
