package unnamed;

/** The app build's outline of Updater.init(hash, SetCompositeKeyHash) followed by Updater.reconcile(block). */
public final class KeyHashUpdater {
    private KeyHashUpdater() {
    }

    public static void update(int hash, lq composer, NodeSetter setter, lq composer2, NodeBlock block) {
        NodeUpdater.setKeyHash(composer, hash, setter);
        NodeUpdater.apply(composer2, block);
    }
}
