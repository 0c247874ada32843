package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/** A class as a Kotlin KClass ({@link #a(Class)}) and its simpleName ({@link #a()}). */
public final class x71 {
    private final KClass<?> real;

    private x71(KClass<?> real) {
        this.real = real;
    }

    public static x71 a(Class<?> cls) {
        return new x71(Reflection.getOrCreateKotlinClass(cls));
    }

    public String a() {
        return real.getSimpleName();
    }
}
