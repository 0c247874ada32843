/*
 * A Function2 that reruns ManualSocksDialog's composition by calling
 * CommonKt.runManualSocksRestart. It hands over the two callbacks and the int captured at
 * construction, together with the composer and changed flags it receives.
 */
package unnamed;

import com.callenex.vpn.ui.CommonKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The restart block of ManualSocksDialog. */
public final class e3 implements Function2<Object, Object, Object> {
    public final Function0 a;
    public final Function1 b;
    public final int c;

    public e3(Function0 a, Function1 b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override public Object invoke(Object composer, Object changed) {
        CommonKt.runManualSocksRestart(a, b, c, (lq) composer, (Integer) changed);
        return kotlin.Unit.INSTANCE;
    }
}
