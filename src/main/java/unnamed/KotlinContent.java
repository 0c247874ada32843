package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * A Kotlin composable `() -> Unit` handed into decompiled code, which invokes it with a wrapper
 * composer: unwrap first. Adapters hand {@link #content} itself to the library.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class KotlinContent implements Function2 {
    public final Object content;

    private KotlinContent(Object content) {
        this.content = content;
    }

    public static KotlinContent of(Object content) {
        return new KotlinContent(content);
    }

    @Override public Object invoke(Object c, Object changed) {
        return ((Function2) content).invoke(rq.unwrapAny(c), changed);
    }
}
