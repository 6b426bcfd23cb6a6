/*
 * Message builder that always starts from the default instance; the int constructor ignores its
 * argument.
 */
package app.core;

public final class FallbackChannel extends MessageBuilder implements MessageView {
    public FallbackChannel() {
        super(DefaultInstances.getDefaultInstance());
    }

    public FallbackChannel(int i) {
        super(DefaultInstances.getDefaultInstance());
    }
}
