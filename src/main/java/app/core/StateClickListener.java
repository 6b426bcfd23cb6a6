/*
 * Click handler that runs the callback of a UiState.ActionState. The type chosen at construction
 * only changes which parameter name appears in the null-check message; every branch then casts the
 * state, reads its callback and invokes it if present.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import io.mivezo.app.credit.buy.AddCreditFragment;

public final class StateClickListener implements View.OnClickListener {
    public final UiState state;
    /**
     * Selects a branch in onClick; 0 to 4 have their own cases and any other value, negative
     * included, goes to default.
     */
    public final int switching_field;

    public StateClickListener(UiState state, int type) {
        this.switching_field = type;
        this.state = state;
    }

    @Override
    public final void onClick(View view) {
        // Each branch throws from checkNotNullParameter when the state is null, naming that
        // branch's parameter in the message. Example: type 3 with a null state reports $outcome,
        // type 7 reports $state.
        int type = this.switching_field;
        UiState state = this.state;
        switch (type) {
            case 0: {
                Intrinsics.checkNotNullParameter(state, "$state");
                // The cast throws ClassCastException if the state is another UiState type.
                // A null action makes the click do nothing.
                Function0<Unit> action = ((UiState.ActionState) state).callback;
                if (action != null) {
                    action.invoke();
                }
                return;
            }
            case 1: {
                // Same steps as case 0; only the name in a null-state failure differs.
                Intrinsics.checkNotNullParameter(state, "$outcomeState");
                Function0<Unit> action = ((UiState.ActionState) state).callback;
                if (action != null) {
                    action.invoke();
                }
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(state, "$state");
                Function0<Unit> action = ((UiState.ActionState) state).callback;
                if (action != null) {
                    action.invoke();
                }
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(state, "$outcome");
                Function0<Unit> action = ((UiState.ActionState) state).callback;
                if (action != null) {
                    action.invoke();
                }
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(state, "$outcome");
                Function0<Unit> action = ((UiState.ActionState) state).callback;
                if (action != null) {
                    action.invoke();
                }
                return;
            }
            default: {
                // Reached for any type other than 0 to 4; behaves like case 0.
                Intrinsics.checkNotNullParameter(state, "$state");
                Function0<Unit> action = ((UiState.ActionState) state).callback;
                if (action != null) {
                    action.invoke();
                }
                return;
            }
        }
    }
}
