package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.ui.Modifier;
import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** material3 TopAppBar as AboutScreenKt calls it. */
public final class TopAppBars {
    private TopAppBars() {
    }

    private static final MethodHandle TOP_APP_BAR = Lib.handle(AppBarKt.class, "TopAppBar-GHTll3U",
            Function2.class, Modifier.class, Function2.class,
            Function3.class, float.class, WindowInsets.class, TopAppBarColors.class,
            TopAppBarScrollBehavior.class, androidx.compose.runtime.Composer.class, int.class, int.class);

    /**
     * TopAppBar(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors,
     * scrollBehavior). The app's build kept two of the last three (taken here as windowInsets and
     * colors; the app leaves them defaulted); {@code dflt} is the mask of the real eight.
     */
    public static void topAppBar(Object title, Object modifier, Object navigationIcon, Object actions, float expandedHeight,
            Object windowInsets, Object colors, lq composer, int changed, int dflt) {
        try {
            TOP_APP_BAR.invoke(Lib.content(title), Lib.modifier(modifier), Lib.content(navigationIcon), Lib.content(actions),
                    expandedHeight, (WindowInsets) Boxed.real(windowInsets), (TopAppBarColors) Boxed.real(colors),
                    (TopAppBarScrollBehavior) null, composer.unwrap(), 0, dflt);
        } catch (Throwable t) {
            throw Lib.rethrow(t);
        }
    }
}
