/*
 * Holds one token registry entry and converts it to and from kotlinx.serialization formats through
 * the nested Serializer. deserialize collects the eight elements by index and sets one bit per
 * index in a mask. The mask goes to the nine-argument constructor, which throws when any key is
 * absent. serialize writes the fields back in descriptor order. subject is a plain string, policy
 * a nullable string, and the remaining six fields are RegistryProperty values handled by
 * RegistryProperty.Serializer. Only name among those six is non-null.
 */
package app.core;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@kotlinx.serialization.Serializable
public final class TokenRegistryMetadata {
    public static final Companion Companion = new Companion();
    /**
     * May be null: "policy" is decoded through a nullable string serializer, although the key
     * itself must be present.
     */
    public final String policy;
    public final String subject;
    /**
     * A RegistryProperty rather than a number, and nullable like url, ticker, description and
     * logo.
     */
    public final RegistryProperty decimals;
    public final RegistryProperty description;
    public final RegistryProperty logo;
    /**
     * The only RegistryProperty field decoded and encoded without the nullable wrapper, so a null
     * "name" value fails decoding.
     */
    public final RegistryProperty name;
    public final RegistryProperty ticker;
    public final RegistryProperty url;

    /**
     * Maps between wire elements and the model. The indices fixed in the static block are shared
     * by childSerializers, deserialize, serialize and the constructor's argument order.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE = new Serializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            // The addElement order defines indices 0 to 7: subject, name, policy, url, ticker,
            // description, decimals, logo. This differs from the field declaration order above, so
            // any change must update the switch cases, the encode calls and the constructor's
            // arguments together.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.wallet.registry.remote.model.TokenRegistryMetadataModel", INSTANCE, 8);
            pluginGeneratedSerialDescriptor.addElement("subject", false);
            pluginGeneratedSerialDescriptor.addElement("name", false);
            pluginGeneratedSerialDescriptor.addElement("policy", false);
            pluginGeneratedSerialDescriptor.addElement("url", false);
            pluginGeneratedSerialDescriptor.addElement("ticker", false);
            pluginGeneratedSerialDescriptor.addElement("description", false);
            pluginGeneratedSerialDescriptor.addElement("decimals", false);
            pluginGeneratedSerialDescriptor.addElement("logo", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            RegistryProperty.Serializer propertySerializer = RegistryProperty.Serializer.INSTANCE;
            // Indices 0 and 1 (subject, name) are non-null; indices 2 to 7 are wrapped as
            // nullable, with index 2 being a string and the rest RegistryProperty.
            return new KSerializer<?>[]{stringSerializer, propertySerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(propertySerializer), BuiltinSerializersKt.getNullable(propertySerializer), BuiltinSerializersKt.getNullable(propertySerializer), BuiltinSerializersKt.getNullable(propertySerializer), BuiltinSerializersKt.getNullable(propertySerializer)};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeDecoder c = decoder.beginStructure(pluginGeneratedSerialDescriptor);
            // The composite decoder opened here is used for every element read until endStructure.
            c.decodeSequentially();
            Object obj = null;
            Object obj2 = null;
            Object obj3 = null;
            Object obj4 = null;
            Object obj5 = obj4;
            Object obj6 = obj5;
            Object obj8 = obj6;
            String str = null;
            int i = 0;
            boolean z = true;
            // Each pass reads one element; the loop stops only when decodeElementIndex returns -1.
            while (z) {
                int n = c.decodeElementIndex(pluginGeneratedSerialDescriptor);
                switch (n) {
                    case -1:
                        z = false;
                        break;
                    case 0:
                        str = c.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                        i |= 1;
                        break;
                    case 1:
                        // name uses decodeSerializableElement, not the nullable variant, so an
                        // explicit null for this key is not accepted.
                        obj8 = c.decodeSerializableElement(pluginGeneratedSerialDescriptor, 1, RegistryProperty.Serializer.INSTANCE, obj8);
                        i |= 2;
                        break;
                    case 2:
                        // Nullable decode: a present key holding null still sets bit 4, so the
                        // record passes the constructor's check with policy null.
                        obj = c.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 2, StringSerializer.INSTANCE, obj);
                        i |= 4;
                        break;
                    case 3:
                        obj2 = c.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 3, RegistryProperty.Serializer.INSTANCE, obj2);
                        i |= 8;
                        break;
                    case 4:
                        obj3 = c.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, RegistryProperty.Serializer.INSTANCE, obj3);
                        i |= 16;
                        break;
                    case 5:
                        obj4 = c.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 5, RegistryProperty.Serializer.INSTANCE, obj4);
                        i |= 32;
                        break;
                    case 6:
                        obj5 = c.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 6, RegistryProperty.Serializer.INSTANCE, obj5);
                        i |= 64;
                        break;
                    case 7:
                        obj6 = c.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 7, RegistryProperty.Serializer.INSTANCE, obj6);
                        i |= 128;
                        break;
                    default:
                        // An index outside 0 to 7 means the decoder and descriptor disagree, and
                        // decoding stops with this exception.
                        throw new UnknownFieldException(n);
                }
            }
            c.endStructure(pluginGeneratedSerialDescriptor);
            // Arguments follow descriptor order; obj8 carries name, and obj2 through obj6 carry
            // url through logo.
            return new TokenRegistryMetadata(i, str, (RegistryProperty) obj8, (String) obj, (RegistryProperty) obj2, (RegistryProperty) obj3, (RegistryProperty) obj4, (RegistryProperty) obj5, (RegistryProperty) obj6);
        }

        @Override
        public final void serialize(Encoder serialEncoder, Object obj) {
            TokenRegistryMetadata tokenRegistryMetadata = (TokenRegistryMetadata) obj;
            Intrinsics.checkNotNullParameter(serialEncoder, "encoder");
            Intrinsics.checkNotNullParameter(tokenRegistryMetadata, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeEncoder c = serialEncoder.beginStructure(pluginGeneratedSerialDescriptor);
            Companion companion = TokenRegistryMetadata.Companion;
            Intrinsics.checkNotNullParameter(c, "output");
            Intrinsics.checkNotNullParameter(pluginGeneratedSerialDescriptor, "serialDesc");
            // Writes in index order 0 to 7 to match the descriptor, so any reader expecting that
            // order sees subject first.
            c.encodeStringElement(pluginGeneratedSerialDescriptor, 0, tokenRegistryMetadata.subject);
            RegistryProperty.Serializer propertySerializer = RegistryProperty.Serializer.INSTANCE;
            // name is written without the nullable path, matching how it is decoded.
            c.encodeSerializableElement(pluginGeneratedSerialDescriptor, 1, propertySerializer, tokenRegistryMetadata.name);
            c.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 2, StringSerializer.INSTANCE, tokenRegistryMetadata.policy);
            c.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 3, propertySerializer, tokenRegistryMetadata.url);
            c.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, propertySerializer, tokenRegistryMetadata.ticker);
            c.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 5, propertySerializer, tokenRegistryMetadata.description);
            c.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 6, propertySerializer, tokenRegistryMetadata.decimals);
            c.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 7, propertySerializer, tokenRegistryMetadata.logo);
            c.endStructure(pluginGeneratedSerialDescriptor);
        }
    }

    public static final class Companion {
        public final KSerializer<TokenRegistryMetadata> serializer() {
            return Serializer.INSTANCE;
        }
    }

    /**
     * Arguments arrive in descriptor order: mask, subject, name, policy, url, ticker, description,
     * decimals, logo.
     */
    public TokenRegistryMetadata(int i, String str, RegistryProperty registryProperty, String str2, RegistryProperty registryProperty2, RegistryProperty registryProperty3, RegistryProperty registryProperty4, RegistryProperty registryProperty5, RegistryProperty registryProperty6) {
        // all eight fields are required
        if (255 != (i & 255)) {
            // Example: a payload without "logo" leaves bit 128 clear, so i is 127, and 127 & 255
            // is not 255; the helper then throws, reporting the missing element.
            PluginExceptionsKt.throwMissingFieldException(i, 255, Serializer.descriptor);
            throw null;
        }
        this.subject = str;
        this.name = registryProperty;
        this.policy = str2;
        this.url = registryProperty2;
        this.ticker = registryProperty3;
        this.description = registryProperty4;
        this.decimals = registryProperty5;
        this.logo = registryProperty6;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TokenRegistryMetadata)) {
            return false;
        }
        TokenRegistryMetadata tokenRegistryMetadata = (TokenRegistryMetadata) obj;
        // Compares every field, and Intrinsics.areEqual treats two nulls as equal, so entries with
        // the same missing optional values match.
        if (!Intrinsics.areEqual(this.subject, tokenRegistryMetadata.subject) || !Intrinsics.areEqual(this.name, tokenRegistryMetadata.name) || !Intrinsics.areEqual(this.policy, tokenRegistryMetadata.policy) || !Intrinsics.areEqual(this.url, tokenRegistryMetadata.url) || !Intrinsics.areEqual(this.ticker, tokenRegistryMetadata.ticker) || !Intrinsics.areEqual(this.description, tokenRegistryMetadata.description) || !Intrinsics.areEqual(this.decimals, tokenRegistryMetadata.decimals) || !Intrinsics.areEqual(this.logo, tokenRegistryMetadata.logo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from subject and name, which are non-null, then folds in each nullable field in
        // descriptor order, with null adding 0 and a multiply by 31 between steps.
        int hashCode = (this.name.hashCode() + (this.subject.hashCode() * 31)) * 31;
        String str = this.policy;
        hashCode = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        hashCode = (hashCode + (this.url == null ? 0 : this.url.hashCode())) * 31;
        hashCode = (hashCode + (this.ticker == null ? 0 : this.ticker.hashCode())) * 31;
        hashCode = (hashCode + (this.description == null ? 0 : this.description.hashCode())) * 31;
        hashCode = (hashCode + (this.decimals == null ? 0 : this.decimals.hashCode())) * 31;
        // The last field is added without a final multiply by 31, unlike the steps before it.
        return hashCode + (this.logo != null ? this.logo.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String str = this.subject;
        RegistryProperty nameValue = this.name;
        String str2 = this.policy;
        RegistryProperty urlValue = this.url;
        RegistryProperty tickerValue = this.ticker;
        RegistryProperty descriptionValue = this.description;
        RegistryProperty decimalsValue = this.decimals;
        RegistryProperty logoValue = this.logo;
        // The text uses the descriptor's serial class name, TokenRegistryMetadataModel, rather
        // than the Java class name, and prints null fields as "null".
        return "TokenRegistryMetadataModel(subject=" + str + ", name=" + nameValue + ", policy=" + str2 + ", url=" + urlValue + ", ticker=" + tickerValue + ", description=" + descriptionValue + ", decimals=" + decimalsValue + ", logo=" + logoValue + ")";
    }
}
