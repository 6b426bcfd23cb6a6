/*
 * Loads gift card brands and products for the device's country from the shop API, prices single
 * products and submits orders. getProductsByCountry keeps the fetchGiftCards result in a map keyed
 * by country code, so later calls for the same country skip the network. getProductsByBrand prices
 * fixed-price products concurrently through getGiftCardProductPrice and splits each into one
 * product per price. When pricing fails, it keeps the unpriced product instead. A missing country
 * code ends in throwError before any request is made.
 */
package io.mivezo.data.shop.repository

import app.core.CreateGiftCardOrderRequest
import app.core.CurrencyFormatter
import app.core.DeviceRepository
import app.core.FixedPriceRequest
import app.core.GetProductPriceRequest
import app.core.GetProductsByCountryRequest
import app.core.GiftCardOrderInput
import app.core.ShopApiService
import app.core.ShopDataSource
import app.core.VarPriceRequest
import app.core.throwError
import io.mivezo.domain.shop.model.FixedPrice
import io.mivezo.domain.shop.model.GiftCardBrand
import io.mivezo.domain.shop.model.GiftCardPrice
import io.mivezo.domain.shop.model.GiftCardProduct
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class ShopRepository(
    private val api: ShopApiService,
    private val countryProvider: DeviceRepository,
) : ShopDataSource {

    /**
     * Country code to sorted brand list. Only getProductsByCountry writes here, and nothing here
     * removes or refreshes entries, so a country's first fetch is reused for the life of the
     * repository.
     */
    private val cache = mutableMapOf<String, List<GiftCardBrand>>()

    override suspend fun getProductsByCountry() : List<GiftCardBrand> {
        val country = countryProvider.countryCode ?: throwError(message = "Missing country code")
        // A hit returns the stored list. fetchGiftCards reads the country code again itself on a
        // miss.
        if (cache.containsKey(country)) {
            return cache[country]!!
        }

        val gcProducts = fetchGiftCards()
        cache[country] = gcProducts
        return gcProducts
    }

    override suspend fun createGiftCardOrder(input: GiftCardOrderInput) {
        // The fixed price is sent only when the input carries one.
        val fixPrice = input.fixedPrice?.let { fp ->
            FixedPriceRequest(fiatValue = fp.fiatValue, wucsValue = fp.wucsValue)
        }
        // A variable range is sent only when both min and max are present; either bound alone
        // gives null.
        val varPrice = input.varPriceMin?.let { min ->
            input.varPriceMax?.let { max ->
                VarPriceRequest(min = min, max = max)
            }
        }
        api.createOrder(
            CreateGiftCardOrderRequest(
                input.userDid, input.product.id, input.quantity, fixPrice, varPrice, input.hashExpiration, input.hash, input.email,
            ),
        )
    }

    override suspend fun getGiftCardProductPrice(giftCard: GiftCardProduct): GiftCardPrice {
        val response = api.getProductPrice(
            GetProductPriceRequest(giftCard.id),
        )

        val fixedPrice = response.fixPrice
        // A missing fixPrice means range pricing, and every varPrice field is then required, each
        // with its own throwError message.
        if (fixedPrice == null) {
            val varPrice = response.varPrice ?: throwError(
                message = "Missing varPrice on response for product ${giftCard.id} type ${giftCard.pricingModel}"
            )

            return GiftCardPrice.GiftCardRangePrice(
                response.fee,
                response.expires,
                varPrice.min ?: throwError(message = "Missing var_price min on product ${giftCard.id}"),
                varPrice.max ?: throwError(message = "Missing var_price max on product ${giftCard.id}"),
                varPrice.hash ?: throwError(message = "Missing var_price hash on product ${giftCard.id}"),
                varPrice.exchangeRate ?: throwError(message = "Missing var_price ex_rate on product ${giftCard.id}"),
            )
        }

        // get fixed price
        val prices = fixedPrice.filterKeys { key -> key.isNotBlank() }
            .map { (key, value) ->
                FixedPrice(value.price, key, value.hash)
            }

        // todo exchange rate could be zero
        val exchangeRateCalc = prices.first().let {
            // The rate comes from the first fixed-price entry whose key is not blank. For example,
            // wucsValue 250 and fiatValue 10 give 25.0 before two-decimal formatting. If no entry
            // survives the blank-key filter, first() throws outside this runCatching.
            runCatching {
                it.wucsValue.toDouble() / it.fiatValue.toDouble()
            }.getOrElse {
                throwError(message = "Failed to calculate exchange rate on product ${giftCard.id}")
            }
        }

        val fixedTypePriceData = GiftCardPrice.GiftCardFixedPrice(
            response.fee,
            response.expires,
            CurrencyFormatter.formatTwoDecimals(exchangeRateCalc),
            prices,
        )

        return fixedTypePriceData
    }

    private suspend fun fetchGiftCards(): List<GiftCardBrand> {
        val country = countryProvider.countryCode ?: throwError(message = "Missing country code")
        // One request returns brands and products as separate lists. They are joined by brandId
        // below.
        val response = api.getProductsByCountry(GetProductsByCountryRequest(country)).data

        // Products whose brandId matches no brand are dropped. A brand with no products is kept
        // with an empty list. Products are built with null in the last field because they are not
        // priced yet.
        return response.brands.map { brand ->
            GiftCardBrand(
                brand.id,
                brand.name,
                response.products.filter { product ->
                    product.brandId == brand.id
                }.map { product ->
                    GiftCardProduct(
                        product.id,
                        product.brandId,
                        product.name,
                        product.logoUrl,
                        product.pricingModel,
                        product.currencyCode,
                        null,
                    )
                }
                    .sortedWith(ProductNameComparator())
            )
        }.sortedWith(BrandNameComparator())
    }

    /**
     * One async per product inside coroutineScope. awaitAll keeps the brand's product order before
     * flattening the per-product lists.
     */
    override suspend fun getProductsByBrand(brand: GiftCardBrand): List<GiftCardProduct> = coroutineScope {
        val resolvedProducts = brand.giftCardProducts.map { product ->
            async {
                // Only fixed-price products are priced here; others pass through unchanged.
                when {
                    product.isFixedPrice() -> {
                        // Any failure in this block, including a non-fixed price response, yields
                        // listOf(product), so one bad product does not fail the whole brand.
                        runCatching {
                            val priceData = getGiftCardProductPrice(product)
                                .let { it as? GiftCardPrice.GiftCardFixedPrice }
                                ?: throwError(message = "Gift card invalid pricing model response ${product.id}")

                            // get product per price as separate product
                            priceData.prices
                                .sortedWith(PriceComparator())
                                .map { price ->
                                    val fixedPriceExchangeRate = runCatching {
                                        // Each price gets its own rate. If the conversion throws,
                                        // the shared rate from getGiftCardProductPrice is used
                                        // instead.
                                        price.wucsValue.toDouble() / price.fiatValue.toDouble()
                                    }.getOrNull()?.toString()
                                        ?: priceData.exchangeRate // fallback to default exchange rate if calculation fails

                                    // Each price becomes its own product carrying a one-element
                                    // price list, ordered by fiat value.
                                    GiftCardProduct.withFixedPrice(
                                        product,
                                        GiftCardPrice.GiftCardFixedPrice.copyWith(
                                            priceData,
                                            listOf(price),
                                            fixedPriceExchangeRate,
                                        )
                                    )
                                }
                        }.fold(
                            onSuccess = { it },
                            onFailure = { listOf(product) }, // fallback
                        )
                    }
                    else -> listOf(product)
                }
            }
        }.awaitAll().flatten()

        resolvedProducts
    }

    private class BrandNameComparator : Comparator<GiftCardBrand> {
        override fun compare(o1: GiftCardBrand, o2: GiftCardBrand): Int {
            // Case-insensitive, so "apple" and "Apple" compare equal.
            return o1.name.lowercase().compareTo(o2.name.lowercase())
        }
    }

    private class PriceComparator : Comparator<FixedPrice> {
        override fun compare(o1: FixedPrice, o2: FixedPrice): Int {
            // Numeric rather than text order, so a fiat value of "5" sorts before "10".
            return o1.fiatValue.toDouble().compareTo(o2.fiatValue.toDouble())
        }
    }

    private class ProductNameComparator : Comparator<GiftCardProduct> {
        override fun compare(o1: GiftCardProduct, o2: GiftCardProduct): Int {
            // Same case-insensitive rule as BrandNameComparator, applied to product names within a
            // brand.
            return o1.name.lowercase().compareTo(o2.name.lowercase())
        }
    }
}
