/*
 * Models a plaintext message with identifiers, routing fields, timestamps and a free-form JSON
 * body, together with its kotlinx.serialization serializer. Code builds instances with the public
 * constructor, which fixes typ to AuthOrAnonCrypted and leaves thid and pthid null. The serializer
 * decodes fields into locals while setting one bit per element index in a mask. It then hands the
 * mask to the bit-mask constructor, which rejects input missing a required field and sets absent
 * optional fields to null. Encoding writes required fields always, and optional ones only when
 * non-null or when the encoder asks for defaults.
 */
package io.mivezo.domain.didcomm.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.json.JsonElementSerializer;
import app.core.TypeDescriptor;
import app.core.SerialEncoder;
import app.core.Helpers;
import app.core.CompositeOutput;
import app.core.CameraPreconditions;


/**
 * Element indices 0 to 9 follow field order from typ to body; the descriptor, childSerializers,
 * the seen bits and both serializer methods all depend on that order.
 */
@kotlinx.serialization.Serializable
public final class PlaintextMessage {

    /**
     * Gives callers serializer() without naming the nested serializer class.
     */
    public static final Companion Companion = new Companion();

    /**
     * Always set when built in code, but a decoded message without typ has null here.
     */
    public final Typ typ;

    public final String id;
    /**
     * thid and pthid can only be non-null on decoded messages; the public constructor always sets
     * both to null.
     */
    public final String thid;
    public final String pthid;
    public final String type;
    public final String from;
    public final List<String> to;
    /**
     * Serialized as created_time and expires_time; this class does not fix their units.
     */
    public final Long createdTime;
    public final Long expiresTime;

    public final kotlinx.serialization.json.JsonElement body;

    /**
     * id, type and body must be non-null; from, list and the two times may be null. The list is
     * stored as given, without a copy.
     */
    public PlaintextMessage(String id, String type, String from, List list, Long createdTime, Long expiresTime, kotlinx.serialization.json.JsonElement body) {
        Typ typ = Typ.AuthOrAnonCrypted;

        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(body, "body");
        this.typ = typ;
        this.id = id;
        this.thid = null;
        this.pthid = null;
        this.type = type;
        this.from = from;
        this.to = list;
        this.createdTime = createdTime;
        this.expiresTime = expiresTime;
        this.body = body;
    }

