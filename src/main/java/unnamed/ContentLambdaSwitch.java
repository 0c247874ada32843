package unnamed;

import com.callenex.vpn.ui.ComposableSingletons$AboutScreenKt;
import com.callenex.vpn.ui.ComposableSingletons$CommonKt;

/**
 * The app's capture-less composable lambdas (Function2(composer, changed)) held by the
 * ComposableSingletons classes, by tag. Tags 7-10 are CommonKt's; the other screens' singleton
 * files add theirs as those files compile.
 */
public final class ContentLambdaSwitch implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final byte a;

    public ContentLambdaSwitch(byte a) {
        this.a = a;
    }

    @Override public Object invoke(Object composer, Object changed) {
        UiComposer c = (UiComposer) composer;
        int ch = (Integer) changed;
        switch (a) {
            // ComposableSingletons$AboutScreenKt
            case 2:
                ComposableSingletons$AboutScreenKt.invokeAboutTitle(c, ch);
                break;
            case 3:
                ComposableSingletons$AboutScreenKt.invokeBackIcon(c, ch);
                break;
            // ComposableSingletons$CommonKt
            case 7:
                ComposableSingletons$CommonKt.invokeDeleteConfirmTitle(c, ch);
                break;
            case 8:
                ComposableSingletons$CommonKt.invokeAddSubscriptionTitle(c, ch);
                break;
            case 9:
                ComposableSingletons$CommonKt.invokeSubscriptionUrlLabel(c, ch);
                break;
            case 10:
                ComposableSingletons$CommonKt.invokeManualSocksTitle(c, ch);
                break;
            default:
                throw new IllegalStateException("ContentLambdaSwitch: no lambda with tag " + a);
        }
        return kotlin.Unit.INSTANCE;
    }
}
