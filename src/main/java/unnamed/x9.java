/*
 * A restart lambda that keeps a dialog's arguments so it can call the dialog again. Tag 4
 * re-invokes the subscription dialog with c as a Function1, tag 5 the delete dialog with c as a
 * Function0, and both also get d.
 */
package unnamed;

import com.callenex.vpn.ui.CommonKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The restart blocks of SubscriptionDialog (tag 4) and ConfirmDeleteDialog (tag 5). */
public final class x9 implements Function2<Object, Object, Object> {
    public final String a;
    public final Function0 b;
    /**
     * c is untyped because its type depends on the tag; the wrong type for the tag fails at the
     * cast in invoke.
     */
    public final Object c;
    public final int d;
    public final byte e;

    public x9(String a, Function0 b, Object c, int d, byte e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @Override public Object invoke(Object composer, Object changed) {
        switch (e) {
            case 4:
                CommonKt.runSubscriptionRestart(a, b, (Function1) c, d, (lq) composer, (Integer) changed);
                break;
            case 5:
                CommonKt.runDeleteDialogRestart(a, b, (Function0) c, d, (lq) composer, (Integer) changed);
                break;
            default:
                throw new IllegalStateException("x9: no lambda with tag " + e);
        }
        return kotlin.Unit.INSTANCE;
    }
}
