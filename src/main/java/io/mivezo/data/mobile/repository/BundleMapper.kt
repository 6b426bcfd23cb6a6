/*
 * Builds a domain DataBundle from ten column values and is used as a query mapper or called
 * directly. Every value passes through unchanged except price.
 */
package io.mivezo.data.mobile.repository
import app.core.TenArgCallback

object BundleMapper : (
        String,
        String,
        String,
        String,
        String,
        Boolean,
        Int,
        Boolean,
        Long,
        String,
        ) -> io.mivezo.domain.mobile.model.DataBundle {
    override fun invoke(
        id: String,
        name: String,
        description: String,
        price: String,
        currency: String,
        isFeatured: Boolean,
        durationDay: Int,
        isEnabled: Boolean,
        volume: Long,
        country: String
    ): io.mivezo.domain.mobile.model.DataBundle {
        return io.mivezo.domain.mobile.model.DataBundle(
            id,
            name,
            description,
            price.toDouble(),
            currency,
            isFeatured,
            durationDay,
            isEnabled,
            volume,
            country,
        )
    }
}
