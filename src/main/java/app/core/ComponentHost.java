package app.core;

/** The host that RegistryComponents belong to. */
public class ComponentHost {
}
