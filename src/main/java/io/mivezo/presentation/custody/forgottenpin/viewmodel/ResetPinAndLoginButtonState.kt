/*
 * Enables the button only when the form is valid and the terms are accepted; if either is false,
 * the button is disabled.
 */
package io.mivezo.presentation.custody.forgottenpin.viewmodel

import io.mivezo.presentation.base.model.ButtonState

val resetPinAndLoginButtonState: (Boolean, Boolean) -> ButtonState = { isValid, isTermsAccepted ->
    if (isValid && isTermsAccepted) {
        ButtonState.Enabled
    } else {
        ButtonState.Disabled
    }
}
