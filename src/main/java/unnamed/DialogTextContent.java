/*
 * Wraps one captured string and a tag byte so a single Function2 class serves two composable
 * bodies. Invoke casts the composer and changed flags, then hands them with the string to the
 * AboutScreenKt method the tag picks, returning Unit.
 */
package unnamed;

import com.callenex.vpn.ui.AboutScreenKt;
import kotlin.jvm.functions.Function2;

/** The app's merged composable lambdas over one string: tag 0 the licence dialog's title, tag 1 its text. */
public final class DialogTextContent implements Function2<Object, Object, Object> {
    public final String a;
    public final byte b;

    public DialogTextContent(String a, byte b) {
        this.a = a;
        this.b = b;
    }

    @Override public Object invoke(Object composer, Object changed) {
        switch (b) {
            case 0:
                AboutScreenKt.licenseTitle(a, (UiComposer) composer, (Integer) changed);
                break;
            case 1:
                AboutScreenKt.licenseText(a, (UiComposer) composer, (Integer) changed);
                break;
            default:
                // Any tag other than 0 and 1 throws, naming the tag.
                throw new IllegalStateException("DialogTextContent: no lambda with tag " + b);
        }
        return kotlin.Unit.INSTANCE;
    }
}
