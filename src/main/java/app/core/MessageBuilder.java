/*
 * Generic protobuf message builder with copy-on-write. It keeps the default instance and a working
 * instance. Before changing the working instance, it replaces it with a fresh copy whenever t() is
 * false on it. buildPartial hands out the working instance, and build also requires m.s(..., true)
 * to pass. clone gives a new builder that shares the built instance, so edits in either builder go
 * through copyOnWrite first.
 */
package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzgx;

public class MessageBuilder<MessageType extends m<MessageType, BuilderType>, BuilderType extends MessageBuilder<MessageType, BuilderType>>
        extends BaseMessageBuilder<MessageType, BuilderType> {
    public final m defaultInstance;
    public m instance;

    public MessageBuilder(MessageType messageType) {
        this.defaultInstance = messageType;
        // The default instance must report t() false; otherwise construction fails. The working
        // instance starts from v(null, 4), which for ProtoConfig returns a new empty message.
        if (messageType.t()) {
            throw new IllegalArgumentException("Default instance must be immutable.");
        }
        this.instance = (m) messageType.v(null, 4);
    }

    @Override
    public final Object clone() {
        // v(null, 5) yields a new builder (for ProtoConfig, a ProtoConfigBuilder). The builder's
        // instance is then set to this builder's buildPartial result.
        MessageBuilder messageBuilder = (MessageBuilder) this.defaultInstance.v(null, 5);
        messageBuilder.instance = buildPartial();
        return messageBuilder;
    }

    public final void mergeFrom(m other) {
        // Merging the default instance adds nothing, so it is skipped.
        if (!this.defaultInstance.equals(other)) {
            // When t() is false the working instance may be shared, for example after buildPartial
            // or clone, so it is copied before merging into it.
            if (!this.instance.t()) {
                copyOnWrite();
            }
            m instance = this.instance;
            SchemaRegistry.INSTANCE.schemaFor(instance.getClass()).mergeFrom(instance, other);
        }
    }

    public final MessageType build() {
        MessageType buildPartial = buildPartial();
        buildPartial.getClass();
        // Fails with zzgx when m.s rejects the message, for instance when required content is
        // absent; buildPartial performs no such check.
        if (m.s(buildPartial, true)) {
            return buildPartial;
        }
        throw new zzgx();
    }

    public MessageType buildPartial() {
        // i() runs only while t() is true. Afterwards the same object is returned, so later edits
        // from this builder trigger copyOnWrite.
        if (!this.instance.t()) {
            return (MessageType) this.instance;
        }
        this.instance.i();
        return (MessageType) this.instance;
    }

    @Override
    public final boolean isInitialized() {
        return m.s(this.instance, false);
    }

    public final void ensureBuilt() {
        if (!this.instance.t()) {
            copyOnWrite();
        }
    }

    /**
     * Creates a fresh object through v(null, 4) and merges the current contents into it via the
     * schema. Swapping it in leaves the previous object, which others may hold, untouched.
     */
    public void copyOnWrite() {
        m copy = (m) this.defaultInstance.v(null, 4);
        SchemaRegistry.INSTANCE.schemaFor(copy.getClass()).mergeFrom(copy, this.instance);
        this.instance = copy;
    }

    @Override
    public m buildPartialInternal() {
        return buildPartial();
    }
}
