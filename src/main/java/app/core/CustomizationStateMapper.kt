/*
 * A mapper that packs three flags into HomeState. showEmailCard is worked out from hasEmail on
 * each read, while accountType and hasKyc pass through unchanged.
 */
package app.core

import io.mivezo.domain.account.model.AccountType

/** What the home screen shows for an account: the email card is hidden once an email is verified. */
data class HomeState(val accountType: AccountType, val hasEmail: Boolean, val hasKyc: Boolean) {
    val showEmailCard: Boolean get() = !hasEmail
}

class CustomizationStateMapper {
    fun map(accountType: AccountType, hasEmail: Boolean, hasKyc: Boolean) = HomeState(accountType, hasEmail, hasKyc)
}
