package unnamed;

/** The node Updater: set ({@link #set}, value and setter swapped), init ({@link #setKeyHash}), reconcile ({@link #apply}). */
public final class NodeUpdater {
    private NodeUpdater() {
    }

    public static void set(lq composer, NodeSetter setter, Object value) {
        UiOps.set(composer.unwrap(), Boxed.real(value), setter.real);
    }

    public static void setKeyHash(lq composer, Integer hash, NodeSetter setter) {
        UiOps.init(composer.unwrap(), hash, setter.real);
    }

    public static void apply(lq composer, NodeBlock block) {
        UiOps.reconcile(composer.unwrap(), block.real);
    }
}
