package io.mivezo.presentation.mobile.model

/** Where a purchased eSIM package stands: not yet active, in use, queued, or ended. */
enum class ESimPackageState { NOT_ACTIVE, IN_USE, PENDING, TERMINATED }
