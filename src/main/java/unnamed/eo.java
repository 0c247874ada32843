package unnamed;

import com.callenex.vpn.ui.CommonKt;
import kotlin.jvm.functions.Function2;

/** The app's merged composable lambdas over a resource id; tag 0: a text field's label. */
public final class eo implements Function2<Object, Object, Object> {
    public final int a;
    public final byte b;

    public eo(int a, byte b) {
        this.a = a;
        this.b = b;
    }

    @Override public Object invoke(Object composer, Object changed) {
        switch (b) {
            case 0:
                CommonKt.runFieldLabel(a, (lq) composer, (Integer) changed);
                break;
            default:
                throw new IllegalStateException("eo: no lambda with tag " + b);
        }
        return kotlin.Unit.INSTANCE;
    }
}
