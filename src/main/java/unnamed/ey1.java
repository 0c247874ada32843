/*
 * Holds a VisualTransformation for CommonKt; unbox hands back the same instance for Compose calls.
 */
package unnamed;

import androidx.compose.ui.text.input.VisualTransformation;

/** A VisualTransformation as CommonKt holds it. */
public class ey1 implements Boxed {
    final VisualTransformation real;

    ey1(VisualTransformation real) {
        this.real = real;
    }

    @Override public Object unbox() {
        return real;
    }
}
