/*
 * Switches the lock screen's title, input label, input hint and confirm-button text between two
 * wordings, chosen by the account type that LockActivity collects from the view model's
 * accountTypeState once started.
 */
package io.mivezo.app.lock

import io.mivezo.app.R
import io.mivezo.domain.account.model.AccountType
import kotlinx.coroutines.flow.FlowCollector

class AccountTypeObserver(private val activity: LockActivity) : FlowCollector<AccountType?> {

    override suspend fun emit(value: AccountType?) {
        // A null value or any other account type leaves the texts as they are, so the layout's own
        // wording stays until one of the two known types arrives.
        when (value) {
            AccountType.CUSTODY_SERVICE -> {
                activity.binding.title.text =
                    activity.getString(R.string.lock_screen_regular_account_title)
                activity.binding.textInputTitle.text =
                    activity.getString(R.string.lock_screen_pin_title)
                activity.binding.inputEditText.hint =
                    activity.getString(R.string.lock_screen_pin_hint)
                activity.binding.confirmButton.text =
                    activity.getString(R.string.lock_screen_regular_account_login_button)
            }

            AccountType.SELF_SOVEREIGN -> {
                activity.binding.title.text =
                    activity.getString(R.string.self_sovereign_account_access_title)
                activity.binding.textInputTitle.text =
                    activity.getString(R.string.lock_screen_passphrase_title)
                activity.binding.inputEditText.hint =
                    activity.getString(R.string.lock_screen_passphrase_hint)
                activity.binding.confirmButton.text =
                    activity.getString(R.string.lock_screen_self_sovereign_account_access_button)
            }
            else -> Unit
        }
    }
}
