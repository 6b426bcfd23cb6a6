package app.core;

/** The client settings part of ClientComponents, ML Kit's logging event. */
public final class ClientSettings {
}
