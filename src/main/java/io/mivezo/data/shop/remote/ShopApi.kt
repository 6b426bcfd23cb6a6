/*
 * Sends the shop's three requests to the remote service as HTTP POSTs through the injected Ktor
 * client. Each call builds the same base URL, adds its own path under api/v1/shop and sends the
 * request object as the body. The client's configuration decides how that body is serialised. The
 * two lookups read the response body as their typed result. The order call sends its request and
 * returns nothing.
 */
package io.mivezo.data.shop.remote

import app.core.CreateGiftCardOrderRequest
import app.core.GetProductPriceRequest
import app.core.GetProductsByCountryRequest
import app.core.ProductPriceResponse
import app.core.ProductsByCountryResponse
import app.core.ShopApiService
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.path
import io.ktor.http.takeFrom

/** Implements ShopApiService over Ktor: each call is a POST of its request to the shop's path. */
class ShopApi(
    private val httpClient: HttpClient
) : ShopApiService {

    override suspend fun getProductsByCountry(request: GetProductsByCountryRequest): ProductsByCountryResponse {
        return httpClient.post {
            url {
                // The base URL is kept as hex digits and decoded as UTF-8 text on every call.
                // path() then replaces the URL's path with the products segments.
                takeFrom("68747470733a2f2f776f726c646d6f62696c652e776f726c642f".hexToByteArray().decodeToString())
                path("api", "v1", "shop", "products")
            }
            setBody(request)
        }.body()
    }

    /**
     * This is built the same way as getProductsByCountry, with the price path. The response body
     * is read as a ProductPriceResponse.
     */
    override suspend fun getProductPrice(request: GetProductPriceRequest): ProductPriceResponse {
        return httpClient.post {
            url {
                takeFrom("68747470733a2f2f776f726c646d6f62696c652e776f726c642f".hexToByteArray().decodeToString())
                path("api", "v1", "shop", "price")
            }
            setBody(request)
        }.body()
    }

    /**
     * Unlike the two lookups, this call never reads the response body and returns Unit.
     */
    override suspend fun createOrder(request: CreateGiftCardOrderRequest) {
        httpClient.post {
            url {
                takeFrom("68747470733a2f2f776f726c646d6f62696c652e776f726c642f".hexToByteArray().decodeToString())
                path("api", "v1", "shop", "order")
            }
            setBody(request)
        }
    }
}
