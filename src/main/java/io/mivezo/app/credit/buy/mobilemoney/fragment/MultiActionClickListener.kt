/*
 * One click listener whose behaviour is chosen by an integer mode, with two untyped captures whose
 * meaning depends on that mode. Each branch casts the captures to the types it needs, so a caller
 * must pair the mode with matching captures or the cast throws ClassCastException. Any mode other
 * than 17, 1 and 19 makes a click do nothing.
 */
package io.mivezo.app.credit.buy.mobilemoney.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import app.core.LanguageOptionView
import app.core.tagOf
import app.core.languageFromTitle
import io.mivezo.app.scan.bottomsheet.ScanForPointsBottomSheet
import io.mivezo.app.scan.bottomsheet.ScanForPointsBottomSheet.ScanForPointsBottomSheetType
import kotlin.jvm.internal.Ref

/**
 * One listener class serves several screens; the mode decides how the captured values are read.
 * Mode 1 copies a payment link (capture2) from a payment screen (capture1). Mode 17 is the points
 * info button on the scan screen; mode 19 is a language option on the language settings screen.
 */
class MultiActionClickListener(
    val capture1: Any,
    val mode: Int,
    val capture2: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            // The points-info sheet is shown with the capturing fragment's parent manager and
            // tagged with tagOf(capture1).
            17 -> ScanForPointsBottomSheet.Factory.newInstance(ScanForPointsBottomSheetType.POINTS_INFO)
                .show((capture1 as Fragment).parentFragmentManager, tagOf(capture1))
            1 -> {
                // The link goes to the system clipboard as plain text labelled "link" and replaces
                // the previous clip.
                val clipboard = (capture1 as Fragment).requireContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("link", capture2 as String))
            }
            19 -> {
                // The Ref is shared with the screen that built this listener, so writing its
                // element passes the choice back without a callback.
                val checkedLanguage = capture2 as Ref.ObjectRef<String>
                // Every option is unchecked first, so only the clicked view ends up checked.
                (view?.parent as? ViewGroup)?.children?.forEach { child ->
                    (child as? LanguageOptionView)?.setCheck(false)
                }
                // If the clicked view is not a LanguageOptionView, selected is null, no option
                // gets checked and languageFromTitle receives null.
                val selected = view as? LanguageOptionView
                selected?.setCheck(true)
                // Done reads the code from this shared Ref.
                checkedLanguage.element = languageFromTitle(selected?.getTitle()).getCode()
            }
        }
    }
}
