/*
 * Handles two click targets on the send-amount screen, chosen by kind. Kind 0 hides the keyboard
 * and shows the add-tokens bottom sheet in the fragment's child fragment manager. Any other value
 * shows the add-note bottom sheet in the parent fragment manager, with the view model's current
 * transaction note passed in as an argument.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.fragment.app.Fragment;

import io.mivezo.app.core.extensions.FragmentKt;
import io.mivezo.app.crypto.send.fragment.SendCryptoAmountFragment;
import io.mivezo.app.crypto.send.sheet.AddNoteBottomSheet;
import io.mivezo.app.crypto.send.sheet.AddTokensBottomSheet;

import kotlin.Pair;

public final class SendCryptoAmountClickListener implements View.OnClickListener {
    public final int kind;
    public final SendCryptoAmountFragment fragment;

    public SendCryptoAmountClickListener(SendCryptoAmountFragment sendCryptoAmountFragment, int i) {
        this.kind = i;
        this.fragment = sendCryptoAmountFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        final Fragment fragment = this.fragment;
        // Every kind other than 0, not only 1, opens the note sheet.
        switch (i) {
            case 0:
                int initialTag = SendCryptoAmountFragment.INITIAL_TAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentKt.hideKeyboard(fragment);

                // The sheet's tag comes from logTag on its companion; because it is shown in the
                // child manager, it belongs to this fragment.
                new AddTokensBottomSheet().show(fragment.getChildFragmentManager(), CharArrayStringKt.logTag(AddTokensBottomSheet.Companion));
                return;
            default:
                int initialTag2 = SendCryptoAmountFragment.INITIAL_TAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                AddNoteBottomSheet.Companion companion = AddNoteBottomSheet.Companion;
                AddNoteBottomSheet addNoteBottomSheet = new AddNoteBottomSheet();
                // The current note is passed, so the sheet opens with the existing text.
                addNoteBottomSheet.setArguments(MapBuilder.bundleOf(new Pair<>("transaction_note_key", CameraPreconditions.readOnly(this.fragment.getViewModel().transactionNote).getValue())));
                // Unlike the tokens sheet, this one goes to the parent fragment manager, so it is
                // not a child of this fragment.
                addNoteBottomSheet.show(fragment.getParentFragmentManager(), CharArrayStringKt.logTag(companion));
                return;
        }
    }
}
