/*
 * Holds the state for a data bundle screen: a loading flag, a data balance seeded from saved
 * state, and four flows (fiatBalance, bundleRequestState, bundleCredits, creditBalance). Each of
 * the four flows is built by repeatOnRetry over its own channel, with a generated block that
 * receives this view model and so can reach the repositories and use cases stored in its public
 * fields. checkKycStatus and onBuyButtonClicked return new SafeFlow instances, which are cold and
 * do their work only when collected.
 */
package io.mivezo.presentation.mobile.viewmodel;

import io.mivezo.core.extensions.ChannelExtensions;
import io.mivezo.domain.mobile.model.DataBundle;
import io.mivezo.domain.mobile.usecase.BuyDataBundlesUseCase;

import kotlinx.coroutines.channels.AbstractChannel;
import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest;

import app.core.SerialUtils;
import app.core.GetEnabledDataBundles;
import app.core.SavedStateHandle;
import app.core.SessionRepository;
import app.core.NetworkMonitor;
import app.core.BalanceRepository;
import app.core.DataBundleRepository;
import app.core.ViewModelScopeHolder;
import app.core.ViewBindings;
import app.core.StringResolver;
import kotlinx.coroutines.flow.SafeFlow;

public final class DataBundlesViewModel extends ViewModelScopeHolder {

    public final StringResolver dispatchers;
    public final DataBundleRepository dataBundleRepository;
    public final NetworkMonitor networkMonitor;
    public final BalanceRepository balanceRepository;
    public final GetEnabledDataBundles kycRepository;
    public final BuyDataBundlesUseCase buyDataBundlesUseCase;
    public final SessionRepository sessionRepository;
    public final SavedStateHandle preferences;

    public final StateFlowImpl isLoading;

    /**
     * This channel is the input that repeatOnRetry watches for fiatBalance. Each of the other
     * three channel and flow pairs below follows the same pattern.
     */
    public final AbstractChannel fiatBalanceChannel;
    public final ChannelFlowTransformLatest fiatBalance;

    public final AbstractChannel bundleRequestChannel;
    public final ChannelFlowTransformLatest bundleRequestState;

    public final StateFlowImpl dataBalance;

    public final AbstractChannel bundleCreditsChannel;
    public final ChannelFlowTransformLatest bundleCredits;

    public final AbstractChannel creditBalanceChannel;
    public final ChannelFlowTransformLatest creditBalance;

    public DataBundlesViewModel(
            StringResolver dispatchers,
            DataBundleRepository dataBundleRepository,
            NetworkMonitor networkMonitor,
            BalanceRepository balanceRepository,
            GetEnabledDataBundles kycRepository,
            BuyDataBundlesUseCase buyDataBundlesUseCase,
            SessionRepository sessionRepository,
            SavedStateHandle preferences
    ) {
        this.dispatchers = dispatchers;
        this.dataBundleRepository = dataBundleRepository;
        this.networkMonitor = networkMonitor;
        this.balanceRepository = balanceRepository;
        this.kycRepository = kycRepository;
        this.buyDataBundlesUseCase = buyDataBundlesUseCase;
        this.sessionRepository = sessionRepository;
        this.preferences = preferences;

        // Starts false, and no method in this class writes it again.
        this.isLoading = SerialUtils.mutableStateFlow(false);

        // All four channels are created with the same arguments (0, null and 7), so they behave
        // alike. Changing one call makes that channel differ from the other three.
        this.fiatBalanceChannel = ViewBindings.createChannel(0, null, 7);
        ChannelFlowTransformLatest fiatBalanceFlow = ChannelExtensions.repeatOnRetry(
                this.fiatBalanceChannel,
                new DataBundlesViewModel$fiatBalance$1(this)
        );
        this.fiatBalance = fiatBalanceFlow;

        this.bundleRequestChannel = ViewBindings.createChannel(0, null, 7);
        ChannelFlowTransformLatest bundleRequestFlow = ChannelExtensions.repeatOnRetry(
                this.bundleRequestChannel,
                new io.mivezo.presentation.mobile.viewmodel.DataBundlesViewModel$bundleRequestState$1(this)
        );
        this.bundleRequestState = bundleRequestFlow;

        // The entry under DATA_BALANCE_KEY is read once, here in the constructor. After that,
        // dataBalance changes only when something sets the state flow itself.
        StateFlowImpl dataBalanceState = SerialUtils.mutableStateFlow(preferences.a.get("DATA_BALANCE_KEY"));
        this.dataBalance = dataBalanceState;

        this.bundleCreditsChannel = ViewBindings.createChannel(0, null, 7);
        ChannelFlowTransformLatest bundleCreditsFlow = ChannelExtensions.repeatOnRetry(
                this.bundleCreditsChannel,
                new DataBundlesViewModel$bundleCredits$1(this)
        );
        this.bundleCredits = bundleCreditsFlow;

        this.creditBalanceChannel = ViewBindings.createChannel(0, null, 7);
        ChannelFlowTransformLatest creditBalanceFlow = ChannelExtensions.repeatOnRetry(
                this.creditBalanceChannel,
                new DataBundlesViewModel$creditBalance$1(this)
        );
        this.creditBalance = creditBalanceFlow;
    }

    /**
     * A fresh SafeFlow is built on every call, so separate calls do not share one instance.
     */
    public final SafeFlow checkKycStatus() {
        // Nothing runs until the returned flow is collected, so each collection repeats the status
        // check from the start.
        return new SafeFlow<>(
                new DataBundlesViewModel$checkKYCStatus$1(this, null)
        );
    }

    /**
     * The chosen bundle is captured in the returned flow's block. That block runs once per
     * collection, so collecting the same flow twice runs it twice.
     */
    public final SafeFlow onBuyButtonClicked(DataBundle dataBundle) {
        return new SafeFlow<>(
                new DataBundlesViewModel$onBuyButtonClicked$1(this, dataBundle, null)
        );
    }
}
