/*
 * Carries an int resource id and a tag so one Function2 class serves two bottom bar bodies. Invoke
 * casts the composer to Composer and the flags to Integer, then calls drawIcon for tag 1 or
 * drawLabel for tag 2.
 */
package unnamed;

import com.callenex.vpn.MainActivityKt;
import kotlin.jvm.functions.Function2;

/** A bottom bar item's content from a resource id: tag 1 the icon, 2 the label. */
public final class IntContentLambda implements Function2<Object, Object, Object> {
    private final int res;
    private final byte tag;

    public IntContentLambda(int res, byte tag) {
        this.res = res;
        this.tag = tag;
    }

    @Override public Object invoke(Object composer, Object changed) {
        switch (tag) {
            case 1:
                MainActivityKt.drawIcon(res, (Composer) composer, (Integer) changed);
                break;
            case 2:
                MainActivityKt.drawLabel(res, (Composer) composer, (Integer) changed);
                break;
            default:
                // Tag 0, like any tag other than 1 and 2, throws here.
                throw new IllegalStateException("IntContentLambda: no lambda with tag " + tag);
        }
        return kotlin.Unit.INSTANCE;
    }
}
