/*
 * Restart block for the bottom bar's one-line label: it holds the label text and its changed
 * flags, and invoking it with a composer and a changed value draws the label again through
 * MainActivityKt.drawOneLineLabel.
 */
package unnamed;

import com.callenex.vpn.MainActivityKt;
import kotlin.jvm.functions.Function2;

/** The restart block of the bottom bar's one-line label (tag 0). */
public final class OneLineLabelRestartLambda implements Function2<Object, Object, Object> {
    private final String text;
    private final int changedFlags;
    private final byte tag;

    public OneLineLabelRestartLambda(String text, int changedFlags, byte tag) {
        this.text = text;
        this.changedFlags = changedFlags;
        this.tag = tag;
    }

    @Override public Object invoke(Object composer, Object changed) {
        // Tag 0 is the only case; any other tag throws IllegalStateException instead of silently
        // doing nothing.
        switch (tag) {
            case 0:
                MainActivityKt.drawOneLineLabel(text, changedFlags, (Composer) composer, (Integer) changed);
                break;
            default:
                throw new IllegalStateException("OneLineLabelRestartLambda: no lambda with tag " + tag);
        }
        return kotlin.Unit.INSTANCE;
    }
}
