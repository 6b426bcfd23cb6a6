/*
 * Protobuf-lite message with two optional message fields, config and details, whose presence is
 * tracked in bitField0. newBuilder starts from the shared default instance. The v dispatch
 * supplies the per-operation objects that MessageBuilder and the runtime request.
 */
package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m;

public final class ProtoConfig extends m<ProtoConfig, ProtoConfigBuilder> implements ProtoReadable {
    private static final ProtoConfig DEFAULT_INSTANCE = new ProtoConfig();
    private int bitField0;
    private ConfigProto config;
    private DetailsProto details;

    public static ProtoConfigBuilder newBuilder() {
        return (ProtoConfigBuilder) DEFAULT_INSTANCE.e();
    }

    public static ProtoConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Both setters also set a presence bit: 1 for config, 2 for details. Setting both gives
     * bitField0 = 3.
     */
    public static void setConfig(ProtoConfig protoConfig, ConfigProto config) {
        protoConfig.config = config;
        protoConfig.bitField0 |= 1;
    }

    public static void setDetails(ProtoConfig protoConfig, DetailsProto details) {
        protoConfig.details = details;
        protoConfig.bitField0 |= 2;
    }

    @Override
    public final Object v(m message, int i) {
        // Codes are shifted down by one. 1 returns byte 1, 3 the schema info, 4 a new empty
        // message, 5 a new builder and 6 the default instance. 2 and any other code return null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        if (i2 == 3) {
            return new ProtoConfig();
        }
        if (i2 == 4) {
            return new ProtoConfigBuilder(0);
        }
        if (i2 != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    static {
        // Runs at class load, passing the class and its default instance to m.m before any builder
        // or parse uses them.
        m.m(ProtoConfig.class, DEFAULT_INSTANCE);
    }
}
