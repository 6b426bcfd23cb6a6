/*
 * Overrides only the attribute step of SplashScreenHelper and hands the activity's current theme
 * to applyPostSplashTheme.
 */
package app.core

import android.app.Activity
import android.util.TypedValue

/**
 * The splash screen helper for Android 12 and later, where the system draws the splash from the
 * theme: only the post-splash theme is applied here.
 */
class SplashScreenHelper31(activity: Activity) : SplashScreenHelper(activity) {
    override fun applySplashAttributes() {
        // A new TypedValue serves as scratch space for the attribute lookup.
        applyPostSplashTheme(activity.theme, TypedValue())
    }
}
