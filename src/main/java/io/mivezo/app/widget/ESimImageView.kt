/*
 * Draws an eSIM card. It paints a background drawable chosen by background variant and size, then
 * a "<label> eSIM" title at the top left and, optionally, a right-aligned "<amount> <unit>" pair
 * on the same baseline. Callers set the public properties and must call invalidate, which update
 * does for them. On each pass, onDraw picks margins, text sizes and a drawable from the current
 * size, so changing size alters the whole layout.
 */
package io.mivezo.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.core.ViewBindings.fail
import io.mivezo.app.R
import io.mivezo.presentation.mobile.model.ESimBackground

class ESimImageView(context: Context, set: AttributeSet) : View(context, set) {

    enum class Size { Large, Medium, Small }

    /**
     * Display fields read only in onDraw. Assigning them directly does not redraw the view. Null
     * text falls back to defaults at draw time.
     */
    var dataAmount: String? = null
    var dataUnit: String? = null
    var label: String? = null
    var showData = true
    var eSimBackground = ESimBackground.First
    var size = Size.Medium

    /**
     * Margins are read from resources once, on first use, and cached by lazy.
     */
    private val marginSmall by lazy { context.resources.getDimension(R.dimen.esim_small_text_margin) }
    private val marginMedium by lazy { context.resources.getDimension(R.dimen.esim_medium_text_margin) }
    private val marginLarge by lazy { context.resources.getDimension(R.dimen.esim_big_text_margin) }

    private val startText: Float get() = when (size) {
        Size.Small -> marginSmall
        Size.Medium -> marginMedium
        Size.Large -> marginLarge
    }

    /**
     * Right edge of the data text. It depends on width, so it is only meaningful after layout. For
     * example, width 300 with margin 16 gives 284.
     */
    private val endText: Float get() = width.toFloat() - when (size) {
        Size.Small -> marginSmall
        Size.Medium -> marginMedium
        Size.Large -> marginLarge
    }

    /**
     * The data sizes go to valuePaint and unitPaint. The plain sizes in the next group go to the
     * title and subtitle paints.
     */
    private val dataSmallTextSize by lazy { context.resources.getDimension(R.dimen.esim_small_data_text_size) }
    private val dataMediumTextSize by lazy { context.resources.getDimension(R.dimen.esim_medium_data_text_size) }
    private val dataLargeTextSize by lazy { context.resources.getDimension(R.dimen.esim_big_data_text_size) }

    private val smallTextSize by lazy { context.resources.getDimension(R.dimen.esim_small_text_size) }
    private val mediumTextSize by lazy { context.resources.getDimension(R.dimen.esim_medium_text_size) }
    private val largeTextSize by lazy { context.resources.getDimension(R.dimen.esim_big_text_size) }

    /**
     * All four paints share white fill and left alignment. Right alignment is done by subtracting
     * measured widths.
     */
    private val valuePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.white)
        textAlign = Paint.Align.LEFT
        style = Paint.Style.FILL_AND_STROKE
        typeface = ResourcesCompat.getFont(context, R.font.aeonik_bold)
    }

    private val unitPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.white)
        textAlign = Paint.Align.LEFT
        style = Paint.Style.FILL
        typeface = ResourcesCompat.getFont(context, R.font.aeonik_regular)
    }

    private val titlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.white)
        textAlign = Paint.Align.LEFT
        style = Paint.Style.FILL_AND_STROKE
        typeface = ResourcesCompat.getFont(context, R.font.aeonik_bold)
    }

    private val subtitlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.white)
        textAlign = Paint.Align.LEFT
        style = Paint.Style.FILL
        typeface = ResourcesCompat.getFont(context, R.font.aeonik_regular)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The pair is destructured as (title size, data size). The names valueTextSize and
        // unitTextSize do not match how they are used below.
        val (valueTextSize, unitTextSize) = when (size) {
            Size.Small -> smallTextSize to dataSmallTextSize
            Size.Medium -> mediumTextSize to dataMediumTextSize
            Size.Large -> largeTextSize to dataLargeTextSize
        }

        valuePaint.textSize = unitTextSize
        unitPaint.textSize = unitTextSize
        titlePaint.textSize = valueTextSize
        subtitlePaint.textSize = valueTextSize

        // The drawable is looked up on every draw, from the variant and size together: nine
        // resource combinations.
        val background = when (eSimBackground) {
            ESimBackground.First -> when (size) {
                Size.Small -> ResourcesCompat.getDrawable(context.resources, R.drawable.esim_background_small_first, context.theme)
                Size.Medium -> ResourcesCompat.getDrawable(context.resources, R.drawable.esim_background_medium_first, context.theme)
                Size.Large -> ResourcesCompat.getDrawable(context.resources, R.drawable.esim_background_big_first, context.theme)
            }
            ESimBackground.Second -> when (size) {
                Size.Small -> ResourcesCompat.getDrawable(context.resources, R.drawable.esim_background_small_second, context.theme)
                Size.Medium -> ResourcesCompat.getDrawable(context.resources, R.drawable.esim_background_medium_second, context.theme)
                Size.Large -> ResourcesCompat.getDrawable(context.resources, R.drawable.esim_background_big_second, context.theme)
            }
            ESimBackground.Third -> when (size) {
                Size.Small -> ResourcesCompat.getDrawable(context.resources, R.drawable.esim_background_small_third, context.theme)
                Size.Medium -> ResourcesCompat.getDrawable(context.resources, R.drawable.esim_background_medium_third, context.theme)
                Size.Large -> ResourcesCompat.getDrawable(context.resources, R.drawable.esim_background_big_third, context.theme)
            }
        }

        // background is used as non-null after this check, so fail must not return.
        if (background == null) fail()
        background.setBounds(0, 0, canvas.width, canvas.height)
        background.draw(canvas)

        // The translate shifts the origin down by the margin, and text is then drawn at y =
        // margin. The baseline therefore sits at twice the margin, for example 32 for a margin of
        // 16.
        canvas.translate(0f, startText)

        // Only the Small size adds a 1-pixel gap between the joined text runs.
        val spacingBetween = if (size == Size.Small) 1f else 0f

        val label = label ?: "Global"
        val labelSize = titlePaint.measureText(label)

        canvas.drawText(label, startText, startText, subtitlePaint)
        // "eSIM" starts right after the label's measured width, plus the gap.
        canvas.drawText("eSIM", startText + spacingBetween + labelSize, startText, titlePaint)

        if (showData) {
            val unitLabel = dataUnit ?: "GB"
            val unitLabelSize = valuePaint.measureText(unitLabel)
            // The unit's right edge lands on endText, for example starting at 284 − 40 = 244 for a
            // 40-pixel unit.
            canvas.drawText(unitLabel, endText - unitLabelSize, startText, unitPaint)

            val amount = dataAmount ?: "--"
            val amountSize = valuePaint.measureText(amount)
            // The amount is placed so it ends where the unit begins, minus the gap. Its measured
            // width sets its start position.
            canvas.drawText(amount, endText - unitLabelSize - spacingBetween - amountSize, startText, valuePaint)
        }
    }

    companion object {
        /**
         * Applies every display property in one call. It always turns showData back on, then
         * invalidates so the view redraws with the new values.
         */
        @JvmStatic
        fun update(
            view: ESimImageView,
            parsedDataAmount: String,
            unit: String,
            label: String?,
            size: ESimImageView.Size,
            background: ESimBackground
        ) {
            view.dataAmount = parsedDataAmount
            view.dataUnit = unit
            view.label = label
            view.eSimBackground = background
            view.size = size
            view.showData = true
            view.invalidate()
        }
    }
}
