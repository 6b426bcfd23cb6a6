package io.mivezo.domain.account.usecase

import app.core.AccountKeyPair
import app.core.AccountRepository3
import app.core.fail
import io.mivezo.domain.core.usecase.UseCase

/**
 * Returns the account's key pair, failing when none is stored.
 */
class GetAccountKeyPairUseCase(
  private val accountRepository: AccountRepository3
) : UseCase<Unit, AccountKeyPair>() {

  override suspend fun execute(input: Unit): AccountKeyPair {
    return execute()
  }

  /**
   * A missing key pair fails rather than returning null; the Unit override delegates here.
   */
  internal suspend fun execute(): AccountKeyPair = accountRepository.getKeyPair() ?: fail()
}
