/*
 * Shows a bottom sheet listing the app's languages, with the current application locale
 * preselected and a continue button. `bindContent` inflates the layout and checks its required
 * views, then stores them in `binding` or throws. `onViewCreated` depends on that binding: it adds
 * one row per entry of the languages array and wires the row and continue-button listeners. Both
 * listeners are given the same `preselect` holder, and `onDestroyView` clears the binding.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import io.mivezo.app.R
import io.mivezo.app.core.components.BaseBottomSheetDialogFragment
import kotlin.jvm.internal.Ref

class LanguageChooserSheet() : BaseBottomSheetDialogFragment() {

    /**
     * Null before `bindContent` succeeds and after `onDestroyView`; while it is null,
     * `onViewCreated` sets up nothing.
     */
    var binding: LanguageSheetBinding? = null

    override fun bindContent(inflater: LayoutInflater, layout: FrameLayout) {
        val view = inflater.inflate(R.layout.bottom_sheet_choose_app_language, layout, false)
        // id of the view that is checked next; reported if it is missing
        var id = R.id.continueButton
        val continueButton = ViewBindings.findChildViewById<Button>(view, R.id.continueButton)
        if (continueButton != null) {
            id = R.id.icon
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.icon) != null) {
                id = R.id.languageLinearLayout
                val languageLinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.languageLinearLayout)
                if (languageLinearLayout != null) {
                    id = R.id.title
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.title) != null) {
                        // The icon and title are only checked for presence; the binding keeps just
                        // the root, the button and the row container.
                        binding = LanguageSheetBinding(view as ConstraintLayout, continueButton, languageLinearLayout)
                        return
                    }
                }
            }
        }
        // `getResourceName` yields the form "package:type/entry", so the message names the first
        // view missing in check order.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { binding ->
            val current = AppCompatDelegate.getApplicationLocales()
            // Starts as the current locale tags and is handed to both listeners as one shared
            // object, so they work from the same value.
            val preselect = Ref.ObjectRef<String>()
            preselect.element = current.toLanguageTags()
            val introLanguageClickListener = ClickAction(
                IntroLanguageClickListener(0, binding, this, preselect)
            )
            // Rows are matched by array index, so a position that equals no index leaves every row
            // unchecked and the button text unchanged.
            val checked = current.toLanguageTags().toSupportedLanguage().position
            val languages = resources.getStringArray(R.array.languages_array)

            for (index in languages.indices) {
                val row = LanguageOptionView(binding.languageLinearLayout.context, null, 0)

                if (index == checked) {
                    row.setCheck(true)
                    val name = languages[index]

                    this.binding?.continueButton?.text = getString(R.string.intro_continue_in_button, name)

                }
                // A single listener instance serves every row.
                row.setOnClickListener(introLanguageClickListener)

                val name = languages[index]
                row.setTitle(name)
                binding.languageLinearLayout.addView(row)


            }
            val languageSelectionClickListener = ClickAction(
                LanguageSelectionClickListener(0, current, preselect, this)
            )
            binding.continueButton.setOnClickListener(languageSelectionClickListener)
        }


    }


    /** Ends the choice, changed or not: closes the sheet if it is still open. */
    fun finishSelection() {
        dismiss()
    }

    companion object Defaults {
        const val DEFAULT_TYPE = 0
    }
}
