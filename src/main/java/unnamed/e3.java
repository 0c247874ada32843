package unnamed;

import com.callenex.vpn.ui.CommonKt;

/** The restart block of ManualSocksDialog. */
public final class e3 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final s70 a;
    public final d80 b;
    public final int c;

    public e3(s70 a, d80 b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override public Object invoke(Object composer, Object changed) {
        CommonKt.runManualSocksRestart(a, b, c, (lq) composer, (Integer) changed);
        return kotlin.Unit.INSTANCE;
    }
}
