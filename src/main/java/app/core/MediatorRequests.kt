package app.core

// Request bodies that EndpointResolver sends to the DIDComm mediator; nothing in the app builds
// them yet, so they carry no fields.

class ChangePasswordRequest
class LoginRequest
class RegisterRequest
class SignInRequest
class ConfirmRequest
class ExchangeRateRequest
class ImageRequest
class ImageUrlRequest
class KycSubmitRequest
class ListOrdersRequest
class NotificationRequest
class OrderRequest
class ProductRequest
class ProfileRequest
class ReferralRequest
class ScanRequest
class WalletRequest
class V2Request
class MediatorRequest
