package unnamed;

/** A four-argument function (kotlin Function4: a lazy item's composable lambda) under ParagraphItemContent's name. */
public interface Callback4 extends kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
}
