/*
 * Supplies app version info and per-country feature flags from a remote API, keeping a cached
 * feature list that is reused when a fetch fails. Construction immediately publishes whatever
 * features are already cached, so the listener sees cached state before any network call.
 * fetchDetails refreshes the cache from the country-specific list, then republishes.
 * publishFeatures turns cached keys into domain features and hands them to the listener.
 */
package io.mivezo.data.config

import app.core.DownloadSource
import app.core.FeatureKeysLoader
import app.core.FeatureListener
import app.core.RemoteDataSource
import app.core.VersionConfig
import io.mivezo.data.config.remote.ConfigApi
import io.mivezo.data.config.remote.model.FeatureKeys
import io.mivezo.domain.config.model.Feature

internal class ConfigRepository(
    private val api: ConfigApi,
    private val cache: FeatureKeysLoader,
    private val listener: FeatureListener
) : RemoteDataSource {

    init {
        publishFeatures()
    }

    override suspend fun fetchSummary(): VersionConfig {
        val remote = api.getVersionConfig()
        // Encoded base followed by the apps folder; the remote relative path is appended below
        val basePath = "68747470733a2f2f646f776e6c6f6164732e776f726c646d6f62696c652e636f2e747a2f".hexToByteArray().decodeToString() + "native-apps"

        // No separator is inserted between the base and remote.platformUrls.path; they are
        // concatenated as they stand.
        return VersionConfig(
            remote.currentVersion,
            remote.minVersion,
            remote.blockedVersions,
            remote.changelog,
            DownloadSource(path = "$basePath${remote.platformUrls.path}")
        )

    }


    @Suppress("TooGenericExceptionCaught")
    override suspend fun fetchDetails(countryCode: String) {

        // A failed request is rethrown only when nothing is cached yet; otherwise null skips the
        // cache write and the previously cached features are published again.
        val featuresToCache = try {
            api.getFeaturesByCountry(countryCode)
        } catch (error: Throwable) {
            if (cache.loadFeatures() == null) {
                throw error
            } else {
                null
            }
        }
        // Names the enum does not know are dropped instead of failing the refresh, e.g.
        // ["MARKETPLACE","FOO","ESIMS"] is stored as "MARKETPLACE/ESIMS".
        featuresToCache?.mapNotNull {
            try {
                FeatureKeys.valueOf(it)
            } catch (e: Throwable) {
                null
            }
        }?.let { keys ->
            cache.settings.putString(key = "FEATURES_KEY", value = keys.joinToString(separator = "/"))
        }
        publishFeatures()

    }

    /**
     * Does nothing when no features are cached. The when has no else branch, so every FeatureKeys
     * value must be mapped here.
     */
    fun publishFeatures() {
        cache.loadFeatures()?.let { keys ->
            val features = keys.map { feature ->
                when (feature) {
                    FeatureKeys.CARDANO_WALLET -> Feature.WALLET
                    FeatureKeys.MARKETPLACE -> Feature.MARKETPLACE
                    FeatureKeys.NETWORK_SERVICE -> Feature.NETWORK
                    FeatureKeys.SCAN_TO_EARN -> Feature.SCAN
                    FeatureKeys.CONTACT_BOOK -> Feature.CONTACTS
                    FeatureKeys.FIAT_ON_RAMP -> Feature.BUY_CRYPTO
                    FeatureKeys.MOBILE_MONEY -> Feature.MOBILE_MONEY
                    FeatureKeys.FIAT_TO_WUCS -> Feature.CARD_PAYMENT
                    FeatureKeys.ESIMS -> Feature.E_SIM
                }
            }
            listener.setFeatures(features)
        }
    }
}
