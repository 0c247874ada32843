package unnamed;

/** A no-argument callback: kotlin Function0 under the name the decompiled files use. */
public interface s70 extends kotlin.jvm.functions.Function0<Object> {
}
