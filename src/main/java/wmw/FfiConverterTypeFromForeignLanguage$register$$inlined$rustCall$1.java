/*
 * Wraps one native call as a Function1 over RustCallStatus, the shape a rust-call helper takes.
 * Invoking it hands WapiConfigConverter's foreign callback to the library's init entry point, and
 * any error lands in status.
 */
package wmw;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.core.WapiConfigConverter;

/**
 * The call that registers the callback interface FromForeignLanguage (WapiConfigConverter's
 * foreign callback) with the library, run once when UniFFILib loads.
 */
public final class FfiConverterTypeFromForeignLanguage$register$$inlined$rustCall$1 implements Function1<RustCallStatus, Unit> {
    private final UniFFILib lib;

    public FfiConverterTypeFromForeignLanguage$register$$inlined$rustCall$1(UniFFILib lib) {
        this.lib = lib;
    }

    @Override
    public Unit invoke(RustCallStatus status) {
        lib.ffi_wmw_34ff_FromForeignLanguage_init_callback(WapiConfigConverter.foreignCallback, status);
        // Function1 needs a result, so Unit is returned; the call's outcome is carried only by
        // status.
        return Unit.INSTANCE;
    }
}
