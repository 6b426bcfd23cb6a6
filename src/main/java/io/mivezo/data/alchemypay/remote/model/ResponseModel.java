/*
 * Holds a response envelope with a success flag, a ReturnCode, a return message, an extend string
 * and a payload of generic type T, and converts it to and from kotlinx.serialization formats. The
 * Companion builds a ResponseModelSerializer for a given payload serializer. That serializer's
 * descriptor fixes the five fields at indices 0 to 4, and childSerializers, deserialize and
 * serialize all depend on that order. deserialize records in a bit mask which fields arrived, and
 * the constructor rejects the object unless all five are present.
 */
package io.mivezo.data.alchemypay.remote.model;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import app.core.TypeDescriptor;
import app.core.SerializersKt;
import app.core.SerialEncoder;
import app.core.MiscUtils;
import app.core.Helpers;
import app.core.CompositeOutput;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.KSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

@Serializable
public final class ResponseModel<T> {
    public static final Companion Companion = new Companion();
    /**
     * Static copy of the five-element descriptor, used by the constructor to name missing fields
     * when it throws.
     */
    public static final PluginGeneratedSerialDescriptor descriptor;
    /**
     * Payload; may be null, because the serializer reads and writes it through a nullable wrapper
     * of the payload serializer.
     */
    public final T data;
    public final String extend;
    public final ReturnCode returnCode;
    public final String returnMsg;
    public final boolean success;

    public static final class Companion {
        /**
         * Every call builds a new serializer with its own descriptor around the given payload
         * serializer for T.
         */
        public final <T0> KSerializer<ResponseModel<T0>> serializer(KSerializer<T0> typeSerial0) {
            Intrinsics.checkNotNullParameter(typeSerial0, "typeSerial0");
            return new ResponseModelSerializer(typeSerial0);
        }
    }

    /**
     * Serializer bound to one payload serializer; the addElement calls, the childSerializers
     * entries and the index branches in deserialize and serialize must stay aligned, since each
     * relies on the same index for the same field.
     */
    public static final class ResponseModelSerializer<T> implements GeneratedSerializer {
        public final PluginGeneratedSerialDescriptor descriptor;
        public final KSerializer<?> typeSerial0;

        public ResponseModelSerializer(KSerializer<?> typeSerial0) {
            Intrinsics.checkNotNullParameter(typeSerial0, "typeSerial0");
            // Passing this links the descriptor to this serializer; 5 is the element count and
            // must match the five addElement calls below.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.alchemypay.remote.model.ResponseModel", this, 5);
            // The false flag marks each element as not optional, matching the constructor's rule
            // that all five must be present.
            pluginGeneratedSerialDescriptor.addElement("success", false);
            pluginGeneratedSerialDescriptor.addElement("returnCode", false);
            pluginGeneratedSerialDescriptor.addElement("returnMsg", false);
            pluginGeneratedSerialDescriptor.addElement("extend", false);
            pluginGeneratedSerialDescriptor.addElement("data", false);
            this.descriptor = pluginGeneratedSerialDescriptor;
            this.typeSerial0 = typeSerial0;
        }

        @Override // app.core.GeneratedSerializer
        public KSerializer<?>[] childSerializers() {
            // Entries follow element indices 0 to 4; the payload serializer is made nullable so a
            // null data value decodes to null instead of failing.
            return new KSerializer[]{BooleanSerializer.INSTANCE, ReturnCode.Companion.serializer(), StringSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(this.typeSerial0)};
        }

