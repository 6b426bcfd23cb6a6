package app.core

/** The app build's settings that the Koin container shares: its version code. */
data class AppConfig(val versionCode: Int)
