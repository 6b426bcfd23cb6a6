/*
 * Sets margins for a two-column grid: even positions get half the spacing on the right, odd
 * positions get half on the left, and only rows after the first get top spacing.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    fun applySpacing(view: View, position: Int, spacing: Int) {
        val even = position % 2 == 0
        val right = if (even) spacing / 2 else 0
        val left = if (position % 2 == 1) spacing / 2 else 0
        // With a spacing of 16, position 0 gets left 0, right 8, top 0, and position 3 gets left
        // 8, right 0, top 16.
        val top = if (position < 2) 0 else spacing

        // The cast requires the view to be a RecyclerView child with RecyclerView layout params.
        val params: ViewGroup.MarginLayoutParams = view.getLayoutParams() as RecyclerView.LayoutParams
        params.setMargins(left, top, right, 0)
        view.setLayoutParams(params)
        view.requestLayout()
    }
}
