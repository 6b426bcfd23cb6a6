/*
 * Maps an outgoing request object to the URL it should be sent to. It checks the object's runtime
 * type and joins a fixed path onto the base URL from the node configuration. resolveEndpoint picks
 * the path and hands URL assembly to the companion's buildEndpointUrl, which splices path segments
 * so slashes at the seam neither double up nor go missing. The configuration is read on every
 * call, so no URL is kept between requests.
 */
package io.mivezo.data.remote.didcomm.resolver

import app.core.BundleCreditsRequest
import app.core.BundlePurchaseRequest
import app.core.BundleRequest
import app.core.BundlesRequest
import app.core.ChangePasswordRequest
import app.core.CreateGiftCardOrderRequest
import app.core.CreateStripeOrderRequest
import app.core.BreathNodeProvider
import app.core.DidRegistrationRequest
import app.core.ESimQrCodeRequest
import app.core.FullNameRequest
import app.core.GetCryptoExchangeRatesRequest
import app.core.GetEmailStatusRequest
import app.core.GetPossiblePointsForCellsRequest
import app.core.GetProductPriceRequest
import app.core.GetProductsByCountryRequest
import app.core.KycFulfilmentActionRequest
import app.core.KycRequirementsRequest
import app.core.LongListHolder
import app.core.LoginRequest
import app.core.PaymentProvidersRequest
import app.core.PurchaseESimPackageRequest
import app.core.RegisterRequest
import app.core.SetEmailRequest
import app.core.SignInRequest
import app.core.StoreScanningSessionRequest
import app.core.StoreSecretsRequest
import app.core.TopUpESimPackageRequest
import app.core.VerifyEmailRequest
import app.core.VerifyPasswordResetCodeRequest
import app.core.ConfirmRequest
import app.core.ExchangeRateRequest
import app.core.ImageRequest
import app.core.ImageUrlRequest
import app.core.KycSubmitRequest
import app.core.ListOrdersRequest
import app.core.NotificationRequest
import app.core.OrderRequest
import app.core.ProductRequest
import app.core.ProfileRequest
import app.core.ReferralRequest
import app.core.ScanRequest
import app.core.TokenRequest
import app.core.WalletRequest
import app.core.V2Request
import app.core.MediatorRequest
import io.ktor.http.URLBuilder
import io.ktor.http.encodeURLPathPart

class EndpointResolver(val didClient: BreathNodeProvider) {
	/**
	 * Returns null for any object whose type matches neither branch, so callers must handle
	 * unknown request types.
	 */
	suspend fun resolveEndpoint(protocolRequest: Any): String? {
		// Fetched before the type check, so a request that ends up unresolved still causes a
		// configuration read.
		val addressUrl = didClient.getBreathNodeConfiguration(false).url

		// Branches are tried in order, so an object that is both a listed type and a V2Request
		// resolves to the v1 mediator path. An ImageUrlRequest is kept out of the first branch
		// even if it also matches a listed type. It then gets the v2 path only if it is a
		// V2Request, and null otherwise.
		return when {
			(protocolRequest is DidRegistrationRequest ||
			protocolRequest is ChangePasswordRequest ||
			protocolRequest is SignInRequest ||
			protocolRequest is RegisterRequest ||
			protocolRequest is BundleCreditsRequest ||
			protocolRequest is StoreSecretsRequest ||
			protocolRequest is ConfirmRequest ||
			protocolRequest is BundlesRequest ||
			protocolRequest is BundlePurchaseRequest ||
			protocolRequest is FullNameRequest ||
			protocolRequest is LoginRequest ||
			protocolRequest is SetEmailRequest ||
			protocolRequest is VerifyEmailRequest ||
			protocolRequest is GetEmailStatusRequest ||
			protocolRequest is ProfileRequest ||
			protocolRequest is KycSubmitRequest ||
			protocolRequest is VerifyPasswordResetCodeRequest ||
			protocolRequest is TokenRequest ||
			protocolRequest is ReferralRequest ||
			protocolRequest is GetProductsByCountryRequest ||
			protocolRequest is CreateStripeOrderRequest ||
			protocolRequest is GetProductPriceRequest ||
			protocolRequest is CreateGiftCardOrderRequest ||
			protocolRequest is GetCryptoExchangeRatesRequest ||
			protocolRequest is BundleRequest ||
			protocolRequest is KycRequirementsRequest ||
			protocolRequest is KycFulfilmentActionRequest ||
			protocolRequest is PaymentProvidersRequest ||
			protocolRequest is ExchangeRateRequest ||
			protocolRequest is OrderRequest ||
			protocolRequest is ListOrdersRequest ||
			protocolRequest is PurchaseESimPackageRequest ||
			protocolRequest is ProductRequest ||
			protocolRequest is WalletRequest ||
			protocolRequest is LongListHolder ||
			protocolRequest is TopUpESimPackageRequest ||
			protocolRequest is NotificationRequest ||
			protocolRequest is ScanRequest ||
			protocolRequest is ESimQrCodeRequest ||
			protocolRequest is GetPossiblePointsForCellsRequest ||
			protocolRequest is StoreScanningSessionRequest ||
			protocolRequest is ImageRequest ||
			protocolRequest is MediatorRequest) &&
			protocolRequest !is ImageUrlRequest -> {
				buildEndpointUrl(addressUrl, "v1/bn/mediator")
			}
			protocolRequest is V2Request -> buildEndpointUrl(addressUrl, "v2/bn")
			else -> null
		}
	}

	companion object {

		/**
		 * Forms an URL from [addressUrl] and [path] by appending the segments of [path]
		 * to the path segments of [addressUrl].
		 * An empty last segment of [addressUrl] and an empty first segment of [path] are
		 * dropped when the other part has segments, so the two paths are joined without
		 * an empty segment between them.
		 */
		fun buildEndpointUrl(addressUrl: String, path: String): String {
			val url = URLBuilder(addressUrl)
			// Splitting on "/" yields at least one element, so pathSegments is never empty, and a
			// leading or trailing slash gives an empty first or last segment. The flatMap split
			// finds no further separators and leaves the list unchanged. Each segment is
			// percent-encoded on its own.
			val pathSegments = path.split("/")
				.flatMap { it.split('/') }
				.map { it.encodeURLPathPart() }

			// Requires more than one segment, so a URL path made of a single empty segment is not
			// treated as ending in a slash.
			val urlEndsWithSlash = url.encodedPathSegments.run {
				size > 1 && last().isEmpty() && pathSegments.isNotEmpty()
			}
			val pathStartsFromRootPath = pathSegments.run {
				size > 1 && first().isEmpty() && url.encodedPathSegments.isNotEmpty()
			}

			// Example: URL segments ["", "api", ""] and path "/v1/bn", which splits to ["", "v1",
			// "bn"]. Both flags hold, so one empty segment is dropped from each side, giving ["",
			// "api", "v1", "bn"].
			url.encodedPathSegments = when {
				urlEndsWithSlash && pathStartsFromRootPath ->
					url.encodedPathSegments.dropLast(1) + pathSegments.drop(1)
				urlEndsWithSlash -> url.encodedPathSegments.dropLast(1) + pathSegments
				pathStartsFromRootPath -> url.encodedPathSegments + pathSegments.drop(1)
				else -> url.encodedPathSegments + pathSegments
			}
			return url.buildString()
		}
	}
}