        @Override // app.core.KSerializer
        public Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = this.descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(pluginGeneratedSerialDescriptor);
            // Decoding still goes through the index loop below, which accepts the fields in any
            // order.
            compositeDecoder.decodeSequentially();
            Object returnCode = null;
            boolean decoding = true;
            // Bit n is set once element n is read; for example, reading only success and data
            // gives 1 | 16 = 17.
            int seenFields = 0;
            boolean success = false;
            String returnMsg = null;
            String extend = null;
            Object data = null;
            while (decoding) {
                int index = compositeDecoder.decodeElementIndex(pluginGeneratedSerialDescriptor);
                // -1 is CompositeDecoder.DECODE_DONE, meaning the input has no more elements for
                // this structure.
                if (index == -1) {
                    decoding = false;
                } else if (index == 0) {
                    success = compositeDecoder.decodeBooleanElement(pluginGeneratedSerialDescriptor, 0);
                    seenFields |= 1;
                } else if (index == 1) {
                    // The value already read is passed as the previous value, so a repeated
                    // returnCode key is handed to the decoder along with the earlier result.
                    returnCode = compositeDecoder.decodeSerializableElement(pluginGeneratedSerialDescriptor, 1, ReturnCode.Companion.serializer(), returnCode);
                    seenFields |= 2;
                } else if (index == 2) {
                    returnMsg = compositeDecoder.decodeStringElement(pluginGeneratedSerialDescriptor, 2);
                    seenFields |= 4;
                } else if (index == 3) {
                    extend = compositeDecoder.decodeStringElement(pluginGeneratedSerialDescriptor, 3);
                    seenFields |= 8;
                } else if (index == 4) {
                    // Goes through the nullable wrapper of the payload serializer, so an explicit
                    // null is accepted; the earlier value is passed as the previous value, as with
                    // returnCode.
                    data = compositeDecoder.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, this.typeSerial0, data);
                    seenFields |= 16;
                } else {
                    // Any index outside 0 to 4 stops decoding with UnknownFieldException.
                    throw new UnknownFieldException(index);
                }
            }
            compositeDecoder.endStructure(pluginGeneratedSerialDescriptor);
            // Fields that were never read still hold their defaults of false or null; the
            // constructor uses seenFields to decide whether the object is complete.
            return new ResponseModel(seenFields, success, (ReturnCode) returnCode, returnMsg, extend, data);
        }

        @Override // app.core.KSerializer, app.core.SerialDescriptor
        public SerialDescriptor getDescriptor() {
            return this.descriptor;
        }

        @Override // app.core.KSerializer
        public void serialize(Encoder encoder, Object obj) {
            // A value that is not a ResponseModel fails here with ClassCastException before
            // anything is written.
            ResponseModel responseModel = (ResponseModel) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(responseModel, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = this.descriptor;
            CompositeEncoder compositeOutput = encoder.beginStructure(pluginGeneratedSerialDescriptor);
            KSerializer<?> typeSerial0 = this.typeSerial0;
            Companion companion = ResponseModel.Companion;
            Intrinsics.checkNotNullParameter(compositeOutput, "output");
            Intrinsics.checkNotNullParameter(pluginGeneratedSerialDescriptor, "serialDesc");
            Intrinsics.checkNotNullParameter(typeSerial0, "typeSerial0");
            // All five fields are written on every call, in descriptor index order.
            compositeOutput.encodeBooleanElement(pluginGeneratedSerialDescriptor, 0, responseModel.success);
            compositeOutput.encodeSerializableElement(pluginGeneratedSerialDescriptor, 1, ReturnCode.Companion.serializer(), responseModel.returnCode);
            compositeOutput.encodeStringElement(pluginGeneratedSerialDescriptor, 2, responseModel.returnMsg);
            compositeOutput.encodeStringElement(pluginGeneratedSerialDescriptor, 3, responseModel.extend);
            // Written through the nullable path, so a null payload is encoded as null.
            compositeOutput.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, (KSerializer) typeSerial0, responseModel.data);
            compositeOutput.endStructure(pluginGeneratedSerialDescriptor);
        }

        @Override // app.core.GeneratedSerializer
        public KSerializer<?>[] typeParametersSerializers() {
            // Exposes the payload serializer for the type parameter T of this generic class.
            return new KSerializer[]{this.typeSerial0};
        }
    }

    static {
        // Built with no serializer attached; its five elements must stay in step with
        // ResponseModelSerializer's descriptor, because missing-field errors take their names from
        // it.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.alchemypay.remote.model.ResponseModel", null, 5);
        pluginGeneratedSerialDescriptor.addElement("success", false);
        pluginGeneratedSerialDescriptor.addElement("returnCode", false);
        pluginGeneratedSerialDescriptor.addElement("returnMsg", false);
        pluginGeneratedSerialDescriptor.addElement("extend", false);
        pluginGeneratedSerialDescriptor.addElement("data", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    /**
     * seenFields is the mask built by deserialize, with bits 1, 2, 4, 8 and 16 standing for
     * success, returnCode, returnMsg, extend and data.
     */
    public ResponseModel(int seenFields, boolean success, ReturnCode returnCode, String returnMsg, String extend, Object data) {
        // all five fields are required
        if (31 != (seenFields & 31)) {
            // 31 means all five bits are set; a mask of 23 (1+2+4+16, extend absent) fails the
            // check, and the helper reports the missing field names from the static descriptor.
            PluginExceptionsKt.throwMissingFieldException(seenFields, 31, descriptor);
            // If the helper ever returned, throw null would raise a NullPointerException, so
            // construction never goes on with fields missing.
            throw null;
        }
        this.success = success;
        this.returnCode = returnCode;
        this.returnMsg = returnMsg;
        this.extend = extend;
        // The cast to T is unchecked and performs no runtime type test on the payload.
        this.data = (T) data;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResponseModel)) {
            return false;
        }
        ResponseModel responseModel = (ResponseModel) obj;
        // returnCode is compared with != (reference identity), while the three other object fields
        // use null-safe equality.
        if (this.success != responseModel.success || this.returnCode != responseModel.returnCode || !Intrinsics.areEqual(this.returnMsg, responseModel.returnMsg) || !Intrinsics.areEqual(this.extend, responseModel.extend) || !Intrinsics.areEqual(this.data, responseModel.data)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Uses the 31-multiplier scheme over fields in declaration order; for example, success
        // true adds 31 to returnCode's hash before the next multiply.
        int hash = (((((this.returnCode.hashCode() + ((this.success ? 1 : 0) * 31)) * 31) + this.returnMsg.hashCode()) * 31) + this.extend.hashCode()) * 31;
        T t = this.data;
        // A null payload contributes 0 to the hash.
        return hash + (t == null ? 0 : t.hashCode());
    }

    public String toString() {
        // Produces text such as ResponseModel(success=true, returnCode=X, returnMsg=ok, extend=e,
        // data=null), listing the five fields in declaration order.
        StringBuilder sb = new StringBuilder("ResponseModel(success=");
        sb.append(this.success);
        sb.append(", returnCode=");
        sb.append(this.returnCode);
        sb.append(", returnMsg=");
        sb.append(this.returnMsg);
        sb.append(", extend=");
        sb.append(this.extend);
        sb.append(", data=");
        return sb.append(this.data).append(')').toString();
    }
}
