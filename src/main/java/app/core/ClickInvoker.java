package app.core;

import android.view.View;

public final class ClickInvoker implements View.OnClickListener {
    public final DataBundleKeys viewModel;

    @Override
    public final void onClick(View v) {
        // The view model must be an OutcomeStateAction or this cast throws. With no callback set,
        // the click does nothing.
        Invokable<NoValue> callback = ((DataBundleKeys.OutcomeStateAction) this.viewModel).callback;
        if (callback != null) {
            callback.invoke();
        }

    }

    public ClickInvoker(DataBundleKeys viewModel) {
        this.viewModel = viewModel;
    }
}
