/*
 * Click listener for the send-crypto amount fragment, where kind picks the action. Kind 0 builds a
 * transaction that puts the summary fragment class into R.id.container. Any other kind opens a
 * bottom sheet for the transaction note, seeded with the view model's current note.
 */
package app.core;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import io.mivezo.app.R;
import io.mivezo.app.crypto.send.fragment.SendCryptoAmountFragment;
import io.mivezo.app.crypto.send.fragment.SendCryptoSummaryFragment;
import io.mivezo.app.crypto.send.sheet.AddNoteBottomSheet;

import kotlin.Pair;

public final class SendCryptoClickListener implements View.OnClickListener {
    public final int kind;
    public final SendCryptoAmountFragment fragment;

    public SendCryptoClickListener(SendCryptoAmountFragment sendCryptoAmountFragment, int i) {
        this.kind = i;
        this.fragment = sendCryptoAmountFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = SendCryptoAmountFragment.INITIAL_TAG;
                NullChecks.checkNotNullParameter(this.fragment, "this$0");
                // The transaction is built on the activity's fragment manager, not on the
                // fragment's own.
                FragmentManager supportFragmentManager = this.fragment.requireActivity().getSupportFragmentManager();
                NullChecks.checkNotNullExpressionValue(supportFragmentManager, "requireActivity().supportFragmentManager");
                androidx.fragment.app.a transaction = new androidx.fragment.app.a(supportFragmentManager);
                transaction.r = true;
                transaction.h(R.id.container, SendCryptoSummaryFragment.class, null, null);
                // The prepared transaction is passed, together with the summary class, to
                // CommonUtils2.commitFragment.
                CommonUtils2.commitFragment(SendCryptoSummaryFragment.class, transaction);
                return;
            default:
                int i2 = SendCryptoAmountFragment.INITIAL_TAG;
                NullChecks.checkNotNullParameter(this.fragment, "this$0");
                AddNoteBottomSheet.Companion companion = AddNoteBottomSheet.Companion;
                // The note is read at click time from a read-only view of the view model's
                // transactionNote. It is stored in the sheet's arguments under
                // "transaction_note_key".
                String str = (String) CameraPreconditions.readOnly(this.fragment.getViewModel().transactionNote).getValue();
                AddNoteBottomSheet addNoteBottomSheet = new AddNoteBottomSheet();
                addNoteBottomSheet.setArguments(MapBuilder.bundleOf(new Pair<>("transaction_note_key", str)));
                // The sheet is shown on the parent fragment manager, with a tag that
                // CharArrayStringKt.tagOf derives from the companion object.
                addNoteBottomSheet.show(this.fragment.getParentFragmentManager(), CharArrayStringKt.tagOf(companion));
                return;
        }
    }
}
