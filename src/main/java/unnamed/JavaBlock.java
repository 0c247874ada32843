package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.FunctionBase;

/**
 * A decompiled composable lambda body made callable by the real runtime: the real composer (and a
 * real RowScope) are wrapped on the way in. One class per arity, because the runtime casts the block
 * of a ComposableLambdaImpl to exactly one FunctionN (Kotlin's checked cast takes the arity of the
 * first FunctionN an object implements).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class JavaBlock {
    final Object block;

    JavaBlock(Object block) {
        this.block = block;
    }

    public static Object of(Object block) {
        if (block instanceof JavaBlock) {
            return block;
        }
        switch (arity(block)) {
            case 2: return new A2(block);
            case 3: return new A3(block);
            case 4: return new A4(block);
            default: throw new IllegalArgumentException("unsupported composable lambda: " + block);
        }
    }

    private static int arity(Object b) {
        if (b instanceof FunctionBase) return ((FunctionBase) b).getArity();
        if (b instanceof Function2) return 2;
        if (b instanceof Function3) return 3;
        if (b instanceof Function4) return 4;
        return -1;
    }

    static final class A2 extends JavaBlock implements Function2 {
        A2(Object b) { super(b); }

        @Override public Object invoke(Object c, Object changed) {
            ((Function2) block).invoke(rq.wrapAny(c), changed);
            return kotlin.Unit.INSTANCE;
        }
    }

    static final class A3 extends JavaBlock implements Function3 {
        A3(Object b) { super(b); }

        @Override public Object invoke(Object scope, Object c, Object changed) {
            ((Function3) block).invoke(ScopeBox.wrap(scope), rq.wrapAny(c), changed);
            return kotlin.Unit.INSTANCE;
        }
    }

    static final class A4 extends JavaBlock implements Function4 {
        A4(Object b) { super(b); }

        @Override public Object invoke(Object p1, Object p2, Object c, Object changed) {
            ((Function4) block).invoke(ScopeBox.wrap(p1), p2, rq.wrapAny(c), changed);
            return kotlin.Unit.INSTANCE;
        }
    }
}
