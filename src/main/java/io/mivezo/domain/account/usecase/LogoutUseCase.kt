/*
 * Logs out by clearing the app's stores one after another: caches, the account, credentials,
 * session, device data, contacts and other cached data, and finally feature flags. Params sets
 * whether the device repository is cleared completely; it defaults to false.
 */
package io.mivezo.domain.account.usecase

import app.core.AccountRepository3
import app.core.AddressDiscoveryService
import app.core.CacheManager
import app.core.ContactStore
import app.core.CredentialStore
import app.core.DeviceRepository
import app.core.FeatureStore
import app.core.KycCache
import app.core.PackageRepository
import app.core.SessionStore
import app.core.Storage
import app.core.TrackingSession
import io.mivezo.domain.core.usecase.UseCase

/**
 * Clears the account's data from the app's stores.
 */
class LogoutUseCase(
  private val accountRepository: AccountRepository3,
  private val accountStorage: DeviceRepository,
  private val keyStore: TrackingSession,
  private val cacheManager: CacheManager,
  private val storage: Storage,
  private val credentialStore: CredentialStore,
  private val sessionStore: SessionStore,
  private val contactStore: ContactStore,
  private val transactionStore: KycCache,
  private val walletStore: AddressDiscoveryService,
  private val notificationStore: PackageRepository,
  private val featureStore: FeatureStore
) : UseCase<LogoutUseCase.Params, Unit>() {
  /**
   * Calls run in order with no error handling, so an exception from one store leaves every store
   * after it uncleared.
   */
  override suspend fun execute(input: Params) {
    keyStore.getLocation()
    cacheManager.clear()
    accountRepository.clearAccount()
    storage.clear()
    credentialStore.clear()
    sessionStore.clear()
    // Only this store receives the flag; every other clear call here is unconditional.
    accountStorage.clear(input.completelyClearStorage)
    contactStore.clear()
    transactionStore.clear()
    walletStore.clear()
    notificationStore.clearCaches()
    featureStore.clear()
  }

  data class Params(val completelyClearStorage: Boolean = false)
}
