package app.core;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Registry entry read from JSON. subject and name must be non-null; policy, url, ticker,
 * description, decimals and logo may be null.
 */
@SerializableModel
public final class TokenRegistryMetadata {
    public static final Companion Companion = new Companion();
    public final String policy;
    public final String subject;
    public final RegistryProperty decimals;
    public final RegistryProperty description;
    public final RegistryProperty logo;
    public final RegistryProperty name;
    public final RegistryProperty ticker;
    public final RegistryProperty url;

    public static final class Serializer implements ModelSerializer {
        public static final Serializer INSTANCE = new Serializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public final ValueDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final ValueSerializer<?>[] typeParametersSerializers() {
            return EmptySerializers.EMPTY;
        }

        static {
            // The element count 8 must equal the number of addElement calls below.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.wallet.registry.remote.model.TokenRegistryMetadataModel", INSTANCE, 8);
            // These names are the JSON keys. Their order sets indices 0 to 7, which are used by
            // the switch, the mask bits and childSerializers. false makes every key required, even
            // those whose value may be JSON null.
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
        public final ValueSerializer<?>[] childSerializers() {
            StringValueSerializer stringSerializer = StringValueSerializer.INSTANCE;
            RegistryProperty.Serializer propertySerializer = RegistryProperty.Serializer.INSTANCE;
            // Entries follow element order: index 0 is subject, index 1 is name, and the last six
            // accept null.
            return new ValueSerializer<?>[]{stringSerializer, propertySerializer, NullableSerializers.of(stringSerializer), NullableSerializers.of(propertySerializer), NullableSerializers.of(propertySerializer), NullableSerializers.of(propertySerializer), NullableSerializers.of(propertySerializer), NullableSerializers.of(propertySerializer)};
        }

        @Override
        public final Object deserialize(ValueDecoder decoder) {
            Checks.checkNotNull(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            StructureDecoder c = decoder.beginStructure(pluginGeneratedSerialDescriptor);
            c.decodeSequentially();
            Object obj = null;
            Object obj2 = null;
            Object obj3 = null;
            Object obj4 = null;
            Object obj5 = obj4;
            Object obj6 = obj5;
            // obj8 holds name at index 1. obj through obj6 hold indices 2 to 7 in order, which
            // matches the constructor's argument order.
            Object obj8 = obj6;
            String str = null;
            int i = 0;
            boolean z = true;
            // Reads elements in the order the decoder gives them, until it returns -1. Each case
            // sets bit n of i so that missing keys can be detected afterwards.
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
                        // name uses the non-nullable decode path, unlike indices 2 to 7.
                        obj8 = c.decodeElement(pluginGeneratedSerialDescriptor, 1, RegistryProperty.Serializer.INSTANCE, obj8);
                        i |= 2;
                        break;
                    case 2:
                        obj = c.decodeNullableElement(pluginGeneratedSerialDescriptor, 2, StringValueSerializer.INSTANCE, obj);
                        i |= 4;
                        break;
                    case 3:
                        obj2 = c.decodeNullableElement(pluginGeneratedSerialDescriptor, 3, RegistryProperty.Serializer.INSTANCE, obj2);
                        i |= 8;
                        break;
                    case 4:
                        obj3 = c.decodeNullableElement(pluginGeneratedSerialDescriptor, 4, RegistryProperty.Serializer.INSTANCE, obj3);
                        i |= 16;
                        break;
                    case 5:
                        obj4 = c.decodeNullableElement(pluginGeneratedSerialDescriptor, 5, RegistryProperty.Serializer.INSTANCE, obj4);
                        i |= 32;
                        break;
                    case 6:
                        obj5 = c.decodeNullableElement(pluginGeneratedSerialDescriptor, 6, RegistryProperty.Serializer.INSTANCE, obj5);
                        i |= 64;
                        break;
                    case 7:
                        obj6 = c.decodeNullableElement(pluginGeneratedSerialDescriptor, 7, RegistryProperty.Serializer.INSTANCE, obj6);
                        i |= 128;
                        break;
                    default:
                        // An index outside 0 to 7 fails the whole decode; it is not skipped.
                        throw new UnknownFieldException(n);
                }
            }
            c.endStructure(pluginGeneratedSerialDescriptor);
            // Casts happen here. A missing element is caught by the constructor's mask check, not
            // by the casts.
            return new TokenRegistryMetadata(i, str, (RegistryProperty) obj8, (String) obj, (RegistryProperty) obj2, (RegistryProperty) obj3, (RegistryProperty) obj4, (RegistryProperty) obj5, (RegistryProperty) obj6);
        }

