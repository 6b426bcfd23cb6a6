package app.core;

/** The network part of ClientComponents, ML Kit's logging event. */
public final class NetworkConfig {
}
