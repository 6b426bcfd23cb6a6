package app.core;

public final class DispatcherHolder {
}
