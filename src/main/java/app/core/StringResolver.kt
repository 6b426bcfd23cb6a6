/*
 * Resolves string resource ids to text, with optional format arguments, and stores the chosen
 * language code.
 */
package app.core

import androidx.annotation.StringRes

/** Texts from the app's string resources, in the app's language, and that language's choice. */
interface StringResolver {
    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String

    fun saveLanguage(languageCode: String)

    /**
     * Behaves the same as getString called with no format arguments.
     */
    fun resolve(@StringRes resId: Int): String = getString(resId)
}
