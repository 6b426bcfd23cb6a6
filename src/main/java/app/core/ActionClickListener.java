/*
 * Runs the callback of a UiState.ActionState when a view is clicked. Every kind, 0 through 7 and
 * any other value, takes the same steps: it checks that the held state is non-null, casts it to
 * ActionState and invokes its callback if one is set. A null callback makes the click do nothing.
 * Kind only changes the parameter name reported by the null check, $state or $outcome.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import io.mivezo.app.credit.buy.AddCreditFragment;
import io.mivezo.app.credit.buy.fragment.BuyCreditFragment;

public final class ActionClickListener implements View.OnClickListener {
    public final UiState state;
    /**
     * Selects the switch branch in onClick; the branches differ only in the name used in the
     * null-check message.
     */
    public final int kind;

    public ActionClickListener(UiState uiState, int i) {
        this.kind = i;
        this.state = uiState;
    }

    @Override
    public final void onClick(View view) {
        // A state that is not an ActionState fails the cast with ClassCastException, whatever the
        // kind.
        int i = this.kind;
        UiState uiState = this.state;
        switch (i) {
            case 0:
                // A null state throws here, before the cast is reached.
                Intrinsics.checkNotNullParameter(uiState, "$state");
                Function0<Unit> function0 = ((UiState.ActionState) uiState).callback;
                // A missing callback is not an error; the click is simply ignored.
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(uiState, "$state");
                Function0<Unit> function02 = ((UiState.ActionState) uiState).callback;
                if (function02 != null) {
                    function02.invoke();
                    return;
                }
                return;
            case 2:
                // Kinds 2, 5, 6 and 7 report the value as $outcome in the null-check message;
                // otherwise they behave exactly like kind 0.
                Intrinsics.checkNotNullParameter(uiState, "$outcome");
                Function0<Unit> function03 = ((UiState.ActionState) uiState).callback;
                if (function03 != null) {
                    function03.invoke();
                    return;
                }
                return;
            case 3:
                Intrinsics.checkNotNullParameter(uiState, "$state");
                Function0<Unit> function04 = ((UiState.ActionState) uiState).callback;
                if (function04 != null) {
                    function04.invoke();
                    return;
                }
                return;
            case 4:
                Intrinsics.checkNotNullParameter(uiState, "$state");
                Function0<Unit> function05 = ((UiState.ActionState) uiState).callback;
                if (function05 != null) {
                    function05.invoke();
                    return;
                }
                return;
            case 5:
                Intrinsics.checkNotNullParameter(uiState, "$outcome");
                Function0<Unit> function06 = ((UiState.ActionState) uiState).callback;
                if (function06 != null) {
                    function06.invoke();
                    return;
                }
                return;
            case 6:
                Intrinsics.checkNotNullParameter(uiState, "$outcome");
                Function0<Unit> function07 = ((UiState.ActionState) uiState).callback;
                if (function07 != null) {
                    function07.invoke();
                    return;
                }
                return;
            case 7:
                Intrinsics.checkNotNullParameter(uiState, "$outcome");
                Function0<Unit> function08 = ((UiState.ActionState) uiState).callback;
                if (function08 != null) {
                    function08.invoke();
                    return;
                }
                return;
            // Any kind outside 0..7, negatives included, lands here and behaves like kind 0.
            default:
                Intrinsics.checkNotNullParameter(uiState, "$state");
                Function0<Unit> function09 = ((UiState.ActionState) uiState).callback;
                if (function09 != null) {
                    function09.invoke();
                    return;
                }
                return;
        }
    }
}
