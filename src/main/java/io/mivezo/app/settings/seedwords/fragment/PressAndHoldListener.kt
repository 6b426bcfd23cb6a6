/*
 * Reveals the seed words only while a touch on the attached button lasts.
 */
package io.mivezo.app.settings.seedwords.fragment

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import io.mivezo.app.databinding.FragmentViewSeedWordsBinding

/** Shows the seed words while the button is held down and masks them again when it is let go. */
class PressAndHoldListener(
    private val binding: FragmentViewSeedWordsBinding,
    private val fragment: ViewSeedWordsFragment,
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // with(fragment) brings ViewSeedWordsFragment's member extension setAdapterMasked into
            // scope for the RecyclerView.
            MotionEvent.ACTION_DOWN -> with(fragment) { binding.recyclerView.setAdapterMasked(false) }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> with(fragment) { binding.recyclerView.setAdapterMasked(true) }
        }
        // Every event is consumed, so the view's own click handling never runs. ACTION_CANCEL
        // masks the words again when the gesture is taken away.
        return true
    }
}
