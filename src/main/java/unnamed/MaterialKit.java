package unnamed;

import androidx.compose.material3.IconButtonKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Paddings, AlertDialog and IconButton as AboutScreenKt and ParagraphItemContent call them. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class MaterialKit {
    private MaterialKit() {
    }

    /** Modifier.padding(all). */
    public static UiModifier paddingAll(pr0 modifier, float all) {
        return PaddingOps.all(modifier, all);
    }

    /** Modifier.padding(paddingValues). */
    public static UiModifier paddingInsets(pr0 modifier, ContentPadding padding) {
        return PaddingOps.insets(modifier, padding);
    }

    /** Modifier.padding(horizontal, vertical) with its $default mask. */
    public static UiModifier paddingSymmetric(pr0 modifier, float horizontal, float vertical, int dflt) {
        return PaddingOps.symmetric(modifier, horizontal, vertical, dflt);
    }

    /** Modifier.padding(start, top, end, bottom) with its $default mask. */
    public static UiModifier paddingRelative(pr0 modifier, float start, float top, float end, float bottom, int dflt) {
        return PaddingOps.relative(modifier, start, top, end, bottom, dflt);
    }

    /** AlertDialog (see {@link Lib#alertDialog}). */
    public static void alertDialog(Function0 onDismissRequest, Object confirmButton, Object modifier, Object dismissButton,
            Object title, Object text, Object shape, long containerColor, long iconContentColor, long titleContentColor,
            long textContentColor, Object properties, lq composer, int changed, int dflt) {
        Lib.alertDialog(onDismissRequest, confirmButton, modifier, dismissButton, title, text, shape, containerColor,
                iconContentColor, titleContentColor, textContentColor, properties, composer, dflt);
    }

    /**
     * material3 1.4 IconButton(onClick, modifier, enabled, colors, interactionSource, shape, content).
     * The app's build kept two of colors/interactionSource/shape (the app leaves them defaulted);
     * {@code dflt} is the mask of the real seven.
     */
    public static void iconButton(Function0 onClick, Object modifier, boolean enabled, Object p3, Object p4, Object content,
            lq composer, int changed, int dflt) {
        IconButtonKt.IconButton(onClick, Lib.modifier(modifier), enabled, null, null, null,
                (Function2) Lib.content(content), composer.unwrap(), 0, dflt);
    }
}
