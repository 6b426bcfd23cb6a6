package app.core;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

/**
 * Single shared instance; the static block runs once, when the class is first loaded.
 */
public final class FieldSchemaBuilder implements d82 {
    public static final FieldSchemaBuilder INSTANCE = new FieldSchemaBuilder();

    static {
        // Chains five numbered field annotations; the built result is not kept.
        Class<rz3> clkClass = rz3.class;
        Class<rz3> clkClass2 = rz3.class;
        Class<rz3> clkClass3 = rz3.class;
        Class<rz3> clkClass4 = rz3.class;
        Class<rz3> clkClass5 = rz3.class;
        zzah level = zzah.DEFAULT;
        // The innermost call starts at field number 1 and each outer nextAnnotation adds the next,
        // so numbers run 1 to 5 from the inside out.
        ProtoRegistry.finish(ProtoRegistry.annotate(clkClass, CommonUtils2.nextAnnotation(ProtoRegistry.annotate(clkClass2, CommonUtils2.nextAnnotation(ProtoRegistry.annotate(clkClass3,
                CommonUtils2.nextAnnotation(ProtoRegistry.annotate(clkClass4, CommonUtils2.nextAnnotation(ProtoRegistry.annotate(clkClass5, new iy3(1, level)), 2, level)), 3, level)), 4, level)), 5, level)));
    }

    @Override
    public final void a(Object value, Object context) {
        x44 item = (x44) value;
        e82 encoderContext = (e82) context;

        throw null;
    }
}
