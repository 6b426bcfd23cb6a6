package app.core;

import kotlin.jvm.functions.Function4;

import java.util.function.Function;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class OptionalModuleCallbacks implements OnFailureListener, Function {
    /**
     * Both names hold separate instances of one class, so either serves both roles.
     */
    public static final OptionalModuleCallbacks checkerInstance = new OptionalModuleCallbacks();
    public static final OptionalModuleCallbacks mapperInstance = new OptionalModuleCallbacks();

    @Override
    public void onFailure(Exception exc) {
        // Failures are only logged; nothing is rethrown.
        Log.e("OptionalModuleUtils", "Failed to check feature availability", exc);
    }

    @Override
    public Object apply(Object obj) {
        // Throws ClassCastException for anything other than a byte array.
        return (byte[]) obj;
    }
}
