/*
 * Logs in by storing the credentials, marking the device logged in with the intro completed, then
 * refreshing feature flags for the stored country code.
 */
package io.mivezo.domain.account.usecase

import app.core.AccountRepository3
import app.core.DeviceRepository
import app.core.Logger3.DEFAULT as Logger3
import app.core.AccountCredentials
import app.core.ViewBindings.fail
import io.mivezo.domain.config.usecase.UpdateFeatureFlagsUseCase
import io.mivezo.domain.core.usecase.UseCase

class LoginUseCase(
  private val accountRepository: AccountRepository3,
  private val accountStorage: DeviceRepository,
  private val updateFeatureFlags: UpdateFeatureFlagsUseCase
) : UseCase<AccountCredentials, Unit>() {

  override suspend fun execute(input: AccountCredentials) {
    accountRepository.storeAccount(input)
    accountStorage.setLoggedIn()
    accountStorage.setIntroCompleted(true)

    // Reached only after the account and device flags are written, so a missing code leaves those
    // writes in place.
    val countryCode = accountStorage.getCountryCode()
      ?: fail(message = "Missing country code")

    // A failed flag update is only logged, so login still completes.
    updateFeatureFlags(countryCode).onFailure {
      Logger3.error("Failed to update feature flags on $countryCode", it)
    }.onSuccess {
      Logger3.debug("Updated feature flags on $countryCode")
    }
  }
}
