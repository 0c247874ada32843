package unnamed;

/** A one-argument function (kotlin Function1) under the name of AboutScreenKt and the Paragraph* classes. */
public interface Callback1 extends d80 {
}
