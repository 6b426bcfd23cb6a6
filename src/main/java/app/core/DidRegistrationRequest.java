/*
 * Holds a request made of an optional list of context strings, a required list of Attachment
 * entries, an optional user and a country code, with value equality and a kotlinx.serialization
 * serializer. The Serializer maps the four properties to element indices 0 to 3 under the names
 * @context, authentication, user and country_code. deserialize accepts the elements in any order
 * and records each index it sees in a bit mask; the mask-taking constructor rejects the result
 * unless all four bits are set. serialize writes the elements back in index order, allowing
 * context and user to be null.
 */
package app.core;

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

@kotlinx.serialization.Serializable
public final class DidRegistrationRequest {
    /**
     * Gives access to the generated serializer through serializer().
     */
    public static final Companion Companion = new Companion();
    public final List<String> context;
    public final List<Attachment> authentication;
    public final String user;
    public final String country_code;
    
    /**
     * The argument order differs from the field order: user and countryCode come first. Only
     * authentication is checked and throws on null; context, user and countryCode are stored as
     * given.
     */
    public DidRegistrationRequest(final String user, final String countryCode, final List context, final List authentication) {
        super();
        Intrinsics.checkNotNullParameter(authentication, "authentication");
        this.context = (List<String>)context;
        this.authentication = authentication;
        this.user = user;
        this.country_code = countryCode;
    }
    
