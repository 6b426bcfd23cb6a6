/*
 * Declares the shop's remote calls and the kotlinx.serialization models of their replies, plus the
 * app-side data source and order input. ShopProductModel maps snake_case JSON keys through
 * SerialName, while the other models use their property names. createOrder returns nothing, so
 * only a thrown exception signals failure.
 */
package app.core

import io.mivezo.domain.shop.model.FixedPrice
import io.mivezo.domain.shop.model.GiftCardBrand
import io.mivezo.domain.shop.model.GiftCardPrice
import io.mivezo.domain.shop.model.GiftCardProduct
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The gift-card shop's endpoints: products of a country, a product's price, an order. ShopApi calls them over HTTP. */
interface ShopApiService {
    suspend fun getProductsByCountry(request: GetProductsByCountryRequest): ProductsByCountryResponse

    suspend fun getProductPrice(request: GetProductPriceRequest): ProductPriceResponse

    suspend fun createOrder(request: CreateGiftCardOrderRequest)
}

@Serializable
class ProductsByCountryResponse(val data: ProductsByCountryData)

@Serializable
class ProductsByCountryData(val brands: List<ShopBrandModel>, val products: List<ShopProductModel>)

@Serializable
class ShopBrandModel(val id: String, val name: String)

/**
 * Every field is non-null and has no default, so a reply that lacks a key, or holds null for one,
 * fails to decode.
 */
@Serializable
class ShopProductModel(
    val id: String,
    @SerialName("brand_id") val brandId: String,
    val name: String,
    @SerialName("logo_url") val logoUrl: String,
    @SerialName("pricing_model") val pricingModel: String,
    @SerialName("currency_code") val currencyCode: String,
)

/** The gift-card shop: brands and products of the device's country, prices, orders. */
interface ShopDataSource {
    suspend fun getProductsByCountry(): List<GiftCardBrand>

    suspend fun createGiftCardOrder(input: GiftCardOrderInput)

    suspend fun getGiftCardProductPrice(giftCard: GiftCardProduct): GiftCardPrice

    /**
     * Unlike the country-wide call, this one narrows the products to a single brand.
     */
    suspend fun getProductsByBrand(brand: GiftCardBrand): List<GiftCardProduct>
}

/** An order of [quantity] of [product] for [userDid], at a fixed price or within a range, sent to [email]. */
class GiftCardOrderInput(
    val userDid: String,
    val product: GiftCardProduct,
    val quantity: Int,
    val fixedPrice: FixedPrice?,
    val varPriceMin: String?,
    val varPriceMax: String?,
    val hashExpiration: String,
    val hash: String,
    val email: String,
)
