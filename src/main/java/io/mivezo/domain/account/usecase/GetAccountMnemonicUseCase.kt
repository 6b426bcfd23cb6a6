/*
 * Resolves the mnemonic from the repository's getSessionToken(), passing a null result to fail()
 * rather than returning it.
 */
package io.mivezo.domain.account.usecase

import app.core.AccountRepository3
import app.core.MnemonicCode
import app.core.ViewBindings.fail
import io.mivezo.domain.core.usecase.UseCase

/**
 * Returns the account's mnemonic, failing when none is stored.
 */
class GetAccountMnemonicUseCase(
  private val accountRepository: AccountRepository3
) : UseCase<Unit, MnemonicCode>() {

  /**
   * The Unit input is ignored; this delegates to the no-argument overload.
   */
  override suspend fun execute(input: Unit): MnemonicCode {
    return execute()
  }

  internal suspend fun execute(): MnemonicCode {
    return accountRepository.getSessionToken() ?: fail()
  }
}
