package unnamed;

/** A RowScope handed to decompiled code (the singleton files' name). */
public interface RowContentScope extends Boxed {
}
