package unnamed;

import com.callenex.vpn.ui.AboutScreenKt;
import kotlin.jvm.functions.Function0;

/** The app's merged callbacks over the licence state: tag 0 the close button, tag 1 the dialog's dismiss; both close it. */
public final class ClearLicenseAction implements Function0 {
    public final MutableValue a;
    public final byte b;

    public ClearLicenseAction(MutableValue a, byte b) {
        this.a = a;
        this.b = b;
    }

    @Override public Object invoke() {
        switch (b) {
            case 0:
                return AboutScreenKt.confirmLicense(a);
            case 1:
                return AboutScreenKt.dismissLicense(a);
            default:
                throw new IllegalStateException("ClearLicenseAction: no lambda with tag " + b);
        }
    }
}
