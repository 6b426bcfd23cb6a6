/*
 * Handles clicks for many screens with one View.OnClickListener: the stored id picks a click
 * behaviour and the stored object is what that behaviour acts on. The object's runtime type must
 * match the type its branch casts to, or the click throws ClassCastException. Branches start
 * activities, finish or step back from the host activity, show or close bottom sheets, post
 * fragment results, and write new values into view-model state flows. Both fields are final, so
 * each listener instance does the same thing on every click.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.mivezo.app.R;
import io.mivezo.app.core.components.BaseBottomSheetDialogFragment;
import io.mivezo.app.core.extensions.FragmentKt;
import io.mivezo.app.credit.CreditFragment;
import io.mivezo.app.credit.buy.AddCreditActivity;
import io.mivezo.app.crypto.buy.fragment.BuyCryptoSelectionFragment;
import io.mivezo.app.crypto.nft.fragment.NftFragment;
import io.mivezo.app.crypto.receive.fragment.ReceiveCryptoFragment;
import io.mivezo.app.custody.CustodyServiceActivity;
import io.mivezo.app.custody.login.fragment.LoginFragment;
import io.mivezo.app.custody.sheet.ActivateBiometricsBottomSheet;
import io.mivezo.app.home.MainActivity;
import io.mivezo.app.home.fragment.HomeFragment;
import io.mivezo.app.intro.fragment.IntroFragment;
import io.mivezo.app.kyc.mobile.fragment.KycMobileNumberVerifiedFragment;
import io.mivezo.app.mobile.data.fragment.buy.BuyBundleSuccessFragment;
import io.mivezo.app.scan.ScanForPointsFragment;
import io.mivezo.app.scan.leaderboard.ScanForPointsLeaderboardFragment;
import io.mivezo.app.scan.map.ScanForPointsMapActivity;
import io.mivezo.app.scan.settings.container.ScanForPointsScanSettingsContainerFragment;
import io.mivezo.app.scan.settings.container.ScanForPointsScanSettingsSelectorContainerFragment;
import io.mivezo.app.settings.account.AccountSettingsActivity;
import io.mivezo.app.settings.account.fragment.AccountSettingsFragment;
import io.mivezo.app.settings.deleteaccount.bottomsheet.ConfirmDeletionBottomSheet;
import io.mivezo.app.shop.fragment.ShopFragment;
import io.mivezo.app.shop.giftcard.fragment.GiftCardDetailFragment;
import io.mivezo.app.ssa.recover.fragment.ExpertUserPassphraseRecoverFragment;
import io.mivezo.domain.scan.model.Duration;
import io.mivezo.domain.scan.model.HeartbeatInterval;
import io.mivezo.domain.scan.model.ScanMode;
import io.mivezo.presentation.expert.recover.passphrase.viewmodel.ExpertUserPassphraseRecoverViewModel;
import io.mivezo.presentation.home.model.CustomizationState;
import io.mivezo.presentation.scan.model.DisplayState;
import io.mivezo.presentation.scan.viewmodel.ScanForPointsMapViewModel;
import io.mivezo.presentation.scan.viewmodel.ScanForPointsViewModel;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.core.os.BundleKt;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Ids 1 to 28 each have their own branch. Every other value, including 0 and negative numbers,
     * runs the default branch.
     */
    public final int classId;
    /**
     * Holds the fragment, sheet, activity, binding or callback that the chosen branch casts and
     * acts on.
     */
    public final Object target;

    /**
     * The object comes first and the id second. Swapping the arguments at a call site compiles but
     * picks the wrong branch.
     */
    public ClickDispatcher2(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int classId = this.classId;
        Object target = this.target;
        // classId selects which click handler is applied to target
        switch (classId) {
            case 1:
                Function0 retryAction = (Function0) target;
                // checkNotNullParameter throws NullPointerException for a null target, so each
                // branch fails at once instead of later in the call chain.
                Intrinsics.checkNotNullParameter(retryAction, "$retryAction");
                retryAction.invoke();
                return;

            case 2:
                CreditFragment creditFragment = (CreditFragment) target;
                Intrinsics.checkNotNullParameter(creditFragment, "this$0");
                Context creditContext = creditFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(creditContext, "requireContext()");
                AddCreditActivity.Launcher.start(creditContext);
                return;

            case 3:
                BuyCryptoSelectionFragment buyCryptoSelectionFragment = (BuyCryptoSelectionFragment) target;
                Intrinsics.checkNotNullParameter(buyCryptoSelectionFragment, "this$0");
                FragmentKt.hideKeyboard(buyCryptoSelectionFragment);
                return;

            case 4:
                NftFragment nftFragment = (NftFragment) target;
                Intrinsics.checkNotNullParameter(nftFragment, "this$0");
                Context context = nftFragment.getActivity();
                // getActivity returns null once the fragment is detached. In that case nothing is
                // copied, but the toast below is still requested.
                Object systemService = context != null ? context.getSystemService("clipboard") : null;
                ClipboardManager clipboardManager = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
                // The clip data is built even when no clipboard manager was found. The plain text
                // is the policy id of the fragment's current NFT.
                ClipData clipData = ClipData.newPlainText("policyId", nftFragment.getNft().policyId);
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(clipData);
                }
                Toast.makeText(nftFragment.getContext(), R.string.nft_copy_policy_id, Toast.LENGTH_LONG).show();
                return;

            case 5:
                ReceiveCryptoFragment receiveCryptoFragment = (ReceiveCryptoFragment) target;
                Intrinsics.checkNotNullParameter(receiveCryptoFragment, "this$0");
                Activity receiveActivity = receiveCryptoFragment.getActivity();
                if (receiveActivity != null) receiveActivity.finish();
                return;

            case 6:
                SelectableCryptoLayoutBinding toggleHolder = (SelectableCryptoLayoutBinding) target;
                Intrinsics.checkNotNullParameter(toggleHolder, "$this_apply");
                // Toggling the checkbox flips its checked state, so a click anywhere that this
                // listener covers works like a tap on the checkbox itself.
                toggleHolder.cryptoCheckbox.toggle();
                return;

            case 7:
                SelectionBottomSheet selectionBottomSheet = (SelectionBottomSheet) target;
                Intrinsics.checkNotNullParameter(selectionBottomSheet, "this$0");
                // A listener registered for this request key on the sheet's fragment manager
                // receives TRUE under the result key. The result is posted before the sheet hides.
                androidx.fragment.app.FragmentKt.setFragmentResult(selectionBottomSheet, "ALL_ASSETS_SELECTION_BOTTOM_SHEET_REQUEST_KEY",
                        BundleKt.bundleOf(new Pair("ALL_ASSETS_SELECTION_BOTTOM_SHEET_RESULT", Boolean.TRUE)));
                selectionBottomSheet.hide();
                return;

            case 8:
                Fragment loginFragment = (LoginFragment) target;
                Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                CreateAccountBottomSheet createAccountBottomSheet = new CreateAccountBottomSheet();
                // Using the child fragment manager makes the new sheet owned by the login
                // fragment, so it follows that fragment's lifecycle.
                createAccountBottomSheet.show(loginFragment.getChildFragmentManager(), createAccountBottomSheet.getTag());
                return;

            case 9:
                ActivateBiometricsBottomSheet biometricsSheet = (ActivateBiometricsBottomSheet) target;
                Intrinsics.checkNotNullParameter(biometricsSheet, "this$0");
                // The sheet's own flag and the shared view-model state are both set to true before
                // it hides. Observers of the biometrics state therefore see activation even though
                // the sheet has gone.
                biometricsSheet.setBiometricsActivated(true);
                biometricsSheet.getBiometricsViewModel().getBiometricsState().setValue(true);
                biometricsSheet.hide();
                return;

            case 10:
                HomeFragment homeFragment = (HomeFragment) target;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                MutableStateFlow customizationStateFlow = homeFragment.getHomeViewModel().customizationState;
                // This maps ordinal 0 to IN_CUSTOMISATION, 1 to END_CUSTOMISATION and 2 to IN_CUSTOMISATION. Any other
                // ordinal throws NoWhenBranchMatchedException, so a new enum constant needs a
                // branch here.
                int ordinal = ((CustomizationState) customizationStateFlow.getValue()).ordinal();
                CustomizationState state = CustomizationState.IN_CUSTOMISATION;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                    } else {
                        state = CustomizationState.END_CUSTOMISATION;
                    }
                }
                // MutableStateFlow does not emit when the new value equals the current one, so an
                // ordinal that maps to its own state notifies no collectors.
                customizationStateFlow.setValue(state);
                return;

            case 11:
                VerifyEmailSheet verifyEmailSheet = (VerifyEmailSheet) target;
                Intrinsics.checkNotNullParameter(verifyEmailSheet, "this$0");
                Context verifyEmailContext = verifyEmailSheet.requireContext();
                Intrinsics.checkNotNullExpressionValue(verifyEmailContext, "requireContext()");
                // The context is read before the sheet hides. requireContext throws
                // IllegalStateException when the sheet has no context.
                AccountSettingsActivity.start(verifyEmailContext);
                verifyEmailSheet.hide();
                return;

            case 12:
                Fragment introFragment = (IntroFragment) target;
                Intrinsics.checkNotNullParameter(introFragment, "this$0");
                Context introContext = introFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(introContext, "requireContext()");
                // Starts the custody service activity with both boolean options set to false.
                CustodyServiceActivity.Launcher.start(introContext, false, false);
                return;

            case 13:
                KycMobileNumberVerifiedFragment kycFragment = (KycMobileNumberVerifiedFragment) target;
                Intrinsics.checkNotNullParameter(kycFragment, "this$0");
                Activity kycActivity = kycFragment.getActivity();
                if (kycActivity != null) kycActivity.finish();
                return;

            case 14:
                BuyBundleSuccessFragment buyBundleSuccessFragment = (BuyBundleSuccessFragment) target;
                Intrinsics.checkNotNullParameter(buyBundleSuccessFragment, "this$0");
                Activity buyBundleActivity = buyBundleSuccessFragment.requireActivity();
                // -1 is Activity.RESULT_OK, so the activity that launched this one sees success
                // when this one finishes.
                buyBundleActivity.setResult(-1);
                buyBundleActivity.finish();
                return;

            case 15:
                BaseBottomSheetDialogFragment addCreditSheet = (AddCreditFragment2) target;
                Intrinsics.checkNotNullParameter(addCreditSheet, "this$0");
                addCreditSheet.hide();
                return;

            case 16:
                ESimErrorSheet eSimErrorSheet = (ESimErrorSheet) target;
                Intrinsics.checkNotNullParameter(eSimErrorSheet, "this$0");
                eSimErrorSheet.hide();
                // This branch hides the sheet first and only then reads the context.
                // requireContext throws IllegalStateException if the sheet is no longer attached.
                Context eSimErrorContext = eSimErrorSheet.requireContext();
                Intrinsics.checkNotNullExpressionValue(eSimErrorContext, "requireContext()");
                AddCreditActivity.Launcher.start(eSimErrorContext);
                return;

            case 17:
                BaseBottomSheetDialogFragment confirmationSheet = (ConfirmationSheet) target;
                Intrinsics.checkNotNullParameter(confirmationSheet, "this$0");
                confirmationSheet.hide();
                return;

            case 18:
                ScanForPointsFragment scanForPointsFragment = (ScanForPointsFragment) target;
                Intrinsics.checkNotNullParameter(scanForPointsFragment, "this$0");
                scanForPointsFragment.launchScanFlow();
                return;

            case 19:
                ScanForPointsLeaderboardFragment scanForPointsLeaderboardFragment = (ScanForPointsLeaderboardFragment) target;
                Intrinsics.checkNotNullParameter(scanForPointsLeaderboardFragment, "this$0");
                ScanForPointsViewModel scanForPointsViewModel = (ScanForPointsViewModel) scanForPointsLeaderboardFragment.viewModel.getValue();
                MutableStateFlow leaderboardStateFlow = scanForPointsViewModel.leaderboardState;
                LeaderboardState currentLeaderboardState = (LeaderboardState) leaderboardStateFlow.getValue();
                DisplayState displayState = currentLeaderboardState != null
                        ? currentLeaderboardState.displayState : null;
                // An empty flow or a state with no display state goes to ViewBindings.fail. The
                // throw null after it means the branch never completes normally in that case.
                if (displayState == null) {
                    ViewBindings.fail(null, null, 3);
                    throw null;
                }
                LeaderboardState selectedLeaderboardState;
                // The user's position view switches to the top ten (index 1, firstRequest) and the
                // top ten to the user's position (index 2, secondRequest).
                int switchMapIndex = displayState == DisplayState.USER_POSITION ? 1 : 2;
                if (switchMapIndex == 1) {
                    selectedLeaderboardState = scanForPointsViewModel.firstRequest;
                    // The stored leaderboard must already be loaded. If it is not, the click
                    // throws UninitializedPropertyAccessException naming the property. Example:
                    // when the display is USER_POSITION and firstRequest is still null, the
                    // message names topTenLeaderboard.
                    if (selectedLeaderboardState == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("topTenLeaderboard");
                        throw null;
                    }
                } else {
                    if (switchMapIndex != 2) throw new NoWhenBranchMatchedException();
                    selectedLeaderboardState = scanForPointsViewModel.secondRequest;
                    if (selectedLeaderboardState == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("userPositionLeaderboard");
                        throw null;
                    }
                }
                // Writing the stored state into the flow switches what the leaderboard shows. The
                // view model keeps both states, so switching back and forth fetches nothing.
                leaderboardStateFlow.setValue(selectedLeaderboardState);
                return;

            case 20:
                // The static helper does the work here, and this branch makes no null check of its
                // own.
                ScanForPointsMapActivity.checkLocationPermission((ScanForPointsMapActivity) target);
                return;

            case 21:
                ScanForPointsScanSettingsContainerFragment settingsContainerFragment = (ScanForPointsScanSettingsContainerFragment) target;
                Intrinsics.checkNotNullParameter(settingsContainerFragment, "this$0");
                ScanForPointsMapViewModel containerViewModel = (ScanForPointsMapViewModel) settingsContainerFragment.viewModel.getValue();
                // Settings are pushed to the shared map view model before the screen closes, so
                // the screen that receives control already sees them.
                containerViewModel.updateScanSettings(settingsContainerFragment.scanSettings);
                // With a toolbar the fragment fills its own activity, so it closes by finishing
                // that activity. As a sheet it calls onDismissed instead, and a null callback
                // means the click only saves the settings.
                if (settingsContainerFragment.hasToolbar()) {
                    Activity containerActivity = settingsContainerFragment.getActivity();
                    if (containerActivity != null) containerActivity.finish();
                } else {
                    Function0<Unit> containerOnDismissed = settingsContainerFragment.onDismissed;
                    if (containerOnDismissed != null) containerOnDismissed.invoke();
                }
                return;

            case 22:
                ScanForPointsScanSettingsSelectorContainerFragment selectorFragment = (ScanForPointsScanSettingsSelectorContainerFragment) target;
                Intrinsics.checkNotNullParameter(selectorFragment, "this$0");
                ScanForPointsMapViewModel selectorViewModel = (ScanForPointsMapViewModel) selectorFragment.viewModel.getValue();
                BaseBundle selectorArguments = selectorFragment.getArguments();
                ScanSettings2 selectedScanSettings;
                // Missing arguments or a missing flag count as false and choose the smart branch.
                // Example: with IS_CUSTOM_SCAN_SETTING true, the chosen duration and heartbeat go
                // into CUSTOM settings. Otherwise only the duration is used, with a fixed
                // SIXTY_SECONDS heartbeat and SMART mode.
                if (selectorArguments != null && selectorArguments.getBoolean("IS_CUSTOM_SCAN_SETTING", false)) {
                    Duration customDuration = selectorFragment.getSelectedDuration();
                    HeartbeatInterval customHeartbeatInterval = selectorFragment.getSelectedHeartbeatInterval();
                    Intrinsics.checkNotNullParameter(customDuration, "duration");
                    Intrinsics.checkNotNullParameter(customHeartbeatInterval, "heartbeatInterval");
                    selectedScanSettings = new ScanSettings2(customDuration, customHeartbeatInterval, ScanMode.CUSTOM);
                } else {
                    Duration smartDuration = selectorFragment.getSelectedDuration();
                    Intrinsics.checkNotNullParameter(smartDuration, "duration");
                    selectedScanSettings = new ScanSettings2(smartDuration, HeartbeatInterval.SIXTY_SECONDS, ScanMode.SMART);
                }
                selectorViewModel.updateScanSettings(selectedScanSettings);
                if (selectorFragment.hasToolbar()) {
                    // Going through the back-pressed dispatcher lets any registered back callbacks
                    // run, instead of finishing the activity directly as branch 21 does.
                    selectorFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                } else {
                    Function0<Unit> selectorOnDismissed = selectorFragment.onClose;
                    // A null onClose means the click only updates the settings and leaves the
                    // selector open.
                    if (selectorOnDismissed != null) selectorOnDismissed.invoke();
                }
                return;

            case 23:
                Fragment accountSettingsFragment = (AccountSettingsFragment) target;
                Intrinsics.checkNotNullParameter(accountSettingsFragment, "this$0");
                String title = accountSettingsFragment.getString(R.string.your_details_verify_email_bottom_sheet_title);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.your_…email_bottom_sheet_title)");
                String description = accountSettingsFragment.getString(R.string.your_details_verify_email_bottom_sheet_description);
                Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.your_…bottom_sheet_description)");
                InfoBottomSheet infoBottomSheet = new InfoBottomSheet();
                // The info sheet reads its title and subtitle from these two argument keys. Both
                // strings are resolved from resources before the sheet is built.
                infoBottomSheet.setArguments(BundleKt.bundleOf(new Pair("TITLE_ARGUMENT_KEY", title), new Pair("SUBTITLE_ARGUMENT_KEY", description)));
                infoBottomSheet.show(accountSettingsFragment.getChildFragmentManager(), infoBottomSheet.getTag());
                return;

            case 24:
                ConfirmDeletionBottomSheet confirmDeletionBottomSheet = (ConfirmDeletionBottomSheet) target;
                Intrinsics.checkNotNullParameter(confirmDeletionBottomSheet, "this$0");
                // dismiss removes the sheet, whereas most other sheet branches here call hide.
                confirmDeletionBottomSheet.dismiss();
                return;

            case 25:
                PaperWalletWarningSheet paperWalletWarningSheet = (PaperWalletWarningSheet) target;
                Intrinsics.checkNotNullParameter(paperWalletWarningSheet, "this$0");
                // An empty bundle is enough, because the listener reacts only to the
                // GENERATE_PAPER_WALLET key. The result is posted before dismissal so the listener
                // still receives it.
                androidx.fragment.app.FragmentKt.setFragmentResult(paperWalletWarningSheet, "GENERATE_PAPER_WALLET", new Bundle());
                paperWalletWarningSheet.dismiss();
                return;

            case 26:
                ShopFragment shopFragment = (ShopFragment) target;
                Intrinsics.checkNotNullParameter(shopFragment, "this$0");
                FragmentActivity fragmentActivity = shopFragment.getActivity();
                // Switching to the credit tab only works when the host is MainActivity. Any other
                // host, or a detached fragment, makes the click do nothing.
                MainActivity mainActivity = fragmentActivity instanceof MainActivity ? (MainActivity) fragmentActivity : null;
                if (mainActivity != null) mainActivity.selectCreditTab();
                return;

            case 27:
                ((GiftCardDetailFragment) target).launchPayAndSend();
                return;

            case 28:
                Fragment closeableFragment = (CloseableFragment) target;
                Intrinsics.checkNotNullParameter(closeableFragment, "this$0");
                Activity closeableActivity = closeableFragment.getActivity();
                // getActivity is null after detachment, so a late click does nothing instead of
                // failing.
                if (closeableActivity != null) closeableActivity.finish();
                return;

            default:
                ExpertUserPassphraseRecoverFragment passphraseRecoverFragment = (ExpertUserPassphraseRecoverFragment) target;
                Intrinsics.checkNotNullParameter(passphraseRecoverFragment, "this$0");
                // The keyboard is hidden before the view model confirms the passphrase, so
                // whatever the confirmation shows next is not covered by the keyboard.
                FragmentKt.hideKeyboard(passphraseRecoverFragment);
                passphraseRecoverFragment.getPassphraseViewModel().onPassphraseConfirmed();
                return;
        }
    }
}
