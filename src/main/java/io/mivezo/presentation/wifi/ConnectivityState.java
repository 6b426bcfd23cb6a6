package io.mivezo.presentation.wifi;

/**
 * Models network state as two singleton subclasses, Connected and Disconnected. Neither overrides
 * equals, so each is compared by identity through its INSTANCE field.
 */
public abstract class ConnectivityState {

    public static final class Connected extends ConnectivityState {
        public static final Connected INSTANCE = new Connected();
    }

    public static final class Disconnected extends ConnectivityState {
        public static final Disconnected INSTANCE = new Disconnected();
    }
}
