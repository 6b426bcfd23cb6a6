/*
 * At construction, looks up OptionalModuleChecker in the ML Kit component registry and records
 * whether it is registered. The answer is fixed for the life of the object.
 */
package app.core;

import com.google.mlkit.common.sdkinternal.MlKitContext;

public final class ModuleAvailability {
    public final boolean isModuleAvailable;

    {
        MlKitContext registry;
        registry = MlKitContext.getInstance();
        isModuleAvailable = !(registry.get(OptionalModuleChecker.class) == null);
    }
}
