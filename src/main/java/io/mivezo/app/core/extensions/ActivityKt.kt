/*
 * Extension helpers for AppCompat activities. One hides the soft keyboard using the focused view's
 * window token. The other installs a MaterialToolbar as the support action bar, makes its
 * navigation icon finish the activity, and colours the status bar.
 */
@file:JvmName("ActivityKt")

package io.mivezo.app.core.extensions

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.MaterialToolbar
import io.mivezo.app.R

fun AppCompatActivity.hideKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    
    val view: View = currentFocus ?: View(this)
    
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun AppCompatActivity.setupToolbar(
    toolbar: MaterialToolbar,
    canShowBackNavigation: Boolean,
    title: String = "",
    actionBarConfig: ActionBar.() -> Unit = { }
) {
    toolbar.title = title
    setSupportActionBar(toolbar)
    
    supportActionBar?.apply {
        setDisplayHomeAsUpEnabled(canShowBackNavigation)
        setDisplayShowHomeEnabled(true)
        // The caller's config runs after the defaults above, so it can override the home-as-up and
        // show-home settings.
        actionBarConfig(this)
    }
    
    toolbar.setNavigationOnClickListener {
        finish()
    }
    
    // The status bar colour only shows when the translucent status flag is cleared and the window
    // draws system bar backgrounds, so both flags are set before the colour.
    window.apply {
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = getColor(R.color.wm_background_app_bars)
    }
}
