/*
 * Lets a child screen return to the home tab without knowing its host.
 */
package app.core

/** The screen that holds the home tab and can switch back to it. */
interface HomeNavigator {
    fun selectHomeTab()
}
