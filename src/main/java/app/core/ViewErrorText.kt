package app.core

import io.mivezo.app.R

/** The texts of the e-mail checks and their errors. */
object ViewErrorText {
    @JvmField val invalidEmail = R.string.invalid_email
    @JvmField val emailAlreadyAssignTitle = R.string.email_already_assigned_title
    @JvmField val emailAlreadyAssignDescription = R.string.email_already_assigned_description
    @JvmField val emailRequireConfirmTitle = R.string.email_require_confirm_title
    @JvmField val emailRequireConfirmDescription = R.string.email_require_confirm_description
}
