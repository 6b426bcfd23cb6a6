/*
 * The three destinations the splash step chooses between.
 */
package app.core

/** Where the splash screen sends the user: home, the custody login, or the intro of a new install. */
enum class SplashRoute {
    Main,
    Custody,
    Intro
}
