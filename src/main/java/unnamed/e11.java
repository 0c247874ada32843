package unnamed;

import androidx.compose.ui.text.input.PasswordVisualTransformation;

/** PasswordVisualTransformation() with its default mask character. */
public final class e11 extends ey1 {
    public e11() {
        super(new PasswordVisualTransformation());
    }
}
