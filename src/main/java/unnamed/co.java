package unnamed;

import com.callenex.vpn.ui.CommonKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The app's merged click handlers over a callback and a state; tag 0: submit the subscription address. */
public final class co implements Function0 {
    public final Function1 a;
    public final vt0 b;
    public final byte c;

    public co(Function1 a, vt0 b, byte c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override public Object invoke() {
        switch (c) {
            case 0:
                CommonKt.runSubmitSubscriptionUrl(a, b);
                break;
            default:
                throw new IllegalStateException("co: no lambda with tag " + c);
        }
        return kotlin.Unit.INSTANCE;
    }
}
