package unnamed;

/** A three-argument function (kotlin Function3: a scoped composable lambda) under AboutScreenKt's name. */
public interface Callback3 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
