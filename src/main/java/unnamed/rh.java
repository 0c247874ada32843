package unnamed;

import com.callenex.vpn.ui.CommonKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The app's merged composable lambdas over a callback and a state; tag 3: the subscription dialog's Add. */
public final class rh implements Function2<Object, Object, Object> {
    public final Function1 a;
    public final vt0 b;
    public final byte c;

    public rh(Function1 a, vt0 b, byte c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override public Object invoke(Object composer, Object changed) {
        switch (c) {
            case 3:
                CommonKt.runSubscriptionSubmitBody(a, b, (lq) composer, (Integer) changed);
                break;
            default:
                throw new IllegalStateException("rh: no lambda with tag " + c);
        }
        return kotlin.Unit.INSTANCE;
    }
}
