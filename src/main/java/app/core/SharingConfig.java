/*
 * Shared coroutine sharing policy: upstream stays active for 5000 ms after the last subscriber
 * leaves, and the replay cache never expires (Long.MAX_VALUE).
 */
package app.core;

import kotlinx.coroutines.flow.SharingStarted;

public final class SharingConfig {
    public static final SharingStarted sharingPolicy = SharingStarted.Companion.WhileSubscribed(5000, Long.MAX_VALUE);
}
