package unnamed;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** material3 OutlinedTextField ({@link #b}) and foundation Spacer ({@link #e}). */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class v30 {
    private v30() {
    }

    /**
     * OutlinedTextField(value, onValueChange, modifier, enabled, readOnly, textStyle, label,
     * placeholder, leadingIcon, trailingIcon, prefix, suffix, supportingText, isError,
     * visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, minLines,
     * interactionSource, shape, colors). The app's build kept 17 of the 23; the ones it leaves
     * defaulted everywhere in CommonKt are placed as enabled, placeholder, trailingIcon, shape and
     * colors. {@code dflt} is the mask of the real 23 parameters.
     */
    public static void b(String value, Function1 onValueChange, Object modifier, boolean enabled, Object textStyle, Object label,
            Object placeholder, Object trailingIcon, boolean isError, Object visualTransformation, Object keyboardOptions,
            Object keyboardActions, boolean singleLine, int maxLines, int minLines, Object shape, Object colors,
            lq composer, int changed, int changed1, int dflt) {
        OutlinedTextFieldKt.OutlinedTextField(value, onValueChange, Lib.modifier(modifier), enabled, false,
                (TextStyle) Boxed.real(textStyle), (Function2) Lib.content(label),
                (Function2) Lib.content(placeholder), null,
                (Function2) Lib.content(trailingIcon), null, null, null, isError,
                (VisualTransformation) Boxed.real(visualTransformation), (KeyboardOptions) Boxed.real(keyboardOptions),
                (KeyboardActions) Boxed.real(keyboardActions), singleLine, maxLines, minLines, null,
                (Shape) Boxed.real(shape), (TextFieldColors) Boxed.real(colors), composer.unwrap(), 0, 0, 0, dflt);
    }

    public static void e(lq composer, pr0 modifier) {
        SpacerKt.Spacer(modifier.real, composer.unwrap(), 0);
    }
}
