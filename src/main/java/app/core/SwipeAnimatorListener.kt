/*
 * Moves a guideline as a swipe animation runs and fades a container out as the guideline moves
 * away from the view's start offset.
 */
package app.core

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import io.mivezo.app.scan.view.SwipeToUnlockView

internal class SwipeAnimatorListener(
    private val view: SwipeToUnlockView,
    private val bindings: SwipeToUnlockBinding,
    private val range: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        (bindings.guideline as Guideline).setGuidelineBegin(value)
        // The subtraction is in Int, then divided as float. With value 150, startOffset 50 and
        // range 200 this gives 0.5, so alpha is 0.5, and alpha reaches 0 when value is startOffset
        // + range.
        val startPercent = (value - view.startOffset) / range.toFloat()
        (bindings.container as ConstraintLayout).alpha = 1.0f - startPercent
    }
}