        @Override
        public final void serialize(SerialEncoder serialEncoder, Object obj) {
            TokenRegistryMetadata tokenRegistryMetadata = (TokenRegistryMetadata) obj;
            Checks.checkNotNull(serialEncoder, "encoder");
            Checks.checkNotNull(tokenRegistryMetadata, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            StructureEncoder c = serialEncoder.beginStructure(pluginGeneratedSerialDescriptor);
            Companion companion = TokenRegistryMetadata.Companion;
            Checks.checkNotNull(c, "output");
            Checks.checkNotNull(pluginGeneratedSerialDescriptor, "serialDesc");
            c.encodeStringElement(0, tokenRegistryMetadata.subject, pluginGeneratedSerialDescriptor);
            RegistryProperty.Serializer propertySerializer = RegistryProperty.Serializer.INSTANCE;
            // name is written through encodeElement, so it is never emitted as null.
            c.encodeElement(pluginGeneratedSerialDescriptor, 1, propertySerializer, tokenRegistryMetadata.name);
            c.encodeNullableElement(pluginGeneratedSerialDescriptor, 2, StringValueSerializer.INSTANCE, tokenRegistryMetadata.policy);
            c.encodeNullableElement(pluginGeneratedSerialDescriptor, 3, propertySerializer, tokenRegistryMetadata.url);
            c.encodeNullableElement(pluginGeneratedSerialDescriptor, 4, propertySerializer, tokenRegistryMetadata.ticker);
            c.encodeNullableElement(pluginGeneratedSerialDescriptor, 5, propertySerializer, tokenRegistryMetadata.description);
            c.encodeNullableElement(pluginGeneratedSerialDescriptor, 6, propertySerializer, tokenRegistryMetadata.decimals);
            c.encodeNullableElement(pluginGeneratedSerialDescriptor, 7, propertySerializer, tokenRegistryMetadata.logo);
            c.endStructure(pluginGeneratedSerialDescriptor);
        }
    }

    public static final class Companion {
        public final ValueSerializer<TokenRegistryMetadata> serializer() {
            return Serializer.INSTANCE;
        }
    }

    public TokenRegistryMetadata(int i, String str, RegistryProperty registryProperty, String str2, RegistryProperty registryProperty2, RegistryProperty registryProperty3, RegistryProperty registryProperty4, RegistryProperty registryProperty5, RegistryProperty registryProperty6) {
        // all eight fields are required
        if (255 != (i & 255)) {
            // Any missing element fails construction. For example, i = 253 means name (bit 1) was
            // never read.
            CameraPreconditions.throwMissingFields(i, 255, Serializer.descriptor);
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
        if (!Checks.areEqual(this.subject, tokenRegistryMetadata.subject) || !Checks.areEqual(this.name, tokenRegistryMetadata.name) || !Checks.areEqual(this.policy, tokenRegistryMetadata.policy) || !Checks.areEqual(this.url, tokenRegistryMetadata.url) || !Checks.areEqual(this.ticker, tokenRegistryMetadata.ticker) || !Checks.areEqual(this.description, tokenRegistryMetadata.description) || !Checks.areEqual(this.decimals, tokenRegistryMetadata.decimals) || !Checks.areEqual(this.logo, tokenRegistryMetadata.logo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // subject and name are non-null, so they are hashed without null checks.
        int hashCode = (this.name.hashCode() + (this.subject.hashCode() * 31)) * 31;
        String str = this.policy;
        hashCode = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        hashCode = (hashCode + (this.url == null ? 0 : this.url.hashCode())) * 31;
        hashCode = (hashCode + (this.ticker == null ? 0 : this.ticker.hashCode())) * 31;
        hashCode = (hashCode + (this.description == null ? 0 : this.description.hashCode())) * 31;
        hashCode = (hashCode + (this.decimals == null ? 0 : this.decimals.hashCode())) * 31;
        // The last field, logo, is added without a trailing multiply by 31; null fields count as
        // 0.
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
        // The prefix is the serial name's short form, not this class's name.
        return "TokenRegistryMetadataModel(subject=" + str + ", name=" + nameValue + ", policy=" + str2 + ", url=" + urlValue + ", ticker=" + tickerValue + ", description=" + descriptionValue + ", decimals=" + decimalsValue + ", logo=" + logoValue + ")";
    }
}
