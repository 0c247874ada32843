package unnamed;

import android.content.ClipData;
import android.content.Context;
import com.callenex.vpn.ui.CommonKt;
import kotlin.jvm.functions.Function1;

/**
 * The app's merged one-argument lambdas over two values: tag 6 a manual field's change handler
 * (callback, error state), tag 7 the text of clip item i (clip, context).
 */
public final class q implements Function1 {
    public final Object a;
    public final Object b;
    public final byte c;

    public q(Object a, Object b, byte c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override public Object invoke(Object arg) {
        switch (c) {
            case 6:
                CommonKt.runFieldChange((Function1) a, (vt0) b, (String) arg);
                return kotlin.Unit.INSTANCE;
            case 7:
                return CommonKt.runClipItemText((ClipData) a, (Context) b, ((Number) arg).intValue());
            default:
                throw new IllegalStateException("q: no lambda with tag " + c);
        }
    }
}
