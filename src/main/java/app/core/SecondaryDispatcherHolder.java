package app.core;

public final class SecondaryDispatcherHolder {
}
