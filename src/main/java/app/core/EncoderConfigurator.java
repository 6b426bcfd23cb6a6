package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class EncoderConfigurator implements ObjectEncoder {
    public static final EncoderConfigurator INSTANCE = new EncoderConfigurator();

    static {
        Class<ProtoFieldTag> firstTag = ProtoFieldTag.class;
        Class<ProtoFieldTag> secondTag = ProtoFieldTag.class;
        Class<ProtoFieldTag> thirdTag = ProtoFieldTag.class;
        Class<ProtoFieldTag> fourthTag = ProtoFieldTag.class;
        zzff encoding = zzff.DEFAULT;
        FieldDescriptors.build(TagProperties.withTag(fourthTag,
                TagChains.next(TagProperties.withTag(thirdTag, TagChains.next(TagProperties.withTag(secondTag, TagChains.next(TagProperties.withTag(firstTag, new ProtoFieldTagImpl(1, encoding)), 2, encoding)), 3, encoding)), 4, encoding)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        EventPayload payload = (EventPayload) obj;
        DataEncoder dataEncoder = (DataEncoder) obj2;
        throw null;
    }
}
