/*
 * Click listener that, on each click, casts its stored UiState to UiState.ActionState and runs
 * that state's callback if one is set.
 */
package app.core;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickInvoker implements View.OnClickListener {
    public final UiState viewModel;

    @Override
    public final void onClick(View v) {
        Function0<Unit> callback = ((UiState.ActionState) this.viewModel).callback;
        if (callback != null) {
            callback.invoke();
        }

    }

    public ClickInvoker(UiState viewModel) {
        this.viewModel = viewModel;
    }
}
