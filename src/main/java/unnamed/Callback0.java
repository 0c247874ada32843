package unnamed;

/** A no-argument callback (kotlin Function0) under AboutScreenKt's name. */
public interface Callback0 extends s70 {
}
