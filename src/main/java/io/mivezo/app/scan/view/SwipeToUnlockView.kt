/*
 * A touch-driven slider: each down or move places a guideline at the finger and fades the
 * container as it nears the end. Releasing either fires the unlock callback or animates back to
 * the start. Its only state is the listener and startOffset; the position is recomputed from each
 * event.
 */
package io.mivezo.app.scan.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.constraintlayout.widget.Guideline
import app.core.SwipeAnimatorListener
import app.core.SwipeToUnlockBinding

/**
 * The lock overlay's swipe control: the track follows the finger from [startOffset]; released past
 * [UNLOCK_FRACTION] of the width it unlocks, otherwise it springs back (fading in again).
 */
class SwipeToUnlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = SwipeToUnlockBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Defaults to a no-op, so a release past the threshold before any listener is set does
     * nothing.
     */
    private var onUnlock: () -> Unit = {}

    /** Where the track starts, in pixels from the left edge. */
    var startOffset: Int = 0

    fun setOnUnlockListener(listener: () -> Unit) {
        onUnlock = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // At least 1, so the alpha division never divides by zero. For example, width 500 and
        // startOffset 100 give a range of 400.
        val range = (width - startOffset).coerceAtLeast(1)
        // Clamped so the track never goes left of its start or past the right edge.
        val position = event.x.toInt().coerceIn(startOffset, width)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> moveTo(position, range)
            // With a range of 400 the threshold is 320 px of travel, so with startOffset 100 a
            // release at x 420 or more unlocks.
            MotionEvent.ACTION_UP -> if (position - startOffset >= range * UNLOCK_FRACTION) {
                // Reset first, so the track and alpha are back at the start when the listener
                // runs.
                moveTo(startOffset, range)
                onUnlock()
            } else {
                // Animates from the release point back to startOffset; SwipeAnimatorListener gets
                // each frame along with the binding and range.
                ValueAnimator.ofInt(position, startOffset).apply {
                    addUpdateListener(SwipeAnimatorListener(this@SwipeToUnlockView, binding, range))
                    start()
                }
            }
            MotionEvent.ACTION_CANCEL -> moveTo(startOffset, range)
        }
        // Consumes every event, so moves and the release keep arriving after the down.
        return true
    }

    private fun moveTo(position: Int, range: Int) {
        (binding.guideline as Guideline).setGuidelineBegin(position)
        // Alpha falls linearly from 1 at the start to 0 at the end. With a range of 400,
        // startOffset 100 and position 300, it is 1 - 200/400 = 0.5.
        binding.container.alpha = 1.0f - (position - startOffset) / range.toFloat()
    }

    private companion object {
        const val UNLOCK_FRACTION = 0.8f
    }
}
