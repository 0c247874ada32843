package unnamed;

import androidx.compose.material3.AndroidAlertDialog_androidKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.NavigationBarKt;
import androidx.compose.material3.TextKt;
import androidx.compose.ui.Modifier;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Shared plumbing of the adapters. Composables whose compiled names Java can write are called
 * directly; the few whose names carry a value-class suffix (Text-Nvy7gAk...) through a method
 * handle. Either way the decompiled $default mask is handed on as it is (its bits follow the real
 * parameter order, and R8 only dropped parameters that were always defaulted), so the library's
 * own defaults apply. $changed is always 0 ("uncertain"): the callee compares every argument.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class Lib {
    private Lib() {
    }

    /** A decompiled or adapter-held composable lambda -> the real lambda the library can call. */
    public static Object content(Object o) {
        if (o == null) return null;
        if (o instanceof ComposableLambdaHolder) return ((ComposableLambdaHolder) o).real;
        if (o instanceof KotlinContent) return ((KotlinContent) o).content;
        return JavaBlock.of(o);
    }

    /** A modifier adapter (or null for a defaulted one) -> the real Modifier. */
    public static Modifier modifier(Object o) {
        return o == null ? Modifier.Companion : (Modifier) Boxed.real(o);
    }

    static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException) throw (RuntimeException) t;
        if (t instanceof Error) throw (Error) t;
        return new IllegalStateException(t);
    }

    static MethodHandle handle(Class<?> owner, String name, Class<?>... params) {
        try {
            for (java.lang.reflect.Method m : owner.getMethods()) {
                if (m.getName().equals(name) && java.util.Arrays.equals(m.getParameterTypes(), params)) {
                    return MethodHandles.publicLookup().unreflect(m);
                }
            }
            throw new NoSuchMethodException(owner.getName() + "." + name);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private static final MethodHandle TEXT = handle(TextKt.class, "Text-Nvy7gAk", String.class, Modifier.class,
            long.class, androidx.compose.foundation.text.TextAutoSize.class, long.class,
            androidx.compose.ui.text.font.FontStyle.class, androidx.compose.ui.text.font.FontWeight.class,
            androidx.compose.ui.text.font.FontFamily.class, long.class, androidx.compose.ui.text.style.TextDecoration.class,
            androidx.compose.ui.text.style.TextAlign.class, long.class, int.class, boolean.class, int.class, int.class,
            Function1.class, androidx.compose.ui.text.TextStyle.class,
            androidx.compose.runtime.Composer.class, int.class, int.class, int.class);

    /**
     * material3 Text(String, ...). The app's R8 build dropped autoSize, fontStyle and textDecoration
     * (always defaulted); the 15 kept ones are, in order: text, modifier, color, fontSize,
     * fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines,
     * minLines, onTextLayout, style. {@code dflt} is the $default mask of the real 18 parameters.
     */
    static void text(String text, Object modifier, long color, long fontSize, Object fontWeight, Object fontFamily,
            long letterSpacing, Object textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, Object onTextLayout, Object style, lq composer, int dflt) {
        try {
            TEXT.invoke(text, (Modifier) Boxed.real(modifier), color, (Object) null, fontSize, (Object) null,
                    Boxed.real(fontWeight), Boxed.real(fontFamily), letterSpacing, (Object) null, Boxed.real(textAlign),
                    lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, Boxed.real(style),
                    composer.unwrap(), 0, 0, dflt);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static final MethodHandle ALERT_DIALOG = handle(AndroidAlertDialog_androidKt.class, "AlertDialog-Oix01E0",
            Function0.class, Function2.class, Modifier.class,
            Function2.class, Function2.class, Function2.class,
            Function2.class, androidx.compose.ui.graphics.Shape.class, long.class, long.class,
            long.class, long.class, float.class, androidx.compose.ui.window.DialogProperties.class,
            androidx.compose.runtime.Composer.class, int.class, int.class, int.class);

    /**
     * material3 AlertDialog(onDismissRequest, confirmButton, ...). The app's build dropped icon and
     * tonalElevation; {@code dflt} is the mask of the real 14 parameters.
     */
    static void alertDialog(Object onDismissRequest, Object confirmButton, Object modifier, Object dismissButton,
            Object title, Object text, Object shape, long containerColor, long iconContentColor,
            long titleContentColor, long textContentColor, Object properties, lq composer, int dflt) {
        try {
            ALERT_DIALOG.invoke(onDismissRequest, content(confirmButton), (Modifier) Boxed.real(modifier),
                    content(dismissButton), (Object) null, content(title), content(text), Boxed.real(shape),
                    containerColor, iconContentColor, titleContentColor, textContentColor, 0.0f, Boxed.real(properties),
                    composer.unwrap(), 0, 0, dflt);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static final MethodHandle NAVIGATION_BAR = handle(NavigationBarKt.class, "NavigationBar-HsRjFd4",
            Modifier.class, long.class, long.class, float.class, androidx.compose.foundation.layout.WindowInsets.class,
            Function3.class, androidx.compose.runtime.Composer.class, int.class, int.class);

    static void navigationBar(Object modifier, long containerColor, long contentColor, Object windowInsets,
            Object content, lq composer, int dflt) {
        try {
            NAVIGATION_BAR.invoke((Modifier) Boxed.real(modifier), containerColor, contentColor, 0.0f,
                    Boxed.real(windowInsets), content(content), composer.unwrap(), 0, dflt);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static final MethodHandle ICON = handle(IconKt.class, "Icon-ww6aTOc",
            androidx.compose.ui.graphics.painter.Painter.class, String.class, Modifier.class, long.class,
            androidx.compose.runtime.Composer.class, int.class, int.class);

    /** material3 Icon(painter, contentDescription, modifier, tint). */
    static void icon(Object painter, String contentDescription, Object modifier, long tint, lq composer, int dflt) {
        try {
            ICON.invoke(Boxed.real(painter), contentDescription, (Modifier) Boxed.real(modifier), tint,
                    composer.unwrap(), 0, dflt);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
}
