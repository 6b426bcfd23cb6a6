package app.core;

public interface SessionRequest {
}
