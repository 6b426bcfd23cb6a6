package app.core;

import io.mivezo.app.wifi.configuration.callback.WifiConfigurationException;
import io.mivezo.app.wifi.fragment.WifiConfigurationFragment;
import io.mivezo.presentation.wifi.viewmodel.WifiConfigurationViewModel;

import kotlin.NoWhenBranchMatchedException;

/**
 * Routes Wi-Fi configuration callbacks to the fragment; closing, finishing and every described
 * error all hide the root layout.
 */
public final class WifiConfigurationPresenter implements WifiConfigurationListener{

    public final WifiConfigurationFragment fragment;

    public WifiConfigurationPresenter(WifiConfigurationFragment fragment){
        this.fragment = fragment;
    }

    public void onOptionSelected(int wifi) {
        ((WifiConfigurationViewModel) fragment.viewModelLazy.getValue()).wifiState.select(wifi);
    }

    public void finishConfiguration() {
        WifiConfigurationFragment.getBinding(fragment).rootLayout.hide();
        // The layout is hidden first so the Android 10 fallback is shown in its place rather than
        // on top of it.
        fragment.showAndroid10Fallback();
    }

    @Override
    public void onClose() {
        WifiConfigurationFragment.getBinding(fragment).rootLayout.hide();
    }

    /**
     * Builds a message whose prefix names the error variant, logs it under
     * "ProcessWifiConfiguration", hides the layout and returns the same message.
     */
    public String describeError(WifiConfigurationError cause) {
        Preconditions.checkNotNullParameter(cause, "cause");

        String errorMessage;
        if (cause instanceof WifiBelowApi29Exception){
            errorMessage = "WifiConfigurationError.BelowApi29.Exception: "+((WifiBelowApi29Exception) cause).exception.getMessage();
        }
        else if(cause instanceof WifiApi29Error){
            throw null;
        }
        else if(cause instanceof WifiApi30SuggestionStatus){
            errorMessage = "WifiConfigurationError.ApiOrAbove30.SuggestionStatus: "+((WifiApi30SuggestionStatus) cause).status;
        }
        else if(Preconditions.areEqual(cause, WifiBelowApi29UnknownError.INSTANCE)){
            errorMessage = "WifiConfigurationError.BelowApi29.UnknownError";
        }
        else if(Preconditions.areEqual(cause, WifiApi29UnknownError.INSTANCE)){
            errorMessage = "WifiConfigurationError.Api29.UnknownError";
        }
        else if(cause instanceof WifiApi30Exception){
            errorMessage = "WifiConfigurationError.ApiOrAbove30.Exception: "+((WifiApi30Exception) cause).exception.getMessage();
        }
        else {
            // Any error type not listed above ends here with NoWhenBranchMatchedException, before
            // anything is logged or hidden.
            throw new NoWhenBranchMatchedException();
        }
        AppLogger.DEFAULT.error("ProcessWifiConfiguration", new WifiConfigurationException(errorMessage));
        WifiConfigurationFragment.getBinding(this.fragment).rootLayout.hide();
        return errorMessage;

    }
}
