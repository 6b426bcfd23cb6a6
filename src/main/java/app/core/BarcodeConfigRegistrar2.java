package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class BarcodeConfigRegistrar2 implements ObjectEncoder {
    public static final BarcodeConfigRegistrar2 INSTANCE = new BarcodeConfigRegistrar2();

    @Override
    public final void encode(Object obj, Object obj2) {
        FailureListenerSource source = (FailureListenerSource) obj;
        DataEncoder encoder = (DataEncoder) obj2;
        throw null;
    }

    static {
        Class<ProtoField> firstType = ProtoField.class;
        Class<ProtoField> secondType = ProtoField.class;
        Class<ProtoField> thirdType = ProtoField.class;
        Class<ProtoField> fourthType = ProtoField.class;
        zzff encoding = zzff.DEFAULT;
        // fields tagged 1 to 4
        Builders.finish(PropertyMaps.withProperty(fourthType,
                TagFactories.nextTag(PropertyMaps.withProperty(thirdType, TagFactories.nextTag(PropertyMaps.withProperty(secondType, TagFactories.nextTag(PropertyMaps.withProperty(firstType, new ProtoFieldValue(1, encoding)), 2, encoding)), 3, encoding)), 4, encoding)));
    }
}
