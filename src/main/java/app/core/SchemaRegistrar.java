package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

/**
 * Stateless singleton encoder; use INSTANCE.
 */
public final class SchemaRegistrar implements PayloadEncoder {
    final public static SchemaRegistrar INSTANCE = new SchemaRegistrar();

    static {
        // Builds a descriptor with three fields tagged 1, 2 and 3, each with the zzff default
        // setting.
        DescriptorBuilder.build(PropertyMaps.withProperty(ProtoTag.class, TagProperties.nextTag(PropertyMaps.withProperty(ProtoTag.class, TagProperties.nextTag(PropertyMaps.withProperty(ProtoTag.class, new EncodingParams(1, zzff.DEFAULT)), 2, zzff.DEFAULT)), 3, zzff.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        ((ProtoWriter3) obj).getClass();
        ((EncodingContext) obj2).getClass();
        throw null;
    }
}
