package app.core;

/** The device part of ClientComponents, ML Kit's logging event. */
public final class DeviceConfig {
}
