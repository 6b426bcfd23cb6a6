/*
 * Callable whose result depends on kind: kind 0 wraps the value of a ResultSource in a
 * ResultWrapper, and every other kind passes the g field of its source to
 * Registry.INSTANCE.lookup.
 */
package app.core;

import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    public final int kind;
    public final Object source;

    public TaskCallable(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return new ResultWrapper(((ResultSource) this.source).value);
            default:
                com.google.android.gms.internal.mlkit_vision_barcode.t barcodeSource = (com.google.android.gms.internal.mlkit_vision_barcode.t) this.source;
                // getClass() makes a null source fail here with NullPointerException.
                barcodeSource.getClass();
                return Registry.INSTANCE.lookup(barcodeSource.g);
        }
    }
}
