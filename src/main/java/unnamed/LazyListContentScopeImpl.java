package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * The real LazyListScope a LazyColumn's content runs in, as AboutScreenKt holds it. The file adds its
 * items as the inlined items() does, straight to the intervals ({@code intervals.add(count, interval)});
 * here that is the public LazyListScope.items(count, key, contentType, itemContent), which adds the
 * same interval.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class LazyListContentScopeImpl implements LazyListContentScope {
    private final LazyListScope real;
    public final Intervals intervals;

    LazyListContentScopeImpl(LazyListScope real) {
        this.real = real;
        this.intervals = new Intervals(real);
    }

    @Override public Object unbox() {
        return real;
    }

    public static final class Intervals {
        private final LazyListScope scope;

        Intervals(LazyListScope scope) {
            this.scope = scope;
        }

        public void add(int count, LazyInterval interval) {
            scope.items(count, (Function1) interval.key, (Function1) interval.type,
                    (Function4) Lib.content(interval.item));
        }
    }
}
