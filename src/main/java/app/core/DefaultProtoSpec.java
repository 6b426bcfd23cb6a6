/*
 * Message builder seeded with SpecMessage.defaultInstance(); both constructors pass that same
 * starting message to MessageBuilder.
 */
package app.core;

public final class DefaultProtoSpec extends MessageBuilder implements BarcodeSource {
    public DefaultProtoSpec() {
        super(SpecMessage.defaultInstance());
    }

    public DefaultProtoSpec(int i) {
        super(SpecMessage.defaultInstance());
    }
}
