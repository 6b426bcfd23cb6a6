package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

import app.core.d82;
import app.core.e82;
import app.core.ej4;
import app.core.lm3;
import app.core.qq4;
import app.core.tq3;
import app.core.wj4;
import app.core.zd5;

/**
 * Singleton; share INSTANCE.
 */
public final class ModelEncoderConfig4 implements d82 {
    public static final ModelEncoderConfig4 INSTANCE = new ModelEncoderConfig4();

    static {
        zzff defaultMode = zzff.DEFAULT;
        // Nests three levels, tag 1 innermost, then 2 and 3, each using the DEFAULT mode.
        tq3.c(qq4.a(wj4.class, lm3.c(qq4.a(wj4.class, lm3.c(qq4.a(wj4.class, new ej4(1, defaultMode)), 2, defaultMode)), 3, defaultMode)));
    }

    @Override
    public final void a(Object value, Object context) {
        zd5 model = (zd5) value;
        e82 encoderContext = (e82) context;
        throw null;
    }
}
