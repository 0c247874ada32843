package unnamed;

import android.content.Context;
import com.callenex.vpn.ui.AboutScreenKt;
import kotlin.jvm.functions.Function0;

/** The app's merged callbacks over a context and two strings: tag 0 opens a legal page (slug, language suffix). */
public final class OpenLegalLinkAction implements Function0 {
    public final Context a;
    public final String b;
    public final String c;
    public final byte d;

    public OpenLegalLinkAction(Context a, String b, String c, byte d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override public Object invoke() {
        switch (d) {
            case 0:
                return AboutScreenKt.openLegalUrl(a, b, c);
            default:
                throw new IllegalStateException("OpenLegalLinkAction: no lambda with tag " + d);
        }
    }
}
