/*
 * Resolves string resources through the given Context and stores the language code in a private
 * preferences file.
 */
package app.core

import android.content.Context

/** StringResolver on the app's resources; the chosen language is kept in the app's preferences. */
class AndroidStringResolver(private val context: Context) : StringResolver {
    override fun getString(resId: Int, vararg formatArgs: Any): String =
        context.getString(resId, *formatArgs)

    override fun saveLanguage(languageCode: String) {
        context.getSharedPreferences("application_preferences", Context.MODE_PRIVATE)
            .edit().putString("APP_LANGUAGE", languageCode).apply()
    }
}
