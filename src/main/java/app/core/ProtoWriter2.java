/*
 * Writes protocol buffer fields into the output object j passed in. Scalar writers pass the field
 * number and a prepared value to the output, while the message writers also emit raw tags built by
 * the wire-format rule of field number times 8 plus wire type. The constructor stores this writer
 * on the output's f field, and writeGroup and writeMessage hand that same writer to nested
 * serializers, so one writer serves a whole message tree.
 */
package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;

import java.nio.charset.Charset;

public final class ProtoWriter2 {
    public final j output;

    public final void writeGroup(int fieldNumber, MessageSerializer messageSerializer, Object value) {
        SerializableMessage message = (SerializableMessage) value;
        j out = this.output;
        // wire types 3 and 4 open and close the group
        out.t(fieldNumber, 3);
        messageSerializer.serialize(message, out.f);
        out.t(fieldNumber, 4);
    }

    public final void writeMessage(int fieldNumber, MessageSerializer messageSerializer, Object value) {
        SerializableMessage message = (SerializableMessage) value;
        // The output must be an i at runtime or this cast throws.
        i out = (i) this.output;
        // Tag for a length-delimited field: field 5 gives 5 << 3 | 2 = 42; the number computed for
        // the message follows, then its body.
        out.v((fieldNumber << 3) | 2);
        out.v(((h) message).d(messageSerializer));
        messageSerializer.serialize(message, out.f);
    }

    public final void writeMessageSetItem(int fieldNumber, Object value) {
        // MessageSet item layout: 11 opens group field 1, field 2 carries the type id, field 3 the
        // payload, and 12 closes the group; raw bytes go straight to field 3.
        if (value instanceof zzdb) {
            zzdb bytes = (zzdb) value;
            i out = (i) this.output;
            out.v(11);
            out.u(2, fieldNumber);
            out.j(3, bytes);
            out.v(12);
            return;
        }
        SerializableMessage message = (SerializableMessage) value;
        i out = (i) this.output;
        out.v(11);
        out.u(2, fieldNumber);
        // 26 is field 3 with wire type 2, followed by the message size and then its bytes.
        out.v(26);
        out.v(message.getSerializedSize());
        message.writeTo(this.output);
        out.v(12);
    }

    public ProtoWriter2(j output) {
        Charset charset = ProtoCharsets.UTF_8;
        this.output = output;
        output.f = this;
    }

    public final void writeSInt32(int fieldNumber, int value) {
        // Zigzag mapping so small negatives stay small: -1 becomes 1, 1 becomes 2, -2 becomes 3.
        this.output.u(fieldNumber, (value >> 31) ^ (value + value));
    }

    public final void writeSInt64(int fieldNumber, long value) {
        // Same zigzag mapping on 64 bits, shifting by 63.
        this.output.w(fieldNumber, (value >> 63) ^ (value + value));
    }

    public final void writeUInt32(int fieldNumber, int value) {
        this.output.u(fieldNumber, value);
    }

    public final void writeUInt64(int fieldNumber, long value) {
        this.output.w(fieldNumber, value);
    }

    public final void writeBool(int fieldNumber, boolean value) {
        this.output.i(fieldNumber, value);
    }

    public final void writeBytes(int fieldNumber, zzdb value) {
        this.output.j(fieldNumber, value);
    }

    /**
     * Takes the value before the field number, unlike the other writers; its raw bit pattern goes
     * out through the same call as writeFixed64.
     */
    public final void writeDouble(double value, int fieldNumber) {
        this.output.o(fieldNumber, Double.doubleToRawLongBits(value));
    }

    public final void writeInt32(int fieldNumber, int value) {
        this.output.q(fieldNumber, value);
    }

    public final void writeFixed32(int fieldNumber, int value) {
        this.output.m(fieldNumber, value);
    }

    public final void writeFixed64(int fieldNumber, long value) {
        this.output.o(fieldNumber, value);
    }

    public final void writeFloat(int fieldNumber, float value) {
        this.output.m(fieldNumber, Float.floatToRawIntBits(value));
    }

    public final void writeEnum(int fieldNumber, int value) {
        this.output.q(fieldNumber, value);
    }

    public final void writeInt64(int fieldNumber, long value) {
        this.output.w(fieldNumber, value);
    }

    public final void writeSFixed32(int fieldNumber, int value) {
        this.output.m(fieldNumber, value);
    }

    public final void writeSFixed64(int fieldNumber, long value) {
        this.output.o(fieldNumber, value);
    }
}
