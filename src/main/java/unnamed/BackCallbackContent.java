package unnamed;

import com.callenex.vpn.ui.AboutScreenKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The app's merged composable lambdas over the back callback: tag 0 the top bar's navigation icon, tag 1 the top bar. */
public final class BackCallbackContent implements Function2<Object, Object, Object> {
    public final Function0 a;
    public final byte b;

    public BackCallbackContent(Function0 a, byte b) {
        this.a = a;
        this.b = b;
    }

    @Override public Object invoke(Object composer, Object changed) {
        switch (b) {
            case 0:
                AboutScreenKt.navigationIcon(a, (UiComposer) composer, (Integer) changed);
                break;
            case 1:
                AboutScreenKt.topBar(a, (UiComposer) composer, (Integer) changed);
                break;
            default:
                throw new IllegalStateException("BackCallbackContent: no lambda with tag " + b);
        }
        return kotlin.Unit.INSTANCE;
    }
}
