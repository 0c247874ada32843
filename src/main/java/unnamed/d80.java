package unnamed;

/** A one-argument callback: kotlin Function1 under the name the decompiled files use. */
public interface d80 extends kotlin.jvm.functions.Function1<Object, Object> {
}
