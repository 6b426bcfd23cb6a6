/*
 * Connects a Wi-Fi configuration fragment's events to its view model and views. Selecting an
 * option stores the network id, and finishing or closing hides the root layout; finishing also
 * shows the Android 10 fallback. Error handling turns each error variant into a message, logs it,
 * hides the layout and returns the message.
 */
package app.core;

import io.mivezo.app.wifi.configuration.callback.WifiConfigurationException;
import io.mivezo.app.wifi.fragment.WifiConfigurationFragment;

import kotlin.NoWhenBranchMatchedException;
import io.mivezo.presentation.wifi.viewmodel.WifiConfigurationViewModel;

public final class WifiConfigurationPresenter implements WifiConfigurationListener{

    public final WifiConfigurationFragment fragment;

    public WifiConfigurationPresenter(WifiConfigurationFragment fragment){
        this.fragment = fragment;
    }

    public void onOptionSelected(int wifi) {
        fragment.getViewModel().getSelectedNetworkId().setValue(wifi);
    }

    public void finishConfiguration() {
        ViewExtensions.hide(fragment.getBinding().rootLayout);
        fragment.showAndroid10Fallback();
    }

    @Override
    public void onClose() {
        ViewExtensions.hide(fragment.getBinding().rootLayout);
    }

    /**
     * Variants that carry data are matched by type, and singleton variants by equality. For
     * example, a WifiApi30SuggestionStatus with status 3 gives
     * "WifiConfigurationError.ApiOrAbove30.SuggestionStatus: 3".
     */
    public String describeError(WifiConfigurationError cause) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cause, "cause");

        String errorMessage;
        if (cause instanceof WifiBelowApi29Exception){
            errorMessage = "WifiConfigurationError.BelowApi29.Exception: "+((WifiBelowApi29Exception) cause).exception.getMessage();
        }
        else if(cause instanceof WifiApi29Error){
            // This variant appends the whole cause's string form rather than a single field.
            errorMessage = "WifiConfigurationError.Api29.Error: "+cause;
        }
        else if(cause instanceof WifiApi30SuggestionStatus){
            errorMessage = "WifiConfigurationError.ApiOrAbove30.SuggestionStatus: "+((WifiApi30SuggestionStatus) cause).status;
        }
        else if(kotlin.jvm.internal.Intrinsics.areEqual(cause, WifiBelowApi29UnknownError.INSTANCE)){
            errorMessage = "WifiConfigurationError.BelowApi29.UnknownError";
        }
        else if(kotlin.jvm.internal.Intrinsics.areEqual(cause, WifiApi29UnknownError.INSTANCE)){
            errorMessage = "WifiConfigurationError.Api29.UnknownError";
        }
        else if(cause instanceof WifiApi30Exception){
            errorMessage = "WifiConfigurationError.ApiOrAbove30.Exception: "+((WifiApi30Exception) cause).exception.getMessage();
        }
        else {
            // An unmatched subtype throws here, before anything is logged or the layout is hidden.
            throw new NoWhenBranchMatchedException();
        }
        // The message is logged wrapped in a WifiConfigurationException under the
        // ProcessWifiConfiguration tag.
        Logger3.DEFAULT.error("ProcessWifiConfiguration", new WifiConfigurationException(errorMessage));
        ViewExtensions.hide(this.fragment.getBinding().rootLayout);
        return errorMessage;

    }
}
