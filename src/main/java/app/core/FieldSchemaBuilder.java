/*
 * A singleton ObjectEncoder whose static block runs once at class load to build a chain of five
 * numbered field entries, and whose encode casts its arguments to the schema item and encoder
 * context types.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class FieldSchemaBuilder implements ObjectEncoder {
    public static final FieldSchemaBuilder INSTANCE = new FieldSchemaBuilder();

    static {
        // Chains five numbered field annotations; the built result is not kept.
        Class<MarkerAnnotation> clkClass = MarkerAnnotation.class;
        Class<MarkerAnnotation> clkClass2 = MarkerAnnotation.class;
        Class<MarkerAnnotation> clkClass3 = MarkerAnnotation.class;
        Class<MarkerAnnotation> clkClass4 = MarkerAnnotation.class;
        Class<MarkerAnnotation> clkClass5 = MarkerAnnotation.class;
        Protobuf.IntEncoding level = Protobuf.IntEncoding.DEFAULT;
        // Nesting runs inside out: field number 1 sits innermost on the fifth annotation class,
        // then numbers 2 to 5 wrap it outward, each with the DEFAULT integer encoding.
        ProtoRegistry.register(ConfigBuilder2.withProperty(clkClass, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(clkClass2, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(clkClass3,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(clkClass4, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(clkClass5, new EncodingParams(1, level)), 2, level)), 3, level)), 4, level)), 5, level)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // A value of any other type fails here with ClassCastException before the context is
        // touched.
        SchemaItem item = (SchemaItem) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;

        throw null;
    }
}
