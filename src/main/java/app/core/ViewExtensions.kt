@file:JvmName("ViewExtensions")

package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Makes the view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Removes the view from the layout (GONE). */
fun View.hide() {
    visibility = View.GONE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** The layout inflater of the group's context, for inflating its children. */
fun ViewGroup.inflater(): LayoutInflater = LayoutInflater.from(context)

/** [inflater] under the names the adapters call it by. */
fun ViewGroup.layoutInflater(): LayoutInflater = inflater()

fun ViewGroup.getLayoutInflater(): LayoutInflater = inflater()
