/*
 * A composable two-argument lambda that picks one of four dialog-button bodies in CommonKt by its
 * tag byte and passes each the held callback, the composer and the changed flags. Tags 4 and 5 are
 * dismiss buttons, and 6 and 7 are the delete dialog's confirm and dismiss buttons.
 */
package unnamed;

import com.callenex.vpn.ui.CommonKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The app's merged composable lambdas over one callback: the dialogs' buttons (tags 4-7). */
public final class g implements Function2<Object, Object, Object> {
    public final Object a;
    public final byte b;

    public g(Object a, byte b) {
        this.a = a;
        this.b = b;
    }

    /**
     * Both arguments arrive as Object: composer must be an lq and changed an Integer, and a is
     * cast to Function0, so a wrong type throws ClassCastException.
     */
    @Override public Object invoke(Object composer, Object changed) {
        switch (b) {
            case 4:
                CommonKt.runManualSocksDismissButton((Function0) a, (lq) composer, (Integer) changed);
                break;
            case 5:
                CommonKt.runSubscriptionDismissButton((Function0) a, (lq) composer, (Integer) changed);
                break;
            case 6:
                CommonKt.runDeleteDialogConfirmButton((Function0) a, (lq) composer, (Integer) changed);
                break;
            case 7:
                CommonKt.runDeleteDialogDismissButton((Function0) a, (lq) composer, (Integer) changed);
                break;
            default:
                // Tags below 4 or above 7 are not handled here.
                throw new IllegalStateException("g: no lambda with tag " + b);
        }
        return kotlin.Unit.INSTANCE;
    }
}
