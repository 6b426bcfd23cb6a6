package app.core

import kotlinx.coroutines.flow.SharingStarted

/** Keeps a shared flow running while the screen collects it and for 5 s after (a rotation). */
val WhileUiSubscribed: SharingStarted = SharingStarted.WhileSubscribed(5_000)
