package io.mivezo.data.breathnode.resolver

import app.core.BreathNodeConfiguration
import common.BreathNodeProvider
import common.CacheDefaults
import common.ConfigStore
import app.core.Fetcher
import app.core.Logger
import io.github.reactivecircus.cache4k.RealCache
import io.mivezo.core.coroutines.runOnBackgroundIo
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

class BreathNodeResolver(
    private val dataSource: Fetcher,
    private val configStore: ConfigStore,
) : BreathNodeProvider {
    private val cache: RealCache<Int, BreathNodeConfiguration> = RealCache(
        CacheDefaults.DURATION,
        CacheDefaults.DURATION,
        -1,
    )

    // Tries the block up to `times` times, waiting 1.5 s after each failure; the last attempt's failure is thrown.
    private suspend fun <T> retry(times: Int, block: suspend () -> T): T {
        // With times 3 this makes two guarded attempts and then a final unguarded one. A times of
        // 1 or less runs the block once with no retry.
        repeat(times - 1) {
            try {
                return block()
            } catch (e: Throwable) {
                // Cancellation is rethrown at once so that a cancelled caller isn't held through
                // more attempts and delays.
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
            cache.e.clear()
            cache.j?.clear()
            cache.k?.clear()
        }
    }

    override suspend fun getBreathNodeConfiguration(forceUpdate: Boolean): BreathNodeConfiguration = coroutineScope {
        if (forceUpdate) {
            cache.e.clear()
            cache.j?.clear()
            cache.k?.clear()
        }

        cache.b(0) {
            // Each failure is logged, then getOrThrow rethrows it so retry can see it. That gives
            // at most three fetches and 3 s of waiting in all.
            retry(3) {
                runOnBackgroundIo { dataSource.fetch() }
                    .onSuccess { configuration ->
                        val countryCode = configuration.countryCode
                        val repository = configStore.repository
                        if (countryCode == "ZZ" && repository.savedCountryCode() != null) {
                            // An unknown country code doesn't replace one that is already saved.
                        } else if (repository.hasCountryCode()) {
                            repository.updateCountryCode(countryCode)
                        } else {
                            repository.saveCountryCode(countryCode)
                        }
                    }
                    .onFailure {
                        Logger.DEFAULT.warn("Failed to refresh breath node configuration", it)
                    }
                    .getOrThrow()
            }
        }
    }
}
