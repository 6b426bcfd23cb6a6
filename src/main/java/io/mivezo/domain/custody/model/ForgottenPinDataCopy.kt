package io.mivezo.domain.custody.model

/**
 * The copy Kotlin callers name: each field defaults to this one's, and the arrays are shared, as in
 * ForgottenPinData.copy$default.
 */
fun ForgottenPinData.copy(
    email: CharArray? = this.email,
    code: CharArray? = this.code,
    resetToken: CharArray? = this.resetToken,
    password: CharArray? = this.password,
    language: String? = this.language,
) = ForgottenPinData(email, code, resetToken, password, language)
