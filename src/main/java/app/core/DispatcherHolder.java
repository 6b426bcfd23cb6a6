package app.core;

/** The shared holder that AppUtils keeps one instance of. */
public final class DispatcherHolder {
}
