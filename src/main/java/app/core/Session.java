package app.core;

/** The session a SessionProvider or SessionState is tied to. */
public interface Session {
}
