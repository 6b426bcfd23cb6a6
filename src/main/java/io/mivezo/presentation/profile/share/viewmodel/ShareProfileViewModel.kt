package io.mivezo.presentation.profile.share.viewmodel

import app.core.GetUserProfileUseCase
import app.core.StringResolver
import app.core.ViewModelScopeHolder
import io.mivezo.domain.account.usecase.GetAccountPassphraseUseCase
import io.mivezo.domain.kyc.usecase.GetKYCRequirementsFlowUseCase
import io.mivezo.domain.profile.usecase.GeneratePaperWalletUseCase
import kotlinx.coroutines.flow.flow

/**
 * The share-profile flows: the profile attributes, the paper wallet's QR content, the account
 * passphrase and the KYC status. Each flow is cold and runs its use case for every collector.
 */
class ShareProfileViewModel(
    val stringResolver: StringResolver,
    val userProfileUseCase: GetUserProfileUseCase,
    val paperWalletUseCase: GeneratePaperWalletUseCase,
    val passphraseUseCase: GetAccountPassphraseUseCase,
    val kycStatusUseCase: GetKYCRequirementsFlowUseCase,
) : ViewModelScopeHolder() {
    val attributes = flow { AttributesFlow(this@ShareProfileViewModel).collect(this) }
    val paperWalletQrContent = flow { PaperWalletQrContentFlow(this@ShareProfileViewModel).collect(this) }
    val passphrase = flow { PassphraseFlow(this@ShareProfileViewModel).collect(this) }
    val kycStatus = flow { KycStatusFlow(this@ShareProfileViewModel).collect(this) }
}
