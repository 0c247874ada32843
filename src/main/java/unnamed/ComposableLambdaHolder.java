package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * A real composable lambda (ComposableLambdaImpl) as the decompiled files hold it: the singleton
 * files build it with {@code new ComposableLambdaHolder(key, false, block)}, the others get one
 * from rememberComposableLambda. Invoked by decompiled code, it unwraps the composer (and a boxed
 * scope); adapters pass {@link #real} to the library.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ComposableLambdaHolder implements ComposableLambda, Function2, Function3, Function4 {
    public final androidx.compose.runtime.internal.ComposableLambda real;

    public ComposableLambdaHolder(int key, boolean tracked, Object block) {
        this(ComposableLambdaKt.composableLambdaInstance(key, tracked, JavaBlock.of(block)));
    }

    ComposableLambdaHolder(androidx.compose.runtime.internal.ComposableLambda real) {
        this.real = real;
    }

    @Override public Object invoke(Object c, Object changed) {
        return ((Function2) real).invoke(rq.unwrapAny(c), changed);
    }

    @Override public Object invoke(Object scope, Object c, Object changed) {
        return ((Function3) real).invoke(Boxed.real(scope), rq.unwrapAny(c), changed);
    }

    @Override public Object invoke(Object p1, Object p2, Object c, Object changed) {
        return ((Function4) real).invoke(Boxed.real(p1), p2, rq.unwrapAny(c), changed);
    }
}
