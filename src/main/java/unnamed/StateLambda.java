/*
 * Runs a Function1 callback over the MutableState captured at construction, choosing the behaviour
 * by tag. Only tag 11 exists: it wraps the incoming Compose TextLayoutResult in the local
 * TextLayoutResult view and passes it, with the state, to MainActivityKt.shrinkLabelOnOverflow.
 */
package unnamed;

import com.callenex.vpn.MainActivityKt;
import kotlin.jvm.functions.Function1;

/** Lambdas over one MutableState; tag 11: the bottom bar label's onTextLayout (shrink on overflow). */
public final class StateLambda implements Function1 {
    private final MutableState state;
    private final byte tag;

    public StateLambda(MutableState state, byte tag) {
        this.state = state;
        this.tag = tag;
    }

    @Override public Object invoke(Object arg) {
        switch (tag) {
            case 11:
                MainActivityKt.shrinkLabelOnOverflow(state,
                        new TextLayoutResult((androidx.compose.ui.text.TextLayoutResult) arg));
                break;
            // An unknown tag is accepted by the constructor and only fails here, on the first
            // invoke.
            default:
                throw new IllegalStateException("StateLambda: no lambda with tag " + tag);
        }
        return kotlin.Unit.INSTANCE;
    }
}
