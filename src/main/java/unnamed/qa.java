/*
 * A text-change handler holding one state. invoke casts its argument to String and, by tag, hands
 * the state and text to one of six CommonKt updaters: tags 3 to 8 cover address, name, host, port,
 * user and password. Tags outside 3 to 8 throw IllegalStateException.
 */
package unnamed;

import com.callenex.vpn.ui.CommonKt;
import kotlin.jvm.functions.Function1;

/** The app's merged text-change handlers over one state (tags 3-8: address, name, host, port, user, password). */
public final class qa implements Function1 {
    public final vt0 a;
    public final byte b;

    public qa(vt0 a, byte b) {
        this.a = a;
        this.b = b;
    }

    @Override public Object invoke(Object text) {
        // A non-String argument fails here with ClassCastException, before any tag is checked.
        String s = (String) text;
        switch (b) {
            case 3:
                CommonKt.updateSubscriptionText(a, s);
                break;
            case 4:
                CommonKt.runNameChange(a, s);
                break;
            case 5:
                CommonKt.runHostChange(a, s);
                break;
            case 6:
                CommonKt.runPortChange(a, s);
                break;
            case 7:
                CommonKt.runUserChange(a, s);
                break;
            case 8:
                CommonKt.runPassChange(a, s);
                break;
            default:
                throw new IllegalStateException("qa: no lambda with tag " + b);
        }
        return kotlin.Unit.INSTANCE;
    }
}
