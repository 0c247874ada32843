/*
 * A no-argument click handler that dispatches on its tag byte: tag 0 opens the shop with the held
 * Context, and any other tag throws IllegalStateException.
 */
package unnamed;

import android.content.Context;
import com.callenex.vpn.ui.CommonKt;
import kotlin.jvm.functions.Function0;

/** The app's merged click handlers over a Context; tag 0: open the shop. */
public final class fo implements Function0 {
    public final Context a;
    public final byte b;

    public fo(Context a, byte b) {
        this.a = a;
        this.b = b;
    }

    @Override public Object invoke() {
        switch (b) {
            case 0:
                CommonKt.runOpenShopClick(a);
                break;
            default:
                throw new IllegalStateException("fo: no lambda with tag " + b);
        }
        // Returns Unit to meet the Function0 contract.
        return kotlin.Unit.INSTANCE;
    }
}
