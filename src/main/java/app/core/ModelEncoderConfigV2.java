package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

import app.core.bf5;
import app.core.d82;
import app.core.e82;
import app.core.ej4;
import app.core.lm3;
import app.core.qq4;
import app.core.tq3;
import app.core.wj4;

public final class ModelEncoderConfigV2 implements d82 {
    public static final ModelEncoderConfigV2 INSTANCE = new ModelEncoderConfigV2();

    static {
        zzff defaultMode = zzff.DEFAULT;
        // Nests two levels, tag 1 inside tag 2, both using the DEFAULT mode.
        tq3.c(qq4.a(wj4.class, lm3.c(qq4.a(wj4.class, new ej4(1, defaultMode)), 2, defaultMode)));
    }

    @Override
    public final void a(Object value, Object context) {
        bf5 model = (bf5) value;
        e82 encoderContext = (e82) context;
        throw null;
    }
}