    @Override
    public final int hashCode() {
        final List<String> context = this.context;
        int h = 0;
        int hashCode;
        if (context == null) {
            hashCode = 0;
        }
        else {
            hashCode = context.hashCode();
        }
        // Combines the four hashes as ((context*31 + authentication)*31 + user)*31 + country_code,
        // with a null context or user counting as 0. For example, with both null, an
        // authentication hash of 1 and a country_code hash of 2, the steps give 31, then 961, then
        // 963.
        final int hashCode2 = (hashCode * 31 + this.authentication.hashCode()) * 31;
        final String user = this.user;
        if (user != null) {
            h = user.hashCode();
        }
        return this.country_code.hashCode() + (hashCode2 + h) * 31;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DidRegistrationRequest)) {
            return false;
        }
        final DidRegistrationRequest didRegistrationRequest = (DidRegistrationRequest)o;
        // Uses Intrinsics.areEqual, which accepts nulls, so two requests that both have a null
        // context or user still match.
        if (!Intrinsics.areEqual(this.context, didRegistrationRequest.context)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.authentication, didRegistrationRequest.authentication)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.user, didRegistrationRequest.user)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.country_code, didRegistrationRequest.country_code)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final String toString() {
        // The text labels country_code as countryCode, while the serial name keeps the underscore.
        final StringBuilder sb = new StringBuilder("DidRegistrationRequest(context=");
        sb.append(this.context);
        sb.append(", authentication=");
        sb.append(this.authentication);
        sb.append(", user=");
        sb.append(this.user);
        sb.append(", countryCode=");
        return sb.append(this.country_code).append(')').toString();
    }
    
    /**
     * Called by deserialize. n holds one bit per decoded element index, from bit 0 for context to
     * bit 3 for country_code.
     */
    public DidRegistrationRequest(final int n, final List list, final List list2, final String s, final String s2) {
        // all four fields are required
        if (15 != (n & 0xf)) {
            // The mask must equal 15 (binary 1111). For example, input without country_code yields
            // 7, so the missing-field exception is raised for the elements whose bits are 0.
            PluginExceptionsKt.throwMissingFieldException(n, 15, Serializer.descriptor);
            throw null;
        }
        this.context = list;
        this.authentication = list2;
        this.user = s;
        this.country_code = s2;
    }
    
    public static final class Companion
    {
        /**
         * Returns the single Serializer.INSTANCE shared by all callers.
         */
        public final KSerializer<DidRegistrationRequest> serializer() {
            return Serializer.INSTANCE;
        }
    }
    
    public static final class Serializer implements GeneratedSerializer
    {
        public static final Serializer INSTANCE = new Serializer();
        /**
         * Built once in the static block. The element order here fixes the indices used by
         * deserialize, serialize and childSerializers, so reordering one of them means reordering
         * all of them.
         */
        public static final PluginGeneratedSerialDescriptor descriptor;
        
        static {
            final PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.did.remote.model.request.DidRegistrationRequest", INSTANCE, 4);
            // The false flag marks each element as not optional, which matches the full mask the
            // constructor requires.
            serialDescriptor.addElement("@context", false);
            serialDescriptor.addElement("authentication", false);
            serialDescriptor.addElement("user", false);
            serialDescriptor.addElement("country_code", false);
            descriptor = serialDescriptor;
        }
        
        @Override
        public final Object deserialize(final Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            final PluginGeneratedSerialDescriptor descriptor = Serializer.descriptor;
            final CompositeDecoder c = decoder.beginStructure(descriptor);
            c.decodeSequentially();
            // n keeps the loop running until decodeElementIndex returns -1 for the end of the
            // structure, and n2 collects one bit per index seen.
            int n = 1;
            List list = null;
            List list2 = null;
            String user = null;
            String countryCode = null;
            int n2 = 0;
            while (n != 0) {
                final int n3 = c.decodeElementIndex(descriptor);
                switch (n3) {
                    default: {
                        // Any index other than 0 to 3 or -1 aborts decoding with
                        // UnknownFieldException.
                        throw new UnknownFieldException(n3);
                    }
                    case -1: {
                        n = 0;
                        continue;
                    }
                    case 3: {
                        countryCode = c.decodeStringElement(descriptor, 3);
                        n2 |= 8;
                        continue;
                    }
                    case 2: {
                        // The value read so far is passed as the previous value, and the bit is
                        // ORed in, so a repeated key replaces the value without changing the mask.
                        user = (String)c.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, user);
                        n2 |= 4;
                        continue;
                    }
                    case 1: {
                        // Index 1 (authentication) is stored in the local list and index 0
                        // (context) in list2. The return statement passes list2 into the
                        // constructor's context slot and list into its authentication slot.
                        list = (List)c.decodeSerializableElement(descriptor, 1, new ArrayListSerializer(Attachment.Companion.serializer()), list);
                        n2 |= 2;
                        continue;
                    }
                    case 0: {
                        list2 = (List)c.decodeNullableSerializableElement(descriptor, 0, new ArrayListSerializer(StringSerializer.INSTANCE), list2);
                        n2 |= 1;
                        continue;
                    }
                }
            }
            c.endStructure(descriptor);
            return new DidRegistrationRequest(n2, list2, list, user, countryCode);
        }
        
        @Override
        public final void serialize(final Encoder serialEncoder, final Object value) {
            // The cast comes before the null checks, so a value of another type fails with
            // ClassCastException.
            final DidRegistrationRequest didRegistrationRequest = (DidRegistrationRequest)value;
            Intrinsics.checkNotNullParameter(serialEncoder, "encoder");
            Intrinsics.checkNotNullParameter(didRegistrationRequest, "value");
            final PluginGeneratedSerialDescriptor descriptor = Serializer.descriptor;
            final CompositeEncoder beginStructure = serialEncoder.beginStructure(descriptor);
            final Companion companion = DidRegistrationRequest.Companion;
            Intrinsics.checkNotNullParameter(beginStructure, "output");
            Intrinsics.checkNotNullParameter(descriptor, "serialDesc");
            final StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Elements are written in index order 0 to 3. Context and user go through nullable
            // encoders; authentication and country_code go through non-null ones.
            beginStructure.encodeNullableSerializableElement(descriptor, 0, new ArrayListSerializer(stringSerializer), didRegistrationRequest.context);
            beginStructure.encodeSerializableElement(descriptor, 1, new ArrayListSerializer(Attachment.Companion.serializer()), didRegistrationRequest.authentication);
            beginStructure.encodeNullableSerializableElement(descriptor, 2, stringSerializer, didRegistrationRequest.user);
            beginStructure.encodeStringElement(descriptor, 3, didRegistrationRequest.country_code);
            beginStructure.endStructure(descriptor);
        }
        
        @Override
        public final SerialDescriptor getDescriptor() {
            return Serializer.descriptor;
        }
        
        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
        
        @Override
        public final KSerializer<?>[] childSerializers() {
            final StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // The order must match the descriptor indices. The nullable wrappers mirror the
            // nullable elements 0 and 2.
            return new KSerializer[] { BuiltinSerializersKt.getNullable(new ArrayListSerializer(stringSerializer)), new ArrayListSerializer(Attachment.Companion.serializer()), BuiltinSerializersKt.getNullable(stringSerializer), stringSerializer };
        }
    }
}
