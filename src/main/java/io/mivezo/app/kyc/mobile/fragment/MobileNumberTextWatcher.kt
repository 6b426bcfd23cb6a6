/*
 * Forwards the field's final text to SmsSwitchKYCViewModel after every edit; the other two
 * callbacks do nothing.
 */
package io.mivezo.app.kyc.mobile.fragment

import android.text.Editable
import android.text.TextWatcher
import io.mivezo.presentation.kyc.viewmodel.SmsSwitchKYCViewModel

/** Hands each edit of the mobile-number field to the KYC view model, which keeps and checks it. */
internal class MobileNumberTextWatcher(private val viewModel: SmsSwitchKYCViewModel) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // A null Editable becomes an empty string, so the view model never gets null.
        viewModel.setMobileNumber(s?.toString().orEmpty())
    }
}
