/*
 * A no-argument lambda keyed by a tag byte: tag 11 returns ThemeKt.defaultMiColors(), and other
 * tags throw IllegalStateException.
 */
package unnamed;

import com.callenex.vpn.ui.theme.ThemeKt;
import kotlin.jvm.functions.Function0;

/** The app's merged no-argument lambdas; tag 11: LocalMiColors' default factory. */
public final class xa1 implements Function0<Object> {
    private final byte a;

    public xa1(byte a) {
        this.a = a;
    }

    @Override public Object invoke() {
        switch (a) {
            case 11:
                // Each invoke calls the factory again; nothing is cached here.
                return ThemeKt.defaultMiColors();
            default:
                throw new IllegalStateException("xa1: no lambda with tag " + a);
        }
    }
}
