/*
 * Click listener that runs the callback of a UiState.ActionState when one is set. Each mode takes
 * the same steps and differs only in the parameter name given to the null check.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class OutcomeClickListener implements View.OnClickListener {
    /**
     * Selects a switch branch; any value outside 0..4 takes the default branch, which acts the
     * same.
     */
    public final int mode;

    /**
     * Must be a UiState.ActionState when a click arrives, because every branch casts it and a
     * ClassCastException is thrown otherwise.
     */
    public final UiState outcomeState;

    public OutcomeClickListener(UiState uiState, int mode) {
        this.mode = mode;
        this.outcomeState = uiState;
    }

    @Override
    public final void onClick(View view) {
        int currentMode = this.mode;
        UiState object = this.outcomeState;

        switch (currentMode) {
            case 0: {
                // checkNotNullParameter throws when the state is null, before the cast is reached.
                Intrinsics.checkNotNullParameter(object, "$outcomeState");
                UiState.ActionState actionState = (UiState.ActionState) object;
                // A null callback makes the click do nothing.
                if (actionState.callback != null) {
                    actionState.callback.invoke();
                }
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(object, "$outcomeState");
                UiState.ActionState actionState = (UiState.ActionState) object;
                if (actionState.callback != null) {
                    actionState.callback.invoke();
                }
                break;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(object, "$outcomeState");
                UiState.ActionState actionState = (UiState.ActionState) object;
                if (actionState.callback != null) {
                    actionState.callback.invoke();
                }
                break;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(object, "$outcome");
                UiState.ActionState actionState = (UiState.ActionState) object;
                if (actionState.callback != null) {
                    actionState.callback.invoke();
                }
                break;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(object, "$outcome");
                UiState.ActionState actionState = (UiState.ActionState) object;
                if (actionState.callback != null) {
                    actionState.callback.invoke();
                }
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(object, "$state");
                UiState.ActionState actionState = (UiState.ActionState) object;
                if (actionState.callback != null) {
                    actionState.callback.invoke();
                }
                break;
            }
        }
    }
}
