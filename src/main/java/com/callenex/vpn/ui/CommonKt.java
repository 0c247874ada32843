/*
 * Compose UI pieces shared by the VPN screens: an app logo, a delete confirmation dialog, a
 * subscription expiry line with a renew button, a dialog for typing in a SOCKS5 server, and a
 * dialog for a subscription URL. Alongside them are plain helpers for import result text,
 * clipboard text, durations, address masking, server summaries and opening the shop link. Each
 * composable builds a changed-flags int from its arguments, runs or skips its body, and then
 * stores a lambda that calls it again with the same arguments. Dialog text lives in values stored
 * through comp.h0 while comp.L still returns kq.a. Change handlers write those values and submit
 * handlers read them back. The public run-prefixed methods only forward to private ones, so lambda
 * classes elsewhere can reach them.
 */
package com.callenex.vpn.ui;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateFormat;
import android.widget.Toast;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.callenex.vpn.R;
import com.callenex.vpn.config.LinkParseException;
import com.callenex.vpn.config.LinkParser;
import com.callenex.vpn.config.ManualLink;
import com.callenex.vpn.config.Profile;
import com.callenex.vpn.data.AddResult;
import com.callenex.vpn.data.Expiry;
import com.callenex.vpn.data.Shop;

import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import unnamed.aa1;
import unnamed.b4;
import unnamed.ba1;
import unnamed.c71;
import unnamed.ci1;
import unnamed.co;
import unnamed.dn;
import unnamed.e11;
import unnamed.e3;
import unnamed.eh0;
import unnamed.eo;
import unnamed.er;
import unnamed.ey1;
import unnamed.f01;
import unnamed.f21;
import unnamed.fn;
import unnamed.fo;
import unnamed.fu1;
import unnamed.g;
import unnamed.gf0;
import unnamed.gq;
import unnamed.h;
import unnamed.h21;
import unnamed.ic1;
import unnamed.j01;
import unnamed.k40;
import unnamed.kq;
import unnamed.l20;
import unnamed.l50;
import unnamed.lq;
import unnamed.m30;
import unnamed.mr0;
import unnamed.nn;
import unnamed.nr1;
import unnamed.o;
import unnamed.pn;
import unnamed.pr0;
import unnamed.q;
import unnamed.qa;
import unnamed.rh;
import unnamed.rq;
import unnamed.sc1;
import unnamed.su1;
import unnamed.um;
import unnamed.uu;
import unnamed.uu1;
import unnamed.v30;
import unnamed.vg0;
import unnamed.vt0;
import unnamed.wq1;
import unnamed.x9;
import unnamed.xn;
import unnamed.y02;

public final class CommonKt {
    /**
     * Public entry to onSubscriptionUrlChange, which writes the new text into the URL value.
     */
    public static Unit updateSubscriptionText(vt0 vt, String s) {
        return onSubscriptionUrlChange(vt, s);
    }

    public static final void AppLogo_8Feqmps(float f, lq lq1, int i) {
        rq comp = (rq) lq1;
        comp.Y(-133579953);
        int i1;
        // Bits 1–2 of i belong to f: when the caller left them zero, comp.c(f) picks 4 or 2;
        // otherwise i is taken as given. The body then runs unless bit 0 is clear and bits 0–1
        // read exactly 2.
        if ((i & 6) == 0) {
            i1 = (comp.c(f) ? 4 : 2) | i;
        } else {
            i1 = i;
        }
        if (comp.O(i1 & 1, (i1 & 3) != 2)) {
            // Draws the launcher foreground mipmap, with f given to ci1.g as the size and one
            // f21(22.0f) passed as all four arguments of aa1. The foreground layer's art fills its
            // middle 72 of 108 units, so it is scaled by 1.5 to fill the rounded square.
            j01 j = l50.K(comp, R.mipmap.ic_launcher_foreground);
            pr0 pr = ci1.g(mr0.a, f);
            aa1 a = ba1.a;
            f21 f1 = new f21(22.0f);
            m30.a(j, um.z(y02.r(pr, new aa1(f1, f1, f1, f1)), 1.5f, null, 524284), null, null, 0.0f, comp, 56, 120);
        } else {
            comp.R();
        }
        // Stores a lambda that re-enters AppLogo with the same f and i; when comp.r() returns
        // null, nothing is stored.
        c71 c = comp.r();
        if (c != null) {
            c.d = (given0, given1) -> runAppLogoRestart(f, i, (lq) given0, (Integer) given1);
        }
    }

