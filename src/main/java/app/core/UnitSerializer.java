/*
 * Serializes Kotlin's Unit by delegating to a kotlinx.serialization object serializer named
 * kotlin.Unit, so its descriptor and encoding come from that delegate.
 */
package app.core;

import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

import kotlinx.serialization.encoding.Decoder;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class UnitSerializer implements KSerializer {
    public static final UnitSerializer INSTANCE = new UnitSerializer();
    public final kotlinx.serialization.internal.ObjectSerializer<Unit> delegate = new kotlinx.serialization.internal.ObjectSerializer<>("kotlin.Unit", Unit.INSTANCE);

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // The delegate's result is discarded and the singleton Unit is returned, so every decode
        // yields the same instance.
        this.delegate.deserialize(decoder);
        return Unit.INSTANCE;
    }

    @Override 
    public final SerialDescriptor getDescriptor() {
        // Exposes the delegate's descriptor instead of defining its own.
        return this.delegate.getDescriptor();
    }

    @Override
    public final void serialize(Encoder serialEncoder, Object obj) {
        Unit unit = (Unit) obj;
        Intrinsics.checkNotNullParameter(serialEncoder, "encoder");
        // A null value is rejected here before anything is written.
        Intrinsics.checkNotNullParameter(unit, "value");
        this.delegate.serialize(serialEncoder, unit);
    }
}
