package io.mivezo.domain.account.usecase

import app.core.KeyPair
import app.core.AccountRepository3
import app.core.ViewBindings.fail
import io.mivezo.domain.core.usecase.UseCase

/**
 * Returns the account's key pair, failing when none is stored.
 */
class GetAccountKeyPairUseCase(
  private val accountRepository: AccountRepository3
) : UseCase<Unit, KeyPair>() {

  override suspend fun execute(input: Unit): KeyPair {
    return execute()
  }

  /**
   * A missing key pair fails rather than returning null; the Unit override delegates here.
   */
  internal suspend fun execute(): KeyPair = accountRepository.restoreAccountKeyPair() ?: fail()
}