    private static final Unit appLogoRestart(float f, int i, lq lq1, int i1) {
        // The re-run gets the caller's original i with bit 0 set, passed through updateChangedFlags; the flags
        // worked out in the first run are not reused.
        AppLogo_8Feqmps(f, lq1, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    public static final void ConfirmDeleteDialog(String s, Function0 s1, Function0 s2, lq lq1, int i) {
        s.getClass();
        s1.getClass();
        s2.getClass();
        rq comp = (rq) lq1;
        comp.Y(1251504453);
        int i1;
        // Three parameters use three slots: bits 1–2 for s, 4–5 for s1 and 7–8 for s2. Each slot
        // gets 4/32/256 or 2/16/128 from comp.f or comp.h, but only when the caller left that slot
        // zero.
        if ((i & 6) == 0) {
            i1 = (comp.f(s) ? 4 : 2) | i;
        } else {
            i1 = i;
        }
        if ((i & 0x30) == 0) {
            i1 |= comp.h(s1) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            i1 |= comp.h(s2) ? 256 : 128;
        }
        // 0x93 keeps bits 0, 1, 4 and 7, and 146 is bits 1, 4 and 7. The body is skipped only when
        // bit 0 is clear and every parameter carries its low answer (2, 16, 128).
        if (comp.O(i1 & 1, (i1 & 0x93) != 146)) {
            // s1 is both the first argument of vg0.a and the action of one button lambda, s2
            // drives the other button, and s is the dialog text. i1 >> 3 & 0xe moves the slot of
            // s1 (bits 4–5) down to bits 1–2 to match its first-argument place; for example 32
            // becomes 4.
            vg0.a(s1, gf0.F(762945933, new g(s2, (byte) 6), comp), null, gf0.F(-884417009, new g(s1, (byte) 7), comp),
                    ComposableSingletons$CommonKt.INSTANCE.getComposeDeleteConfirmTitleLambda(),
                    gf0.F(939505874, new h(s, (byte) 2), comp), null, 0L, 0L, 0L, 0L, null, comp,
                    i1 >> 3 & 0xe | 0x1b0c30, 16276);
        } else {
            comp.R();
        }
        c71 c2 = comp.r();
        if (c2 != null) {
            // The restart object x9 keeps all three arguments and the original flags; tag 5 sets
            // this use apart from SubscriptionDialog's tag 4.
            c2.d = new x9(s, s1, s2, i, (byte) 5);
        }
    }

    private static final Unit deleteDialogConfirmButton(Function0 s, lq lq1, int i) {
        // Same gate as the other small button and text lambdas: bit 0 and whether bits 0–1 differ
        // from 2 choose between drawing and the else branch.
        boolean z = (i & 3) != 2;
        int i1 = i & 1;
        rq comp = (rq) lq1;
        if (comp.O(i1, z)) {
            um.e(s, null, false, null, null, null, ComposableSingletons$CommonKt.INSTANCE.getComposeYesButtonLambda(),
                    comp, 805306368, 510);
        } else {
            comp.R();
        }
        return Unit.INSTANCE;
    }

    private static final Unit deleteDialogDismissButton(Function0 s, lq lq1, int i) {
        boolean z = (i & 3) != 2;
        int i1 = i & 1;
        rq comp = (rq) lq1;
        if (comp.O(i1, z)) {
            um.e(s, null, false, null, null, null, ComposableSingletons$CommonKt.INSTANCE.getComposeNoButtonLambda(),
                    comp, 805306368, 510);
        } else {
            comp.R();
        }
        return Unit.INSTANCE;
    }

    private static final Unit deleteDialogText(String s, lq lq1, int i) {
        boolean z = (i & 3) != 2;
        int i1 = i & 1;
        rq comp = (rq) lq1;
        if (comp.O(i1, z)) {
            // Draws s with every styling argument left at its default, as selected by the 262142
            // mask.
            wq1.b(s, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, comp, 0, 0, 262142);
        } else {
            comp.R();
        }
        return Unit.INSTANCE;
    }

    private static final Unit deleteDialogRestart(String s, Function0 s1, Function0 s2, int i, lq lq1, int i1) {
        // Re-enters ConfirmDeleteDialog with the captured arguments and the original flags with
        // bit 0 set.
        ConfirmDeleteDialog(s, s1, s2, lq1, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    public static final void ExpiryLine(Long l, String s, lq lq1, int i) {
        s.getClass();
        rq comp = (rq) lq1;
        comp.Y(461455815);
        int i1;
        // l takes bits 1–2 and s takes bits 4–5; the skip test below uses 0x13 against 18, which
        // is bit 0 clear and both slots at their low answer.
        if ((i & 6) == 0) {
            i1 = i | (comp.f(l) ? 4 : 2);
        } else {
            i1 = i;
        }
        if ((i & 0x30) == 0) {
            i1 |= comp.f(s) ? 32 : 16;
        }
        if (comp.O(i1 & 1, (i1 & 0x13) != 18)) {
            // With no expiry time, nothing is drawn: a restart lambda tagged 1 is stored and the
            // method returns before the clock is read. From here on, l is non-null.
            if (l == null) {
                c71 r = comp.r();
                if (r != null) {
                    r.d = new xn(l, s, i, (byte) 1);
                    return;
                }
                return;
            }
            Context context = (Context) comp.j(AndroidCompositionLocals_androidKt.getLocalContext());
            // l is in epoch seconds, since the current time is divided down to seconds here and l
            // is multiplied by 1000 for the Date below. Each Expiry kind picks its own string, and
            // each branch opens its own W key and closes it with p(false); that pairing has to
            // hold in any new branch.
            Expiry expiry = Expiry.Companion.of(l, System.currentTimeMillis() / 1000L);
            String text;
            if (Intrinsics.areEqual(expiry, Expiry.Expired.INSTANCE)) {
                comp.W(1077417035);
                text = m30.N(comp, R.string.sub_expired);
                comp.p(false);
            } else if (expiry instanceof Expiry.Days) {
                comp.W(1077419805);
                int n = R.string.sub_left_days;
                Object[] args = new Object[2];
                args[0] = ((Expiry.Days) expiry).getN();
                // Days shows both the count and the expiry date in the device's short date format
                // from DateFormat.getDateFormat. Hours and Minutes show only the count, and
                // Expired shows a fixed string.
                args[1] = DateFormat.getDateFormat(context).format(new Date(l.longValue() * 1000L));
                text = m30.M(n, args, comp);
                comp.p(false);
            } else if (expiry instanceof Expiry.Hours) {
                comp.W(1077426035);
                text = m30.M(R.string.sub_left_hours, new Object[]{((Expiry.Hours) expiry).getN()}, comp);
                comp.p(false);
            } else {
                // An Expiry of none of the four kinds closes its group and throws
                // without storing a restart lambda.
                if (!(expiry instanceof Expiry.Minutes)) {
                    comp.W(1077415659);
                    comp.p(false);
                    throw new NoWhenBranchMatchedException();
                }
                comp.W(1077429045);
                text = m30.M(R.string.sub_left_minutes, new Object[]{((Expiry.Minutes) expiry).getN()}, comp);
                comp.p(false);
            }
            // Only Days gets the a color of the dn read from fn.a. Expired, Hours and Minutes all
            // get its w color, so an expiry three hours away is drawn in w.
            boolean z = expiry instanceof Expiry.Days;
            nr1 style = ((su1) comp.j(uu1.a)).l;
            long color;
            if (!z) {
                comp.W(1077436076);
                color = ((dn) comp.j(fn.a)).w;
            } else {
                comp.W(1077437262);
                color = ((dn) comp.j(fn.a)).a;
            }
            comp.p(false);
            wq1.b(text, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, comp, 0, 0, 131066);
            Shop shop = Shop.INSTANCE;
            // The renew button shows only when Shop.isOurs accepts the subscription string s and
            // Shop.renewSoon accepts this expiry. Otherwise the -968446757 group opens empty, so
            // the p(false) below still has its partner.
            if (shop.isOurs(s) && shop.renewSoon(expiry)) {
                comp.W(-959070342);
                // The fo click handler is rebuilt when comp.h(context) answers true or the slot
                // still holds kq.a, so a different Context replaces the cached one.
                boolean changed = comp.h(context);
                Object o1 = comp.L();
                if (changed || o1 == kq.a) {
                    o1 = new fo(context, (byte) 0);
                    comp.h0(o1);
                }
                um.e((Function0) o1, null, false, null, null, new f01(0.0f, 0.0f, 0.0f, 0.0f),
                        ComposableSingletons$CommonKt.INSTANCE.getComposeRenewButtonLambda(), comp, 817889280, 382);
            } else {
                comp.W(-968446757);
            }
            comp.p(false);
        } else {
            comp.R();
        }
        c71 r2 = comp.r();
        if (r2 != null) {
            // The normal path stores a restart lambda tagged 0; the early null path uses tag 1
            // with the same arguments.
            r2.d = new xn(l, s, i, (byte) 0);
        }
    }

    private static final Unit expiryLineSkippedRestart(Long l, String s, int i, lq lq1, int i1) {
        // Re-enters ExpiryLine with the original flags plus bit 0, just as expiryLineRestart does.
        ExpiryLine(l, s, lq1, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    private static final Unit openShopClick(Context context) {
        // Click target that opens the shop and returns Unit.INSTANCE for the lambda interface.
        openShop(context);
        return Unit.INSTANCE;
    }

    private static final Unit expiryLineRestart(Long l, String s, int i, lq lq1, int i1) {
        ExpiryLine(l, s, lq1, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    public static final void ManualSocksDialog(Function0 s, Function1 d, lq lq1, int i) {
        s.getClass();
        d.getClass();
        rq comp = (rq) lq1;
        comp.Y(2029263257);
        int i1;
        // s takes bits 1–2 through comp.h and d takes bits 4–5; i2 is then checked with 0x13
        // against 18, as in ExpiryLine.
        if ((i & 6) == 0) {
            i1 = i | (comp.h(s) ? 4 : 2);
        } else {
            i1 = i;
        }
        int i2 = (i & 0x30) == 0 ? i1 | (comp.h(d) ? 32 : 16) : i1;
        if (comp.O(i2 & 1, (i2 & 0x13) != 18)) {
            // Six values are created once each, in a fixed slot order: name, host, port, user and
            // password as empty strings, then the error code as null. The order of these comp.L
            // calls must not change, because each result is cast to what its slot held before.
            Object o1 = comp.L();
            ic1 empty = kq.a;
            if (o1 == empty) {
                o1 = l20.G("");
                comp.h0(o1);
            }
            vt0 nameState = (vt0) o1;
            Object o2 = comp.L();
            if (o2 == empty) {
                o2 = l20.G("");
                comp.h0(o2);
            }
            vt0 hostState = (vt0) o2;
            Object o3 = comp.L();
            if (o3 == empty) {
                o3 = l20.G("");
                comp.h0(o3);
            }
            vt0 portState = (vt0) o3;
            Object o4 = comp.L();
            if (o4 == empty) {
                o4 = l20.G("");
                comp.h0(o4);
            }
            vt0 userState = (vt0) o4;
            Object o5 = comp.L();
            if (o5 == empty) {
                o5 = l20.G("");
                comp.h0(o5);
            }
            vt0 passState = (vt0) o5;
            Object o6 = comp.L();
            if (o6 == empty) {
                o6 = l20.G(null);
                comp.h0(o6);
            }
            vt0 errorState = (vt0) o6;
            // The body lambda passes host, port, name, user, password, error, so inside
            // manualSocksBody vt is the host and vt2 the name. The fields lambda passes name,
            // error, host, port, user, password instead. i2 & 0xe passes the slot of s unchanged,
            // because s is the first argument of vg0.a.
            vg0.a(s, gf0.F(1343617105,
                    (Function2) (given0, given1) -> runManualSocksBody(d, hostState, portState, nameState, userState,
                    passState, errorState, (lq) given0, (Integer) given1), comp), null,
                    gf0.F(-523091569, new g(s, (byte) 4), comp),
                    ComposableSingletons$CommonKt.INSTANCE.getComposeManualSocksTitleLambda(),
                    gf0.F(971812716,
                    (Function2) (given0, given1) -> runManualSocksFields(nameState, errorState, hostState, portState,
                    userState, passState, (lq) given0, (Integer) given1),
                    comp), null, 0L, 0L, 0L, 0L, null, comp, i2 & 0xe | 0x1b0c30, 16276);
        } else {
            comp.R();
        }
        c71 r = comp.r();
        if (r != null) {
            // The restart object e3 keeps s, d and the original flags.
            r.d = new e3(s, d, i);
        }
    }

    // Bit 4 of the default mask turns off the numeric keyboard, bit 8 the password mode.
    private static final void manualSocksField(vt0 vt, String s, int i, boolean z, boolean z1, Function1 d, lq lq1,
            int i1, int i2) {
        // Masks used by manualSocksFields: 12 clears both flags (name, host, user). 8 keeps z, so
        // only the port field turns numeric. 4 keeps z1, so only the password field gets e11 and
        // the 7 option of eh0.
        boolean numeric = (i2 & 4) != 0 ? false : z;
        if ((i2 & 8) != 0) {
            z1 = false;
        }
        // When both flags are set, numeric wins and the first eh0 argument is 3.
        eh0 eh = new eh0(numeric ? 3 : z1 ? 7 : 5, 123);
        ey1 transformation = z1 ? new e11() : ic1.s;
        // i3 asks for a new change handler. In Java & binds before ^, and every caller passes i1
        // whose 0xe000 bits are 0x6000 (24576, 24960 and 27648 all share them). So the XOR gives 0
        // and (i1 & 0x6000) is not 16384, making i3 0: the q handler is made only while the slot
        // holds kq.a.
        int i3 = (0xe000 & i1 ^ 0x6000) > 16384 && ((rq) lq1).f(d) || (i1 & 0x6000) == 16384 ? 1 : 0;
        rq comp = (rq) lq1;
        Object o1 = comp.L();
        if (i3 != 0 || o1 == kq.a) {
            // The handler captures d and vt, where vt is the error value handed in by
            // manualSocksFields and not the field's own text.
            o1 = new q(d, vt, (byte) 6);
            comp.h0(o1);
        }
        // s is the shown text, and the eo label lambda gets string resource i. i1 & 0xe forwards
        // only the slot of s, with 0x180000 ORed in.
        v30.b(s, (Function1) o1, null, false, null, gf0.F(-2116752004, new eo(i, (byte) 0), comp), null, null, false,
                transformation, eh, null, true, 0, 0, null, null, comp, i1 & 0xe | 0x180000, 12582912, 8208316);
    }

    // Passes the new text on and clears the shown error.
    private static final Unit onFieldChange(Function1 d, vt0 vt, String s) {
        s.getClass();
        d.invoke(s);
        // d runs before the error is cleared, so a field edit after a failed submit hides the
        // error line at once.
        writeErrorCode(vt, null);
        return Unit.INSTANCE;
    }

    private static final Unit fieldLabel(int i, lq lq1, int i1) {
        boolean z = (i1 & 3) != 2;
        int i2 = i1 & 1;
        rq comp = (rq) lq1;
        if (comp.O(i2, z)) {
            // Looks up string resource i and draws it with default styling.
            wq1.b(m30.N(comp, i), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, comp, 0, 0, 262142);
        } else {
            comp.R();
        }
        return Unit.INSTANCE;
    }

    private static final String readName(vt0 vt) {
        return (String) vt.getValue();
    }

    private static final void writeName(vt0 vt, String s) {
        vt.setValue(s);
    }

    private static final String readHost(vt0 vt) {
        return (String) vt.getValue();
    }

    private static final void writeHost(vt0 vt, String s) {
        vt.setValue(s);
    }

    private static final String readPort(vt0 vt) {
        return (String) vt.getValue();
    }

    private static final void writePort(vt0 vt, String s) {
        vt.setValue(s);
    }

    private static final String readUser(vt0 vt) {
        return (String) vt.getValue();
    }

    private static final void writeUser(vt0 vt, String s) {
        vt.setValue(s);
    }

    private static final String readPass(vt0 vt) {
        return (String) vt.getValue();
    }

    private static final void writePass(vt0 vt, String s) {
        vt.setValue(s);
    }

    /**
     * null means no error line; otherwise it holds a string resource id set by submitManualSocks.
     */
    private static final Integer readErrorCode(vt0 vt) {
        return (Integer) vt.getValue();
    }

    private static final void writeErrorCode(vt0 vt, Integer num) {
        vt.setValue(num);
    }

    private static final Unit manualSocksBody(Function1 d, vt0 vt, vt0 vt1, vt0 vt2, vt0 vt3, vt0 vt4, vt0 vt5,
            lq lq1, int i) {
        boolean z = (i & 3) != 2;
        int i1 = i & 1;
        rq comp = (rq) lq1;
        if (comp.O(i1, z)) {
            // The confirm button is enabled only when isBlank returns false for both the host and
            // the port text; name, user and password play no part.
            boolean enabled = !StringsKt.isBlank(readHost(vt)) && !StringsKt.isBlank(readPort(vt1));
            // The submit lambda is rebuilt only when comp.f(d) answers true or the slot is empty.
            // It reads the values at click time, so new text needs no rebuild.
            boolean changed = comp.f(d);
            Object o1 = comp.L();
            if (changed || o1 == kq.a) {
                Function0 s = () -> submitManualSocks(d, vt2, vt, vt1, vt3, vt4, vt5);
                comp.h0(s);
                o1 = s;
            }
            um.e((Function0) o1, null, enabled, null, null, null, ComposableSingletons$CommonKt.INSTANCE.getComposeAddConfirmLambda(),
                    comp, 805306368, 506);
        } else {
            comp.R();
        }
        return Unit.INSTANCE;
    }

    /**
     * Parameters come in the order name, host, port, user, password, error, unlike
     * manualSocksBody. On success the built link goes to d and any old error code stays as it was.
     * Only LinkParseException is caught; other exceptions leave this method.
     */
    private static final Unit submitManualSocks(Function1 d, vt0 vt, vt0 vt1, vt0 vt2, vt0 vt3, vt0 vt4, vt0 vt5) {
        try {
            d.invoke(ManualLink.INSTANCE.socks5(readName(vt), readHost(vt1), readPort(vt2), readUser(vt3),
                    readPass(vt4)));
        } catch (LinkParseException e) {
            String message = e.getMessage();
            int errorRes;
            if (message != null) {
                // Messages map to resources: "no password", "no user" and "bad user" go to
                // manual_bad_auth, and "bad port" goes to manual_bad_port. Any other message, or
                // none at all, goes to manual_bad_host, so "bad host" or a new message text lands
                // on the default.
                switch (message) {
                    case "no password":
                        errorRes = R.string.manual_bad_auth;
                        break;
                    case "no user":
                        errorRes = R.string.manual_bad_auth;
                        break;
                    case "bad port":
                        errorRes = R.string.manual_bad_port;
                        break;
                    case "bad user":
                        errorRes = R.string.manual_bad_auth;
                        break;
                    default:
                        errorRes = R.string.manual_bad_host;
                        break;
                }
            } else {
                errorRes = R.string.manual_bad_host;
            }
            writeErrorCode(vt5, errorRes);
        }
        return Unit.INSTANCE;
    }

    private static final Unit manualSocksDismissButton(Function0 s, lq lq1, int i) {
        boolean z = (i & 3) != 2;
        int i1 = i & 1;
        rq comp = (rq) lq1;
        // Draws the dismiss button for s with label lambda _1138134990.
        if (comp.O(i1, z)) {
            um.e(s, null, false, null, null, null, ComposableSingletons$CommonKt.INSTANCE.getComposeCancelConfirmLambda(),
                    comp, 805306368, 510);
        } else {
            comp.R();
        }
        return Unit.INSTANCE;
    }

    private static final Unit manualSocksFields(vt0 vt, vt0 vt1, vt0 vt2, vt0 vt3, vt0 vt4, vt0 vt5, lq lq1,
            int i) {
        boolean z = (i & 3) != 2;
        int i1 = i & 1;
        rq comp = (rq) lq1;
        if (comp.O(i1, z)) {
            // The column's modifier comes from uu.C with sc from uu.w, while
            // subscriptionInputBody's column uses plain mr0.a.
            sc1 sc = uu.w(comp);
            mr0 a = mr0.a;
            pr0 pr = uu.C(a, sc);
            pn pn1 = nn.a(uu.d, b4.r, comp, 0);
            int hashCode = Long.hashCode(comp.getCompositeKeyHashCode());
            h21 h1 = comp.l();
            pr0 pr1 = fu1.y(comp, pr);
            er b = gq.b;
            // Between a0 and the closing p(true) below sits the column's content. comp.S chooses
            // k(b) or k0(), and the five k40 calls write pn1, h1, hashCode, gq.g and pr1 against
            // their gq keys, in this order.
            comp.a0();
            if (comp.getInserting()) {
                comp.k(b);
            } else {
                comp.k0();
            }
            k40.H(comp, gq.e, pn1);
            k40.H(comp, gq.d, h1);
            k40.x(comp, hashCode, gq.f);
            k40.D(comp, gq.g);
            k40.H(comp, gq.c, pr1);
            // Each field's handler is a qa over its own value, tagged 4 to 8 and created once per
            // slot. The same error value vt1 goes to all five manualSocksField calls, so editing
            // any field clears the error.
            String s = readName(vt);
            int manual_name = R.string.manual_name;
            Object o1 = comp.L();
            ic1 empty = kq.a;
            if (o1 == empty) {
                o1 = new qa(vt, (byte) 4);
                comp.h0(o1);
            }
            manualSocksField(vt1, s, manual_name, false, false, (Function1) o1, comp, 24576, 12);
            String s1 = readHost(vt2);
            int manual_host = R.string.manual_host;
            Object o2 = comp.L();
            if (o2 == empty) {
                o2 = new qa(vt2, (byte) 5);
                comp.h0(o2);
            }
            manualSocksField(vt1, s1, manual_host, false, false, (Function1) o2, comp, 24576, 12);
            String s2 = readPort(vt3);
            int manual_port = R.string.manual_port;
            Object o3 = comp.L();
            if (o3 == empty) {
                o3 = new qa(vt3, (byte) 6);
                comp.h0(o3);
            }
            manualSocksField(vt1, s2, manual_port, true, false, (Function1) o3, comp, 24960, 8);
            String s3 = readUser(vt4);
            int manual_user = R.string.manual_user;
            Object o4 = comp.L();
            if (o4 == empty) {
                o4 = new qa(vt4, (byte) 7);
                comp.h0(o4);
            }
            manualSocksField(vt1, s3, manual_user, false, false, (Function1) o4, comp, 24576, 12);
            String s4 = readPass(vt5);
            int manual_pass = R.string.manual_pass;
            Object o5 = comp.L();
            if (o5 == empty) {
                o5 = new qa(vt5, (byte) 8);
                comp.h0(o5);
            }
            manualSocksField(vt1, s4, manual_pass, false, true, (Function1) o5, comp, 27648, 4);
            // The error line shows only while readErrorCode is non-null: an 8.0f gap from ci1.b,
            // then the text in the w color with su1 style l, as in ExpiryLine.
            Number number = readErrorCode(vt1);
            if (number == null) {
                comp.W(-1116497664);
            } else {
                comp.W(-1116497663);
                int resId = number.intValue();
                v30.e(comp, ci1.b(a, 8.0f));
                String s5 = m30.N(comp, resId);
                nr1 l = ((su1) comp.j(uu1.a)).l;
                wq1.b(s5, null, ((dn) comp.j(fn.a)).w, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, l, comp, 0, 0,
                        131066);
            }
            // p(false) closes whichever W group the error branch opened, and p(true) pairs with
            // the a0 call above; the two must stay in this order.
            comp.p(false);
            comp.p(true);
        } else {
            comp.R();
        }
        return Unit.INSTANCE;
    }

    private static final Unit onNameChange(vt0 vt, String s) {
        s.getClass();
        writeName(vt, s);
        return Unit.INSTANCE;
    }

    private static final Unit onHostChange(vt0 vt, String s) {
        s.getClass();
        writeHost(vt, s);
        return Unit.INSTANCE;
    }

    // Keeps only digits, at most five of them.
    private static final Unit onPortChange(vt0 vt, String s) {
        s.getClass();
        StringBuilder builder = new StringBuilder();
        int length = s.length();
        // The filter runs before take(5), so a paste of "80:80x" becomes "8080" before the length
        // limit applies. Character.isDigit also accepts digits from other scripts.
        for (int i = 0; i < length; i++) {
            char charAt = s.charAt(i);
            if (Character.isDigit(charAt)) {
                builder.append(charAt);
            }
        }
        writePort(vt, StringsKt.take(builder.toString(), 5));
        return Unit.INSTANCE;
    }

    private static final Unit onUserChange(vt0 vt, String s) {
        s.getClass();
        writeUser(vt, s);
        return Unit.INSTANCE;
    }

    private static final Unit onPassChange(vt0 vt, String s) {
        s.getClass();
        writePass(vt, s);
        return Unit.INSTANCE;
    }

    private static final Unit manualSocksRestart(Function0 s, Function1 d, int i, lq lq1, int i1) {
        ManualSocksDialog(s, d, lq1, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    public static final void SubscriptionDialog(String s, Function0 s1, Function1 d, lq lq1, int i) {
        s.getClass();
        s1.getClass();
        d.getClass();
        rq comp = (rq) lq1;
        comp.Y(-370325224);
        int i1;
        if ((i & 6) == 0) {
            // s takes bits 1–2, s1 bits 4–5 and d bits 7–8, with the same 0x93 / 146 skip test as
            // ConfirmDeleteDialog.
            i1 = (comp.f(s) ? 4 : 2) | i;
        } else {
            i1 = i;
        }
        if ((i & 0x30) == 0) {
            i1 |= comp.h(s1) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            i1 |= comp.h(d) ? 256 : 128;
        }
        if (comp.O(i1 & 1, (i1 & 0x93) != 146)) {
            // The URL value is made from s only while the slot is empty, so later calls with a
            // different s leave the typed text alone.
            Object o1 = comp.L();
            if (o1 == kq.a) {
                o1 = l20.G(s);
                comp.h0(o1);
            }
            vt0 vt = (vt0) o1;
            // The rh confirm lambda gets d and the URL value, and the o text lambda gets the URL
            // value. s1 is both the dismiss action and the first argument of vg0.a, whose bits 4–5
            // are shifted down to bits 1–2.
            vg0.a(s1, gf0.F(-108990512, new rh(d, vt, (byte) 3), comp), null,
                    gf0.F(2054626062, new g(s1, (byte) 5), comp),
                    ComposableSingletons$CommonKt.INSTANCE.getComposeAddSubscriptionTitleLambda(),
                    gf0.F(1005083627, new o(vt, (byte) 1), comp), null, 0L, 0L, 0L, 0L, null, comp,
                    i1 >> 3 & 0xe | 0x1b0c30, 16276);
        } else {
            comp.R();
        }
        c71 r = comp.r();
        if (r != null) {
            r.d = new x9(s, s1, d, i, (byte) 4);
        }
    }

    private static final String readUrl(vt0 vt) {
        return (String) vt.getValue();
    }

    private static final Unit subscriptionInputBody(vt0 vt, lq lq1, int i) {
        boolean z = (i & 3) != 2;
        int i1 = i & 1;
        rq comp = (rq) lq1;
        if (comp.O(i1, z)) {
            pn pn1 = nn.a(uu.d, b4.r, comp, 0);
            int hashCode = Long.hashCode(comp.getCompositeKeyHashCode());
            h21 h1 = comp.l();
            mr0 a = mr0.a;
            pr0 pr = fu1.y(comp, a);
            er b = gq.b;
            comp.a0();
            if (comp.getInserting()) {
                comp.k(b);
            } else {
                comp.k0();
            }
            k40.H(comp, gq.e, pn1);
            k40.H(comp, gq.d, h1);
            k40.x(comp, hashCode, gq.f);
            k40.D(comp, gq.g);
            k40.H(comp, gq.c, pr);
            String s = readUrl(vt);
            Object o1 = comp.L();
            if (o1 == kq.a) {
                o1 = new qa(vt, (byte) 3);
                comp.h0(o1);
            }
            // The qa handler tagged 3 is built once, and the field's label comes from lambda
            // _231252133.
            v30.b(s, (Function1) o1, null, false, null, ComposableSingletons$CommonKt.INSTANCE.getComposeSubscriptionUrlLabelLambda(),
                    null, null, false, null, null, null, true, 0, 0, null, null, comp, 1572912, 12582912, 8257468);
            // The warning under the field follows isCleartext of the trimmed form of the current
            // text, so it is checked again on every edit.
            if (isCleartext(StringsKt.trim(readUrl(vt)).toString())) {
                comp.W(1805536310);
                v30.e(comp, ci1.b(a, 8.0f));
                String s1 = m30.N(comp, R.string.cleartext_warning);
                nr1 l = ((su1) comp.j(uu1.a)).l;
                wq1.b(s1, null, ((dn) comp.j(fn.a)).w, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, l, comp, 0, 0,
                        131066);
            } else {
                comp.W(1803303597);
            }
            comp.p(false);
            comp.p(true);
        } else {
            comp.R();
        }
        return Unit.INSTANCE;
    }

    private static final Unit onSubscriptionUrlChange(vt0 vt, String s) {
        s.getClass();
        writeUrl(vt, s);
        return Unit.INSTANCE;
    }

    private static final Unit subscriptionRestart(String s, Function0 s1, Function1 d, int i, lq lq1, int i1) {
        SubscriptionDialog(s, s1, d, lq1, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    private static final void writeUrl(vt0 vt, String s) {
        vt.setValue(s);
    }

    private static final Unit subscriptionSubmitBody(Function1 d, vt0 vt, lq lq1, int i) {
        boolean z = (i & 3) != 2;
        int i1 = i & 1;
        rq comp = (rq) lq1;
        if (comp.O(i1, z)) {
            boolean enabled = StringsKt.startsWith(StringsKt.trim(readUrl(vt)).toString(), "http", false);
            boolean changed = comp.f(d);
            Object o1 = comp.L();
            if (changed || o1 == kq.a) {
                // The co submit handler is rebuilt when comp.f(d) answers true or the slot is
                // empty.
                o1 = new co(d, vt, (byte) 0);
                comp.h0(o1);
            }
            um.e((Function0) o1, null, enabled, null, null, null,
                    ComposableSingletons$CommonKt.INSTANCE.getComposeAddButtonLambda(), comp, 805306368, 506);
        } else {
            comp.R();
        }
        return Unit.INSTANCE;
    }

    private static final Unit submitSubscriptionUrl(Function1 d, vt0 vt) {
        // d gets the trimmed text, the same form the enabled test looked at.
        d.invoke(StringsKt.trim(readUrl(vt)).toString());
        return Unit.INSTANCE;
    }

    private static final Unit subscriptionDismissButton(Function0 s, lq lq1, int i) {
        boolean z = (i & 3) != 2;
        int i1 = i & 1;
        rq comp = (rq) lq1;
        if (comp.O(i1, z)) {
            // Draws the dismiss button for s with label lambda _1034750287.
            um.e(s, null, false, null, null, null, ComposableSingletons$CommonKt.INSTANCE.getComposeCancelButtonLambda(),
                    comp, 805306368, 510);
        } else {
            comp.R();
        }
        return Unit.INSTANCE;
    }

    public static Unit runSubscriptionSubmitBody(Function1 d, vt0 vt, lq lq1, int i) {
        return subscriptionSubmitBody(d, vt, lq1, i);
    }

    /**
     * The pieces are appended back to back with no separator between the added, duplicate and
     * error counts; only the listed errors get a newline each. Zero duplicates skip that piece,
     * and an empty error list skips both the count and the list.
     */
    public static final String addResultText(Context context, AddResult result) {
        context.getClass();
        result.getClass();
        StringBuilder builder = new StringBuilder();
        builder.append(context.getString(R.string.added_count, Integer.valueOf(result.getAdded())));
        if (result.getDuplicates() > 0) {
            builder.append(context.getString(R.string.duplicates_count, Integer.valueOf(result.getDuplicates())));
        }
        if (!result.getErrors().isEmpty()) {
            builder.append(context.getString(R.string.errors_count, Integer.valueOf(result.getErrors().size())));
            // Only the first three errors are listed.
            for (String s : CollectionsKt.take(result.getErrors(), 3)) {
                builder.append("\n");
                builder.append(s);
            }
        }
        return builder.toString();
    }

    public static Unit runSubmitSubscriptionUrl(Function1 d, vt0 vt) {
        return submitSubscriptionUrl(d, vt);
    }

    public static Unit runFieldChange(Function1 d, vt0 vt, String s) {
        return onFieldChange(d, vt, s);
    }

    /**
     * Returns null when there is no ClipboardManager or no primary clip. Otherwise the indexes
     * from 0 until the item count are mapped through q tagged 7 and joined with "\n".
     */
    public static final String clipboardText(Context context) {
        context.getClass();
        ClipboardManager systemService = context.getSystemService(ClipboardManager.class);
        if (systemService != null) {
            ClipData primaryClip = systemService.getPrimaryClip();
            if (primaryClip != null) {
                return CollectionsKt.joinToString(RangesKt.until(0, primaryClip.getItemCount()), "\n", "", "", -1, "...",
                        new q(primaryClip, context, (byte) 7));
            }
        }
        return null;
    }

    private static final CharSequence clipItemText(ClipData data, Context context, int i) {
        // coerceToText also turns items that hold a URI or an intent into text, so clips that are
        // not plain text still give a string.
        return data.getItemAt(i).coerceToText(context).toString();
    }

    public static Unit runNameChange(vt0 vt, String s) {
        return onNameChange(vt, s);
    }

    public static Unit runSubscriptionRestart(String s, Function0 s1, Function1 d, int i, lq lq1, int i1) {
        return subscriptionRestart(s, s1, d, i, lq1, i1);
    }

    public static Unit runManualSocksDismissButton(Function0 s, lq lq1, int i) {
        return manualSocksDismissButton(s, lq1, i);
    }

    /**
     * Takes milliseconds, and negatives show as 0:00. 3725000 gives 3725 seconds, which is 1 hour,
     * 2 minutes, 5 seconds, "1:02:05"; 65000 gives "1:05". Minutes are not padded when there is no
     * hour part, and hours are never capped, so 100 hours show as "100:00:00".
     */
    public static final String formatDuration(long l) {
        long seconds = l / 1000L;
        if (seconds < 0L) {
            seconds = 0L;
        }
        long hours = seconds / 3600L;
        long minutes = seconds % 3600L / 60L;
        long rest = seconds % 60L;
        if (hours > 0L) {
            return String.format("%d:%02d:%02d",
                    Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(rest)}, 3));
        }
        return String.format("%d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(rest)}, 2));
    }

    public static Unit runPortChange(vt0 vt, String s) {
        return onPortChange(vt, s);
    }

    public static Unit runSubscriptionDismissButton(Function0 s, lq lq1, int i) {
        return subscriptionDismissButton(s, lq1, i);
    }

    public static CharSequence runClipItemText(ClipData data, Context context, int i) {
        return clipItemText(data, context, i);
    }

    public static final boolean isCleartext(String s) {
        s.getClass();
        return StringsKt.startsWith(s, "http://", true);
    }

    public static Unit runDeleteDialogText(String s, lq lq1, int i) {
        return deleteDialogText(s, lq1, i);
    }

    public static Unit runFieldLabel(int i, lq lq1, int i1) {
        return fieldLabel(i, lq1, i1);
    }

    public static Unit runDeleteDialogRestart(String s, Function0 s1, Function0 s2, int i, lq lq1, int i1) {
        return deleteDialogRestart(s, s1, s2, i, lq1, i1);
    }

    public static Unit runExpiryLineSkippedRestart(Long l, String s, int i, lq lq1, int i1) {
        return expiryLineSkippedRestart(l, s, i, lq1, i1);
    }

    // Hides the last part of an IPv4 address, or whatever follows the last colon.
    public static final String maskAddress(String s) {
        s.getClass();
        Pattern pattern = Pattern.compile("\\d{1,3}(\\.\\d{1,3}){3}");
        if (pattern.matcher(s).matches()) {
            return StringsKt.substringBeforeLast(s, '.', s).concat(".***");
        }
        // Strings that are not IPv4 are cut only when they contain a colon, so a plain host name
        // comes back unchanged.
        return StringsKt.contains(s, ':', false) ? StringsKt.substringBeforeLast(s, ':', s).concat(":***") : s;
    }

    public static Unit runManualSocksRestart(Function0 s, Function1 d, int i, lq lq1, int i1) {
        return manualSocksRestart(s, d, i, lq1, i1);
    }

    public static final void openShop(Context context) {
        context.getClass();
        try {
            // Android requires FLAG_ACTIVITY_NEW_TASK when the Context is not an Activity.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_store"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.no_telegram, Toast.LENGTH_LONG).show();
            return;
        }
    }

    public static Unit runDeleteDialogDismissButton(Function0 s, lq lq1, int i) {
        return deleteDialogDismissButton(s, lq1, i);
    }

    public static Unit runDeleteDialogConfirmButton(Function0 s, lq lq1, int i) {
        return deleteDialogConfirmButton(s, lq1, i);
    }

    public static Unit runHostChange(vt0 vt, String s) {
        return onHostChange(vt, s);
    }

    public static Unit runAppLogoRestart(float f, int i, lq lq1, int i1) {
        return appLogoRestart(f, i, lq1, i1);
    }

    public static final ServerInfo serverInfo(String s) {
        String fallback = "";
        s.getClass();
        try {
            // The type is the profile's simple class name passed to removeSuffix with "Profile",
            // upper-cased in Locale.ROOT so the result does not change with the device language; a
            // null name becomes "". The detail is the masked address, " : " and the port.
            Profile profile = LinkParser.INSTANCE.parse(s);
            String simpleName = Reflection.getOrCreateKotlinClass(profile.getClass()).getSimpleName();
            String type = StringsKt.removeSuffix(simpleName == null ? "" : simpleName, "Profile").toUpperCase(Locale.ROOT);
            return new ServerInfo(type, maskAddress(profile.getAddress()) + " : " + profile.getPort());
        } catch (IllegalArgumentException e) {
            String message = e.getMessage();
            return new ServerInfo("?", message != null ? message : fallback);
        }
    }

    public static Unit runManualSocksFields(vt0 vt, vt0 vt1, vt0 vt2, vt0 vt3, vt0 vt4, vt0 vt5, lq lq1, int i) {
        return manualSocksFields(vt, vt1, vt2, vt3, vt4, vt5, lq1, i);
    }

    public static Unit runSubscriptionInputBody(vt0 vt, lq lq1, int i) {
        return subscriptionInputBody(vt, lq1, i);
    }

    public static Unit runUserChange(vt0 vt, String s) {
        return onUserChange(vt, s);
    }

    public static Unit runManualSocksBody(Function1 d, vt0 vt, vt0 vt1, vt0 vt2, vt0 vt3, vt0 vt4, vt0 vt5, lq lq1, int i) {
        return manualSocksBody(d, vt, vt1, vt2, vt3, vt4, vt5, lq1, i);
    }

    public static Unit runOpenShopClick(Context context) {
        return openShopClick(context);
    }

    public static Unit runPassChange(vt0 vt, String s) {
        return onPassChange(vt, s);
    }

    public static Unit runExpiryLineRestart(Long l, String s, int i, lq lq1, int i1) {
        return expiryLineRestart(l, s, i, lq1, i1);
    }
}
