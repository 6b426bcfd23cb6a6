/*
 * Draws a data bundle tile: a background drawable picked by style and size, with the data amount
 * and its unit right-aligned on one line and the bundle name right-aligned beneath them. setData
 * splits a formatted volume into amount and unit strings, stores the name, style and size, and
 * requests a redraw; onDraw reads that state together with size-dependent margins and text sizes.
 * Before setData is first called, the tile shows "--" and "GB" with an empty label on the First,
 * Medium background.
 */
package io.mivezo.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import io.mivezo.presentation.mobile.model.formatDataVolume
import io.mivezo.app.R

class DataBundleImageView(
    context: Context, attrs: AttributeSet?
) : View(context, attrs, 0) {

    /**
     * The margin for the current size serves as both the right inset of the text (endText) and its
     * top offset (startText); lazy delegates read the resources on first use.
     */
    private val marginSmall by lazy {
        context.resources.getDimension(R.dimen.data_bundle_small_text_margin)
    }
    private val marginMedium by lazy {
        context.resources.getDimension(R.dimen.data_bundle_medium_text_margin)
    }
    private val marginLarge by lazy {
        context.resources.getDimension(R.dimen.data_bundle_big_text_margin)
    }

    /**
     * The data sizes apply to both the amount and unit paints; the plain text sizes below apply
     * only to the label paint.
     */
    private val dataSmallTextSize by lazy {
        context.resources.getDimension(R.dimen.data_bundle_small_data_text_size)
    }
    private val dataMediumTextSize by lazy {
        context.resources.getDimension(R.dimen.data_bundle_medium_data_text_size)
    }
    private val dataLargeTextSize by lazy {
        context.resources.getDimension(R.dimen.data_bundle_big_data_text_size)
    }
    private val smallTextSize by lazy {
        context.resources.getDimension(R.dimen.data_bundle_small_text_size)
    }
    private val mediumTextSize by lazy {
        context.resources.getDimension(R.dimen.data_bundle_medium_text_size)
    }
    private val largeTextSize by lazy {
        context.resources.getDimension(R.dimen.data_bundle_big_text_size)
    }

    /**
     * Colour, alignment and typeface are fixed here, while textSize is assigned on every draw
     * because the size can change.
     */
    private val dataAmountPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.white)
        textAlign = Paint.Align.LEFT
        style = Paint.Style.FILL_AND_STROKE
        typeface = Typeface.DEFAULT_BOLD
    }

    private val unitPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.white)
        textAlign = Paint.Align.LEFT
        style = Paint.Style.FILL
        typeface = Typeface.DEFAULT
    }

    private val labelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.white)
        textAlign = Paint.Align.LEFT
        style = Paint.Style.FILL_AND_STROKE
        typeface = Typeface.DEFAULT_BOLD
    }

    fun setData(
        bytes: Long,
        name: String,
        backgroundType: BackgroundType,
        size: Size,
    ) {
        // Formatted size is "<amount> <unit>"
        val dataInfo = formatDataVolume(bytes).split(" ").take(2)
        dataAmount = dataInfo[0].toDouble().toInt().toString()
        dataUnit = dataInfo[1]
        this.label = name
        this.backgroundType = backgroundType
        this.size = size

        // Schedules onDraw so the stored state is rendered.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val (textSize, dataTextSize) = when (size) {
            Size.Large -> Pair(largeTextSize, dataLargeTextSize)
            Size.Medium -> Pair(mediumTextSize, dataMediumTextSize)
            Size.Small -> Pair(smallTextSize, dataSmallTextSize)
        }

        dataAmountPaint.textSize = dataTextSize
        unitPaint.textSize = dataTextSize
        labelPaint.textSize = textSize

        val drawable = when (backgroundType) {
            BackgroundType.First -> when (size) {
                Size.Large -> ResourcesCompat.getDrawable(context.resources, R.drawable.data_bundle_background_big_first, context.theme)
                Size.Medium -> ResourcesCompat.getDrawable(context.resources, R.drawable.data_bundle_background_medium_first, context.theme)
                Size.Small -> ResourcesCompat.getDrawable(context.resources, R.drawable.data_bundle_background_small_first, context.theme)
            }

            BackgroundType.Second -> when (size) {
                Size.Large -> ResourcesCompat.getDrawable(context.resources, R.drawable.data_bundle_background_big_second, context.theme)
                Size.Medium -> ResourcesCompat.getDrawable(context.resources, R.drawable.data_bundle_background_medium_second, context.theme)
                Size.Small -> ResourcesCompat.getDrawable(context.resources, R.drawable.data_bundle_background_small_second, context.theme)
            }

            BackgroundType.Third -> when (size) {
                Size.Large -> ResourcesCompat.getDrawable(context.resources, R.drawable.data_bundle_background_big_third, context.theme)
                Size.Medium -> ResourcesCompat.getDrawable(context.resources, R.drawable.data_bundle_background_medium_third, context.theme)
                Size.Small -> ResourcesCompat.getDrawable(context.resources, R.drawable.data_bundle_background_small_third, context.theme)
            }
        }

        // The background is stretched to the whole canvas before the text is drawn over it.
        drawable!!.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        // The text is drawn at y = startText after this translate, so the amount baseline sits 2 ×
        // startText below the top.
        canvas.translate(0F, startText)

        // Only Small tiles put a 1-pixel gap between the amount and the unit.
        val gap = when (size) {
            Size.Small -> 1f
            else -> 0f
        }

        val unit = dataUnit ?: "GB"
        val unitWidth = dataAmountPaint.measureText(unit)
        // Both texts end at endText: with width 300 and margin 16, endText is 284, so a unit 30
        // wide starts at 254, and an amount 40 wide with gap 0 starts at 214.
        val unitXOffset = endText - unitWidth

        val amount = dataAmount ?: "--"
        val amountWidth = dataAmountPaint.measureText(amount)
        val amountXOffset = endText - unitWidth - gap - amountWidth

        val text = label
        val textWidth = labelPaint.measureText(text)
        val textXOffset = endText - textWidth
        // The label sits one line of its own font spacing below the amount line.
        val textYOffset = labelPaint.fontSpacing * 1f

        canvas.drawText(unit, unitXOffset, startText, unitPaint)
        canvas.drawText(amount, amountXOffset, startText, dataAmountPaint)
        canvas.drawText(text, textXOffset, startText + textYOffset, labelPaint)
    }

    /**
     * Null until setData runs, so onDraw falls back to its placeholders.
     */
    private var dataAmount: String? = null
    private var dataUnit: String? = null
    private var label: String = ""

    private var backgroundType = BackgroundType.First
    private var size = Size.Medium

    /**
     * The right edge of all text is the view width minus the size's margin, so it depends on the
     * laid-out width.
     */
    private val endText: Float
        get() {
            return width - when (size) {
                Size.Large -> marginLarge
                Size.Medium -> marginMedium
                Size.Small -> marginSmall
            }
        }

    private val startText: Float
        get() {
            return when (size) {
                Size.Large -> marginLarge
                Size.Medium -> marginMedium
                Size.Small -> marginSmall
            }
        }

    enum class BackgroundType {
        First, Second, Third
    }

    enum class Size {
        Large, Medium, Small
    }
}
