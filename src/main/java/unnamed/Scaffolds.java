package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.ui.Modifier;
import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** material3 Scaffold ({@link #scaffold}) and foundation LazyColumn ({@link #lazyColumn}) as AboutScreenKt calls them. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class Scaffolds {
    private Scaffolds() {
    }

    private static final MethodHandle SCAFFOLD = Lib.handle(ScaffoldKt.class, "Scaffold-TvnljyQ", Modifier.class,
            Function2.class, Function2.class, Function2.class,
            Function2.class, int.class, long.class, long.class, WindowInsets.class,
            Function3.class, androidx.compose.runtime.Composer.class, int.class, int.class);

    /**
     * Scaffold(modifier, topBar, bottomBar, snackbarHost, floatingActionButton, floatingActionButtonPosition,
     * containerColor, contentColor, contentWindowInsets, content); {@code dflt} is its $default mask.
     */
    public static void scaffold(Object modifier, Object topBar, Object bottomBar, Object snackbarHost, Object fab,
            int fabPosition, long containerColor, long contentColor, Object contentWindowInsets, Object content,
            lq composer, int changed, int dflt) {
        try {
            SCAFFOLD.invoke(Lib.modifier(modifier), Lib.content(topBar), Lib.content(bottomBar), Lib.content(snackbarHost),
                    Lib.content(fab), fabPosition, containerColor, contentColor, (WindowInsets) Boxed.real(contentWindowInsets),
                    Lib.content(content), composer.unwrap(), 0, dflt);
        } catch (Throwable t) {
            throw Lib.rethrow(t);
        }
    }

    /**
     * LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment,
     * flingBehavior, userScrollEnabled, overscrollEffect, content) as the app's build passes it: $changed
     * and $default first, the kept parameters scrambled and one boolean dropped. The app only calls it
     * with every parameter but content defaulted (mask 511), which is what this hands on. The content
     * runs in a real LazyListScope, which it gets as a {@link LazyListContentScopeImpl}.
     */
    public static void lazyColumn(int changed, int dflt, Object p2, Object p3, Object p4, lq composer, Object p6,
            Function1 content, Object p8, Object p9, Object p10, boolean p11) {
        if (dflt != 511) {
            throw new IllegalArgumentException("LazyColumn: only the all-defaulted form is known, not mask " + dflt);
        }
        Function1<LazyListScope, kotlin.Unit> real = scope -> {
            content.invoke(new LazyListContentScopeImpl(scope));
            return kotlin.Unit.INSTANCE;
        };
        LazyDslKt.LazyColumn(Modifier.Companion, null, null, false, null, null, null, false, null, real,
                composer.unwrap(), 0, dflt);
    }
}
