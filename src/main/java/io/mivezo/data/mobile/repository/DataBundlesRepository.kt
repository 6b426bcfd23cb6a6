/*
 * Caches data bundles in a local database and refreshes them from the remote service.
 * observeBundles returns a live query over the cache and triggers fetchAndStoreBundles, which
 * replaces the cached rows. fetchBundle reads the cache first and falls back to the service.
 * toEntity converts service items into rows.
 */
package io.mivezo.data.mobile.repository

import app.core.Database
import app.core.AppDispatchers
import app.core.Bundle2
import app.core.BundlePurchaseRequest
import app.core.CameraPreconditions
import app.core.DataBundleRepository
import app.core.Logger3
import app.core.Logger3.DEFAULT as Logger3
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import app.core.formatDataSize
import io.mivezo.data.mobile.model.DataBundle2
import io.mivezo.data.mobile.model.DataBundleStatus
import io.mivezo.domain.mobile.model.DataBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class DataBundlesRepository(
    private val api: app.core.DataBundlesService,
    db: Database
) : DataBundleRepository {

    /**
     * SupervisorJob keeps one failed background refresh from cancelling the scope for later
     * refreshes.
     */
    private val scope = CoroutineScope(SupervisorJob() + AppDispatchers.background)

    private val database = db.bundleQueries

    private val numberRegex = Regex("\\d+")

    private val bundleMapper = BundleMapper

    private suspend fun fetchAndStoreBundles(countryCode: String) {
        val result = runCatching {
            api.getBundles(countryCode).mapNotNull {
                toEntity(it)
            }
        }
        if (result.isSuccess) {
            val bundles = result.getOrThrow()
            // Clearing and inserting in one transaction replaces the cache as a single step, so
            // the live query does not emit the empty table in between.
            database.transaction {
                database.clear()
                bundles.forEach { database.insert(it) }
            }
        }
        // A failed refresh only matters when there is nothing cached to show
        result.exceptionOrNull()?.let {
            // If rows are already cached, the error is swallowed and the old data stays visible;
            // with an empty cache, it propagates to the caller.
            if (!database.getAll().execute().use { it.next() }) throw it
        }
    }

    override suspend fun fetchBundle(id: String): DataBundle? {
        return database.get(
            id = id,
            mapper = bundleMapper
        ).executeAsOneOrNull() ?: try {
            // Reached only when the id is not cached; any failure is logged and yields null
            // instead of throwing.
            api.getBundle(id)
        } catch (err: Throwable) {
            Logger3.error("Error fetching bundle: $id", err)
            return null
        }.let(::toEntity)?.also {
            database.insert(it)
        }?.let {
            bundleMapper.invoke(
                it.id, it.name, it.description, it.price, it.currency, it.isFeatured, it.durationDays, it.isEnabled, it.volume, it.country
            )
        }
    }

    override suspend fun saveBundle(bundle: DataBundle) {
        api.purchaseBundle(BundlePurchaseRequest(bundle.id))
    }

    override fun observeBundles(countryCode: String): Flow<List<DataBundle>> {
        val query = database.getAll(
            mapper = bundleMapper
        ).asFlow().mapToList()
        // With a non-empty cache, stored rows are returned at once and the refresh runs in the
        // background; each call launches its own refresh.
        if (database.getAll().execute().use { it.next() }) {
            scope.launch {
                fetchAndStoreBundles(countryCode)
            }
            return query
        }
        // With an empty cache, the fetch runs before collection, so a failed fetch reaches the
        // collector.
        return query.onStart {
            fetchAndStoreBundles(countryCode)
        }
    }

    private fun toEntity(entity: DataBundle2): Bundle2? {
        // The first run of digits in the duration is read as hours: "72 hours" gives 72 / 24 = 3
        // days, and integer division turns 36 into 1.
        val days = numberRegex
            .find(entity.duration)?.value ?: return null

        // Formatted volume: integer part of the number followed by its unit letters
        val dataAllowance = formatDataSize(entity.volume.toLong()).let {
            // For a formatted size like "1.5 GB", the digit span "1.5" becomes 1 and the letters
            // add "GB", giving "1GB".
            it.substring(
                startIndex = it.indexOfFirst { char -> char.isDigit() },
                endIndex = it.indexOfLast { char -> char.isDigit() } + 1
            ).filter { it.isDigit() || it == '.' }.toDouble().toInt().toString() + it.substring(
                startIndex = it.indexOfFirst { char -> char.isLetter() },
                endIndex = it.indexOfLast { char -> char.isLetter() } + 1
            ).filter { it.isLetter() }
        }

        return Bundle2(
            entity.bundleId,
            entity.name,
            dataAllowance,
            entity.price,
            entity.currency,
            entity.featured,
            (days.toInt()) / 24,
            entity.status == DataBundleStatus.ENABLED,
            entity.volume.toLong(),
            entity.country
        )
    }
}
