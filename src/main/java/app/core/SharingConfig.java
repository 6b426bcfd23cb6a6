package app.core;

import kotlinx.coroutines.flow.StartedWhileSubscribed;

public final class SharingConfig {
    /**
     * Upstream stops 5 s after the last subscriber; cached value never expires.
     */
    public static final StartedWhileSubscribed sharingPolicy = new StartedWhileSubscribed(5000, Long.MAX_VALUE);
}