    /**
     * Folds all ten fields in declaration order with multiplier 31, with nulls counting as 0; it
     * agrees with equals, which compares the same fields.
     */
    public final int hashCode() {
        Typ typ = this.typ;
        int i = (typ == null ? 0 : typ.hashCode()) * 31;
        String str = this.id;
        int d = (i + str.hashCode()) * 31;

        String str2 = this.thid;
        int i2 = (d + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.pthid;
        int i3 = (i2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.type;
        int d2 = (i3 + str4.hashCode()) * 31;

        String str5 = this.from;
        int i4 = (d2 + (str5 == null ? 0 : str5.hashCode())) * 31;
        List<String> to = this.to;
        int i5 = (i4 + (to == null ? 0 : to.hashCode())) * 31;
        Long createdTime = this.createdTime;
        int i6 = (i5 + (createdTime == null ? 0 : createdTime.hashCode())) * 31;

        Long expiresTime = this.expiresTime;
        int i8 = (i6 + (expiresTime != null ? expiresTime.hashCode() : 0)) * 31;
        kotlinx.serialization.json.JsonElement body = this.body;
        return body.hashCode() + i8;
    }

    /**
     * Used by deserialize: bit n of seen marks element n as present. The required mask 530 is
     * 0x212, that is 0x2 (id) + 0x10 (type) + 0x200 (body). For example, seen = 0x213 passes,
     * while 0x012, lacking body, throws a missing-field exception built from the descriptor.
     */
    public PlaintextMessage(int seen, Typ typ, String id, String thid, String pthid, String type, String from, List<String> to, Long createdTime, Long expiresTime, kotlinx.serialization.json.JsonElement body) {
        // id, type and body are required
        if (530 != (seen & 0x212)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 530, PlaintextMessage.PlaintextMessageSerializer.descriptor);
            throw null;
        }
        // An absent typ becomes null rather than AuthOrAnonCrypted, so a decoded message without
        // typ never equals one built with the public constructor.
        if ((seen & 1) == 0) {
            this.typ = null;
        } else {
            this.typ = typ;
        }
        // id, type and body are assigned without a bit test because the check above already
        // requires their bits.
        this.id = id;

        if ((seen & 4) == 0) {
            this.thid = null;
        } else {
            this.thid = thid;
        }

        if ((seen & 8) == 0) {
            this.pthid = null;
        } else {
            this.pthid = pthid;
        }
        this.type = type;

        if ((seen & 0x20) == 0) {
            this.from = null;
        } else {
            this.from = from;
        }

        if ((seen & 0x40) == 0) {
            this.to = null;
        } else {
            this.to = to;
        }

        if ((seen & 0x80) == 0) {
            this.createdTime = null;
        } else {
            this.createdTime = createdTime;
        }

        if ((seen & 0x100) == 0) {
            this.expiresTime = null;
        } else {
            this.expiresTime = expiresTime;
        }
        this.body = body;
    }

    public PlaintextMessage() {
        throw null;
    }

    /**
     * typ is compared by identity, which is enough for an enum. Every other field goes through
     * Intrinsics.areEqual, which treats two nulls as equal, so the to lists must match element by
     * element in order.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlaintextMessage)) {
            return false;
        }
        PlaintextMessage that = (PlaintextMessage) other;
        Typ typ = that.typ;
        if (this.typ != typ) {
            return false;
        }
        if (!Intrinsics.areEqual(id, that.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(thid, that.thid)) {
            return false;
        }
        if (!Intrinsics.areEqual(pthid, that.pthid)) {
            return false;
        }
        if (!Intrinsics.areEqual(type, that.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(from, that.from)) {
            return false;
        }
        if (!Intrinsics.areEqual(to, that.to)) {
            return false;
        }
        if (!Intrinsics.areEqual(createdTime, that.createdTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(expiresTime, that.expiresTime)) {
            return false;
        }
        kotlinx.serialization.json.JsonElement body = that.body;
        if (!Intrinsics.areEqual(this.body, body)) {
            return false;
        }
        return true;
    }

    /**
     * Prints every field, body included, without masking.
     */
    public final String toString() {
        Typ typ = this.typ;
        String str = this.id;
        String str2 = this.thid;
        String str3 = this.pthid;
        String str4 = this.type;
        String str5 = this.from;
        List<String> to = this.to;

        Long createdTime = this.createdTime;

        Long expiresTime = this.expiresTime;
        kotlinx.serialization.json.JsonElement body = this.body;
        StringBuilder sb = new StringBuilder("PlaintextMessage(typ=");
        sb.append(typ);
        sb.append(", id=");
        sb.append(str);
        sb.append(", thid=");
        sb.append(str2);
        sb.append(", pthid=");
        sb.append(str3);

        sb.append(", type=");
        sb.append(str4);
        sb.append(", from=");
        sb.append(str5);
        sb.append(", to=");
        sb.append(to);

        sb.append(", createdTime=");
        sb.append(createdTime);
        sb.append(", expiresTime=");
        sb.append(expiresTime);
        sb.append(", body=");
        sb.append(body);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Stateless and shared through INSTANCE; descriptor is built once in the static block.
     */
    public static final class PlaintextMessageSerializer implements GeneratedSerializer {

        public static final PlaintextMessageSerializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        public final KSerializer<?>[] childSerializers() {
            // One serializer per element index; the nullable wrappers mark the optional fields,
            // while id, type and body use plain ones.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(Typ.Companion.serializer()), StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(new ArrayListSerializer(StringSerializer.INSTANCE)), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), JsonElementSerializer.INSTANCE};
        }

        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor desc = descriptor;
            // The structure opened here is closed with endStructure on the same descriptor after
            // the loop.
            CompositeDecoder composite = decoder.beginStructure(desc);
            composite.decodeSequentially();
            Object typ = null;
            String id = null;
            Object thid = null;
            Object pthid = null;
            String type = null;
            Object from = null;
            Object to = null;
            Object createdTime = null;
            Object expiresTime = null;
            Object body = null;
            int seen = 0;
            int looping = 1;
            // Reads elements in whatever order the input gives them. Each case stores the value
            // and sets bit n. A repeated key overwrites the earlier value, which is passed in as
            // the previous one.
            while (looping != 0) {
                // Returns a descriptor index, or -1 once the structure has no more elements.
                int n = composite.decodeElementIndex(desc);
                switch (n) {
                    case 0:
                        typ = composite.decodeNullableSerializableElement(desc, 0, Typ.Companion.serializer(), typ);
                        seen |= 0x1;
                        break;
                    case 1:
                        id = composite.decodeStringElement(desc, 1);
                        seen |= 0x2;
                        break;
                    case 2:
                        thid = composite.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, thid);
                        seen |= 0x4;
                        break;
                    case 3:
                        pthid = composite.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, pthid);
                        seen |= 0x8;
                        break;
                    case 4:
                        type = composite.decodeStringElement(desc, 4);
                        seen |= 0x10;
                        break;
                    case 5:
                        from = composite.decodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, from);
                        seen |= 0x20;
                        break;
                    case 6:
                        // Decoded as an ArrayList of strings; null is accepted because the element
                        // is nullable.
                        to = composite.decodeNullableSerializableElement(desc, 6, new ArrayListSerializer(StringSerializer.INSTANCE), to);
                        seen |= 0x40;
                        break;
                    case 7:
                        createdTime = composite.decodeNullableSerializableElement(desc, 7, LongSerializer.INSTANCE, createdTime);
                        seen |= 0x80;
                        break;
                    case 8:
                        expiresTime = composite.decodeNullableSerializableElement(desc, 8, LongSerializer.INSTANCE, expiresTime);
                        seen |= 0x100;
                        break;
                    case 9:
                        body = composite.decodeSerializableElement(desc, 9, JsonElementSerializer.INSTANCE, body);
                        seen |= 0x200;
                        break;
                    case (-1):
                        looping = 0;
                        break;
                    default:
                        // An index outside 0 to 9 raises UnknownFieldException.
                        throw new UnknownFieldException(n);
                }
            }
            composite.endStructure(desc);
            // Required-field validation happens in this constructor, not in the loop.
            return new PlaintextMessage(seen, (Typ) typ, id, (String) thid, (String) pthid, type, (String) from, (List) to, (Long) createdTime, (Long) expiresTime, (kotlinx.serialization.json.JsonElement) body);
        }

        /**
         * With Json.Default, which does not encode defaults, null optional fields are left out of
         * the output.
         */
        public final void serialize(Encoder encoder, Object value) {
            PlaintextMessage msg = (PlaintextMessage) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(msg, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            // beginStructure and the endStructure call at the end bracket all element writes.
            CompositeEncoder output = encoder.beginStructure(desc);
            Companion companion = PlaintextMessage.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(desc, "serialDesc");
            // Optional fields are written only when set or when defaults are encoded
            boolean k = output.shouldEncodeElementDefault(desc, 0);
            Typ typ = msg.typ;
            if (k || typ != null) {
                // A message from the public constructor always has typ set, so this branch writes
                // it regardless of encoder settings.
                output.encodeNullableSerializableElement(desc, 0, Typ.Companion.serializer(), typ);
            }
            // id needs no null check because both constructors guarantee it.
            output.encodeStringElement(desc, 1, msg.id);
            boolean k1 = output.shouldEncodeElementDefault(desc, 2);
            String thid = msg.thid;
            if (k1 || thid != null) {
                output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, thid);
            }
            boolean k2 = output.shouldEncodeElementDefault(desc, 3);
            String pthid = msg.pthid;
            if (k2 || pthid != null) {
                output.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, pthid);
            }
            output.encodeStringElement(desc, 4, msg.type);
            boolean k3 = output.shouldEncodeElementDefault(desc, 5);
            String from = msg.from;
            if (k3 || from != null) {
                output.encodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, from);
            }
            boolean k4 = output.shouldEncodeElementDefault(desc, 6);
            List<String> to = msg.to;
            if (k4 || to != null) {
                // Written with the same ArrayList serializer that the decode side uses, so a
                // decoded list comes back as an ArrayList.
                output.encodeNullableSerializableElement(desc, 6, new ArrayListSerializer(StringSerializer.INSTANCE), to);
            }
            boolean k5 = output.shouldEncodeElementDefault(desc, 7);
            Long createdTime = msg.createdTime;
            if (k5 || createdTime != null) {
                output.encodeNullableSerializableElement(desc, 7, LongSerializer.INSTANCE, createdTime);
            }
            boolean k6 = output.shouldEncodeElementDefault(desc, 8);
            Long expiresTime = msg.expiresTime;
            if (k6 || expiresTime != null) {
                output.encodeNullableSerializableElement(desc, 8, LongSerializer.INSTANCE, expiresTime);
            }
            // body is required and always written, even when it is a JSON null element.
            output.encodeSerializableElement(desc, 9, JsonElementSerializer.INSTANCE, msg.body);
            output.endStructure(desc);
        }

        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            PlaintextMessageSerializer INSTANCE0 = new PlaintextMessageSerializer();
            INSTANCE = INSTANCE0;
            // Ten elements are registered in index order; the second argument of addElement marks
            // the element optional, so only id, type and body are required.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("io.mivezo.domain.didcomm.model.PlaintextMessage", INSTANCE0, 10);
            desc.addElement("typ", true);
            desc.addElement("id", false);

            desc.addElement("thid", true);
            desc.addElement("pthid", true);

            desc.addElement("type", false);
            desc.addElement("from", true);
            desc.addElement("to", true);

            // Wire names differ from field names here: createdTime maps to created_time, and
            // expiresTime to expires_time.
            desc.addElement("created_time", true);
            desc.addElement("expires_time", true);
            desc.addElement("body", false);
            descriptor = desc;
        }
    }

    public static final class Companion {
        /**
         * Returns the shared serializer singleton.
         */
        public final KSerializer<PlaintextMessage> serializer() {
            return PlaintextMessage.PlaintextMessageSerializer.INSTANCE;
        }
    }
}
