package unnamed;

import androidx.compose.material3.NavigationBarKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** material3 NavigationBar and NavigationBarItem as MainActivityKt calls them. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class NavigationBars {
    private NavigationBars() {
    }

    /**
     * The app's build dropped tonalElevation and the $default mask, which is always 29: modifier,
     * contentColor, tonalElevation and windowInsets defaulted, containerColor given.
     */
    public static void navigationBar(Object modifier, long containerColor, long contentColor, Object windowInsets,
            Object content, lq composer, int changed) {
        Lib.navigationBar(modifier, containerColor, contentColor, windowInsets, content, composer, 29);
    }

    /**
     * The app's build dropped interactionSource and the $default mask, which is always 344:
     * modifier, enabled, alwaysShowLabel and interactionSource defaulted (the false values passed
     * for enabled and alwaysShowLabel are placeholders).
     */
    public static void navigationBarItem(RowScope scope, boolean selected, Function0 onClick, ComposableLambda icon,
            Object modifier, boolean enabled, ComposableLambda label, boolean alwaysShowLabel,
            NavigationBarItemColors colors, lq composer, int changed) {
        NavigationBarKt.NavigationBarItem((androidx.compose.foundation.layout.RowScope) scope.unbox(), selected,
                onClick, (Function2) Lib.content(icon),
                (Modifier) Boxed.real(modifier), enabled, (Function2) Lib.content(label),
                alwaysShowLabel, (androidx.compose.material3.NavigationBarItemColors) colors.unbox(), null,
                composer.unwrap(), 0, 344);
    }
}
