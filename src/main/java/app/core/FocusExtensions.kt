package app.core

import android.view.View

/** Runs [hasFocus] each time the view gains focus. */
fun View.onFocusChanged(hasFocus: () -> Unit) = setOnFocusChangeListener { _, focused -> if (focused) hasFocus() }
