/*
 * Keeps the email card in step with each email status result and hides the whole card when the
 * home state says not to show it. Otherwise the shimmer runs until a Failure or Success arrives.
 * The card, button and verify icon are then bound to the status, which falls back to an empty
 * EmailStatus when there is no Success data.
 */
package io.mivezo.app.home.fragment

import app.core.UiState as DataBundleKeys
import app.core.DispatchingClickListener
import app.core.EmailStatus
import app.core.hide
import app.core.show
import io.mivezo.app.R

internal suspend fun HomeFragment.bindEmailStatus() {
  homeViewModel.observeEmailStatus().collect { emailStatusOutcome ->
    binding.run {
      // When showEmailCard is false, the email button, card and shimmer are all hidden.
      if (!homeViewModel.homeState.value.showEmailCard) {
        yourAccountCards.run {
          emailButton.hide()
          contentCardView.hide()
          shimmer.hide()
        }
      } else {
        yourAccountCards.apply {
          if (emailStatusOutcome is DataBundleKeys.Failure || emailStatusOutcome is DataBundleKeys.Success) {
            shimmer.stopShimmer()
            shimmer.hide()
          } else {
            shimmer.show()
          }

          val emailStatus = (emailStatusOutcome as? DataBundleKeys.Success<EmailStatus>)?.data ?: EmailStatus(null, null)

          contentCardView.show()

          // The verify texts are set only for a non-blank email; otherwise whatever text the views
          // already hold stays.
          if (!emailStatus.email.isNullOrBlank()) {
            emailDescriptionText.setText(R.string.home_verify_email_description)
            emailButton.setText(R.string.verify_email)
          }
          verifyIcon.setOnClickListener(DispatchingClickListener(this@bindEmailStatus, 5, emailStatus))
          emailButton.show()
          emailButton.setOnClickListener { onAccountStatusAction(emailStatus, true) }
        }
      }
    }
  }
}
