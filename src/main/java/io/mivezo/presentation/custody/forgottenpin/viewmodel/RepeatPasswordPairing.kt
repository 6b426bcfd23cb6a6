/*
 * Pairs the password with its repetition, with the password first.
 */
package io.mivezo.presentation.custody.forgottenpin.viewmodel

fun pairRepeatPassword(
    password: CharArray,
    repeatedPassword: CharArray,
) = password to repeatedPassword
