package unnamed;

/**
 * One interval of a lazy list (foundation's LazyListInterval, which the app's build merged with other
 * library classes: the byte is R8's id of the merged class): the key and content-type functions of
 * an index, and the item's composable lambda.
 */
public final class LazyInterval {
    final Object key;
    final Object type;
    final Object item;

    public LazyInterval(Object key, Object type, Object item, byte id) {
        this.key = key;
        this.type = type;
        this.item = item;
    }
}
