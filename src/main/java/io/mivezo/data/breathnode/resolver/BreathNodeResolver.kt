/*
 * Supplies the breath node configuration, fetching it through the Fetcher and keeping one copy in
 * an in-memory cache. A read returns the cached copy unless it expired or was cleared by a forced
 * update or refresh. Otherwise the fetch runs on a background I/O context with up to three
 * attempts. Each successful fetch also stores its country code in the DeviceRepository before the
 * configuration is cached and returned.
 */
package io.mivezo.data.breathnode.resolver

import app.core.BreathNodeConfiguration
import app.core.BreathNodeProvider
import app.core.CacheDefaults
import app.core.DeviceRepository
import app.core.Fetcher
import app.core.Logger
import io.github.reactivecircus.cache4k.Cache
import io.mivezo.core.coroutines.runOnBackgroundIo
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

class BreathNodeResolver(
    private val dataSource: Fetcher,
    private val configStore: DeviceRepository,
) : BreathNodeProvider {
    /**
     * An entry is dropped once DURATION has passed since it was written or since it was last read,
     * whichever comes first.
     */
    private val cache: Cache<Int, BreathNodeConfiguration> = Cache.Builder<Int, BreathNodeConfiguration>()
        .expireAfterWrite(CacheDefaults.DURATION)
        .expireAfterAccess(CacheDefaults.DURATION)
        .build()

    // Tries the block up to `times` times, waiting 1.5 s after each failure; the last attempt's failure is thrown.
    private suspend fun <T> retry(times: Int, block: suspend () -> T): T {
        repeat(times - 1) {
            try {
                return block()
            } catch (e: Throwable) {
                // Cancellation is rethrown so a cancelled caller stops at once instead of waiting
                // out the remaining retries.
                if (e is CancellationException) {
                    throw e
                }
            }
            delay(1500)
        }

        return block()
    }

    override suspend fun refresh() {
        coroutineScope {
            cache.invalidateAll()
        }
    }

    override suspend fun getBreathNodeConfiguration(forceUpdate: Boolean): BreathNodeConfiguration = coroutineScope {
        // Clearing first makes get(0) below run the loader.
        if (forceUpdate) {
            cache.invalidateAll()
        }

        // Only key 0 is used. On a miss the loader runs, and if all three attempts fail, the last
        // exception reaches the caller.
        cache.get(0) {
            retry(3) {
                runOnBackgroundIo { dataSource.fetch() }
                    .onSuccess { configuration ->
                        val countryCode = configuration.countryCode
                        val repository = configStore
                        // If "DE" is saved and "ZZ" arrives, "DE" stays. If "DE" is saved and "FR"
                        // arrives, the setter is called. If nothing is saved, even "ZZ" is stored.
                        if (countryCode == "ZZ" && repository.countryCode != null) {
                            // An unknown country code doesn't replace one that is already saved.
                        } else if (repository.countryCode != null) {
                            repository.setBreathnodeCountryCode(countryCode)
                        } else {
                            repository.countryCode = countryCode
                        }
                    }
                    .onFailure {
                        // This runs on every failed attempt, so a single load can log up to three
                        // warnings.
                        Logger.DEFAULT.warn("Failed to refresh breath node configuration", it)
                    }
                    .getOrThrow()
            }
        }
    }
}
