/*
 * A request builder whose equality adds only a type check to the parent's comparison. Its hash is
 * the parent's, so equal objects still hash alike.
 */
package app.core;

public final class TranscodeRequestBuilder<TranscodeType> extends TransitionConfig<TranscodeRequestBuilder<TranscodeType>, TranscodeType> {
    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof TranscodeRequestBuilder) && super.equals(obj);
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }
}
