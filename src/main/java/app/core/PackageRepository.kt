package app.core

/** The user's eSIMs and data packages (ESimRepository keeps them in the app's database). */
interface PackageRepository {
    fun clearCaches()
}
