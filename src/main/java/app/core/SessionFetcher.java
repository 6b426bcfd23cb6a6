package app.core;

public interface SessionFetcher {
    Object fetchSession(SessionRequest direction);
}
