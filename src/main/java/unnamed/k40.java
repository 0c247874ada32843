package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The node Updater's set ({@link #H}), init ({@link #x}), and reconcile ({@link #D}). */
public final class k40 {
    private k40() {
    }

    public static void H(lq composer, Function2<?, ?, ?> block, Object value) {
        UiOps.set(composer.unwrap(), Boxed.real(value), block);
    }

    public static void x(lq composer, int value, Function2<?, ?, ?> block) {
        UiOps.init(composer.unwrap(), value, block);
    }

    public static void D(lq composer, Function1<?, ?> block) {
        UiOps.reconcile(composer.unwrap(), block);
    }
}
