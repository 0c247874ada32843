/*
 * Lazy-list content block: invoked with the list's scope, it hands its stored paragraph list and
 * that scope to AboutScreenKt.licenseParagraphs.
 */
package unnamed;

import com.callenex.vpn.ui.AboutScreenKt;
import java.util.List;
import kotlin.jvm.functions.Function1;

/** The app's merged LazyColumn contents over one list: tag 0 the licence text's paragraphs. */
@SuppressWarnings("rawtypes")
public final class ParagraphListContent implements Function1 {
    public final List a;
    public final byte b;

    public ParagraphListContent(List a, byte b) {
        this.a = a;
        this.b = b;
    }

    @Override public Object invoke(Object scope) {
        // Tag 0 is the only case and any other tag throws IllegalStateException; a scope that is
        // not a LazyListContentScope fails the cast.
        switch (b) {
            case 0:
                return AboutScreenKt.licenseParagraphs(a, (LazyListContentScope) scope);
            default:
                throw new IllegalStateException("ParagraphListContent: no lambda with tag " + b);
        }
    }
}
