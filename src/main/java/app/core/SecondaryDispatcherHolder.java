package app.core;

/** The second shared holder that AppUtils keeps one instance of. */
public final class SecondaryDispatcherHolder {
}
