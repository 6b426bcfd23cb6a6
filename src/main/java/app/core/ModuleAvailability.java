package app.core;

public final class ModuleAvailability {
    public final boolean isModuleAvailable;

    {
        ComponentRegistry registry;
        registry = ComponentRegistry.INSTANCE;
        isModuleAvailable = !(registry.get(OptionalModule.class) == null);
    }
}
