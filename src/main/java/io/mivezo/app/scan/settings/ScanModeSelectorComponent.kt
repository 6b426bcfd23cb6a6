/*
 * Provides a card that shows one scan mode option with a radio button, an optional subtitle and an
 * optional settings button. The layout is inflated into the card when the instance is built, and
 * the constructor clears the ripple colour and the elevation. Callers fill the card through bind,
 * which picks the background from the highlighted flag and hides text views whose values are null.
 * It also attaches click listeners to the radio button and to the settings button.
 */
package io.mivezo.app.scan.settings

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import app.core.DispatchingClickListener
import app.core.ModeClickListener
import app.core.gone
import app.core.invisible
import common.layoutInflater
import io.mivezo.app.R
import io.mivezo.app.databinding.ComponentScanModeSelectorBinding

class ScanModeSelectorComponent : MaterialCardView {

    /**
     * JvmField makes this a plain public field for Java callers, with no getter or setter.
     */
    @JvmField
    var onCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    /**
     * This is inflated with attachToParent true while the instance is built, so the layout's views
     * become children of this card.
     */
    val binding =
        ComponentScanModeSelectorBinding.inflate(layoutInflater, this, true)

    /**
     * JvmOverloads adds the (Context, AttributeSet) constructor, which the layout inflater calls
     * for views declared in XML.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int = DEFAULT_VALUE,
    ) : super(context, attrs, defStyle) {
        this.rippleColor = ColorStateList.valueOf(Color.TRANSPARENT)
        this.cardElevation = 0f
    }

    @Suppress("LongParameterList")
    fun bind(
        title: String?,
        subtitle: String? = null,
        buttonTitle: String? = null,
        buttonSubtitle: String? = null,
        highlighted: Boolean = false,
        onSettingsButtonClickListener: () -> Unit = ScanModeSelectorBindDefault,
    ) {
        if (highlighted) {
            setCardBackgroundColor(ContextCompat.getColor(context, R.color.wm_greys_greys_surface_2))
        } else {
            setCardBackgroundColor(ContextCompat.getColor(context, R.color.wm_greys_greys_surface))
        }

        with(binding) {

            radioButtonTitle.text = title

            radioButtonSubtitle.apply {
                when (subtitle) {
                    null -> gone()
                    else -> text = subtitle
                }
            }

            modeRadioButton.setOnClickListener(
                DispatchingClickListener(this, 13, this@ScanModeSelectorComponent),
            )

            // A null buttonTitle hides the whole settings button; otherwise the text goes to the
            // binding's separate buttonTitle view, not to the button itself.
            settingsButton.apply {
                when (buttonTitle) {
                    null -> gone()
                    else -> this@with.buttonTitle.text = buttonTitle
                }
            }

            this@with.buttonSubtitle.apply {
                when (buttonSubtitle) {
                    null -> invisible()
                    else -> text = buttonSubtitle
                }
            }

            // The listener is attached even when the button was hidden because buttonTitle was
            // null.
            settingsButton.apply {
                setOnClickListener(
                    ModeClickListener(1, onSettingsButtonClickListener),
                )
            }
        }
    }

    companion object {

        /**
         * This zero is passed as the default style attribute to the MaterialCardView constructor.
         */
        const val DEFAULT_VALUE: Int = 0
    }
}
