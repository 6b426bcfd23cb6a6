package io.mivezo.presentation.mobile.model

/** The card art of an eSIM package, chosen by its data amount. */
enum class ESimBackground { First, Second, Third }
