/*
 * A composable two-argument lambda that keeps a content lambda. For tag 3 it passes the content
 * and the composer to ThemeKt.textContent, and any other tag throws IllegalStateException.
 */
package unnamed;

import com.callenex.vpn.ui.theme.ThemeKt;
import kotlin.jvm.functions.Function2;

/** The app's merged lambdas around a composable content; tag 3: the theme's text style. */
public final class um0 implements Function2<Object, Object, Object> {
    private final Function2 a;
    private final byte b;

    public um0(Function2 content, byte b) {
        this.a = content;
        this.b = b;
    }

    @Override public Object invoke(Object composer, Object changed) {
        switch (b) {
            case 3:
                ThemeKt.textContent(a, (lq) composer, (Integer) changed);
                // The return sits inside the case, and the default throws, so no path reaches past
                // the switch.
                return kotlin.Unit.INSTANCE;
            default:
                throw new IllegalStateException("um0: no lambda with tag " + b);
        }
    }
}
