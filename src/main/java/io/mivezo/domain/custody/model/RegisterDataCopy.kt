package io.mivezo.domain.custody.model

/**
 * Kotlin's named copy for the Java RegisterData; the copy shares arrays with the original.
 */
fun RegisterData.copy(
    mnemonicCode: CharArray? = this.mnemonicCode,
    passphrase: CharArray? = this.passphrase,
    password: CharArray? = this.password,
    username: CharArray? = this.username,
    email: CharArray? = this.email,
) = RegisterData(mnemonicCode, passphrase, password, username, email)
