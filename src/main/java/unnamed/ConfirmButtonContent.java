/*
 * Wraps a captured state value and a tag byte as a two-argument function: invoke casts the
 * composer to UiComposer and the changed flags to Integer, then hands both, with the value, to the
 * body the tag selects.
 */
package unnamed;

import com.callenex.vpn.ui.AboutScreenKt;
import kotlin.jvm.functions.Function2;

/** The app's merged composable lambdas over one state: tag 0 the licence dialog's close button. */
public final class ConfirmButtonContent implements Function2<Object, Object, Object> {
    public final MutableValue a;
    public final byte b;

    public ConfirmButtonContent(MutableValue a, byte b) {
        this.a = a;
        this.b = b;
    }

    @Override public Object invoke(Object composer, Object changed) {
        switch (b) {
            case 0:
                AboutScreenKt.confirmButton(a, (UiComposer) composer, (Integer) changed);
                break;
            default:
                // Every tag but 0 throws here, so Unit is returned only after confirmButton ran.
                throw new IllegalStateException("ConfirmButtonContent: no lambda with tag " + b);
        }
        return kotlin.Unit.INSTANCE;
    }
}
