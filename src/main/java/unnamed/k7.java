package unnamed;

import com.callenex.vpn.ui.theme.ThemeKt;
import kotlin.jvm.functions.Function2;

/** The theme's content lambda inside LocalMiColors: applies the scheme for isDark. */
public final class k7 implements Function2<Object, Object, Object> {
    private final boolean a;
    private final Function2 b;

    public k7(boolean isDark, Function2 content) {
        this.a = isDark;
        this.b = content;
    }

    @Override public Object invoke(Object composer, Object changed) {
        ThemeKt.themeContent(a, b, (lq) composer, (Integer) changed);
        return kotlin.Unit.INSTANCE;
    }
}
