/*
 * Defines a protocol-buffer lite message with a bit field, a label string and an entries list. Its
 * single default instance is created in the static block and passed to the base class's static
 * method. v switches on method minus 1: 0 returns byte 1, 2 returns message info listing
 * EntryMessage.class, 3 a fresh instance, 4 a builder, 5 the shared default instance, and anything
 * else null.
 */
package app.core;

public final class ProtoMessage extends com.google.android.gms.internal.mlkit_vision_barcode_bundled.m implements LiteMessage {
    private static final ProtoMessage defaultInstance;
    private int bitField0_;
    private String label_ = "";
    private ProtobufList entries_ = ProtoArrayList.EMPTY;

    static {
        ProtoMessage protoMessage = new ProtoMessage();
        defaultInstance = protoMessage;
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.m.m(ProtoMessage.class, protoMessage);
    }

    @Override
    public final Object v(com.google.android.gms.internal.mlkit_vision_barcode_bundled.m message, int method) {
        // Example: method 6 maps to case 5 and returns defaultInstance; method 2 maps to case 1,
        // which has no branch, so it returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoMessageInfo2(defaultInstance, "", new Object[]{"", "", "", EntryMessage.class});
            case 3:
                return new ProtoMessage();
            case 4:
                return new ProtoMessageBuilder(1);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    public static ProtoMessage getDefaultInstance() {
        return defaultInstance;
    }
}
