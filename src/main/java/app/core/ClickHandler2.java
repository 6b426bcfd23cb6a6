/*
 * Serves many screens with one click listener: the constructor fixes a target object and an
 * integer type, and onClick switches on that type, casts the target to the class that branch
 * expects and runs one UI action on it. Target and type must be built as a matching pair, since a
 * mismatch only fails, with a ClassCastException, when the view is clicked. Types 0 to 2 always
 * throw, and every type outside 0 to 28 falls into the default branch.
 */
package app.core;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.BaseBundle;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.mivezo.app.R;
import io.mivezo.app.databinding.ActivityMainBinding;
import io.mivezo.app.databinding.FragmentSendCryptoAssetsBinding;
import io.mivezo.app.core.BaseActivity;
import io.mivezo.app.core.extensions.FragmentKt;
import io.mivezo.app.credit.CreditFragment;
import io.mivezo.app.credit.buy.AddCreditActivity;
import io.mivezo.app.credit.buy.mobilemoney.fragment.AddMobileMoneyReferenceFragment;
import io.mivezo.app.crypto.buy.fragment.BuyCryptoSelectionFragment;
import io.mivezo.app.crypto.fragment.CryptoWalletFragment;
import io.mivezo.app.crypto.nft.fragment.NftFragment;
import io.mivezo.app.crypto.send.fragment.SendCryptoAssetsFragment;
import io.mivezo.app.crypto.send.fragment.SendCryptoSummaryFragment;
import io.mivezo.app.crypto.send.sheet.AddNoteBottomSheet;
import io.mivezo.app.custody.sheet.ActivateBiometricsBottomSheet;
import io.mivezo.app.custody.signup.fragment.CustodyServiceSignUpFragment;
import io.mivezo.app.home.MainActivity;
import io.mivezo.app.intro.fragment.IntroFragment;
import io.mivezo.app.lock.LockActivity;
import io.mivezo.app.mobile.data.DataBundlesActivity;
import io.mivezo.app.mobile.data.fragment.ActiveDataBundlesFragment;
import io.mivezo.app.mobile.data.fragment.buy.BuyDataBundleFragment;
import io.mivezo.app.mobile.esim.bottomsheet.ESimShareQRCodeBottomSheet;
import io.mivezo.app.mobile.esim.fragment.AvailableESimPackagesFragment;
import io.mivezo.app.mobile.esim.fragment.ESimInstallationOptionsFragment;
import io.mivezo.app.mobile.esim.fragment.ESimSuccessFragment;
import io.mivezo.app.scan.ScanForPointsFragment;
import io.mivezo.app.scan.settings.container.ScanForPointsScanSettingsSelectorContainerFragment;
import io.mivezo.app.settings.SettingsFragment;
import io.mivezo.app.ssa.recover.fragment.ExpertUserMnemonicRecoverFragment;
import io.mivezo.common.app.analytics.Screen;
import io.mivezo.presentation.lock.viewmodel.LockViewModel;
import io.mivezo.presentation.mobile.viewmodel.ESimsViewModel;


import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;
import io.mivezo.domain.custody.model.RegisterData;
import io.mivezo.presentation.custody.register.viewmodel.CustodyServiceRegisterViewModel;
import io.mivezo.presentation.custody.register.viewmodel.CustodyServiceSignUpViewModel;


public final class ClickHandler2 implements View.OnClickListener {
    /**
     * Picks the onClick branch; it is final, so a listener instance performs the same action on
     * every click.
     */
    public final /* synthetic */ int type;
    /**
     * Receiver for the chosen branch, typed as Object because each branch casts it to its own
     * class, or to a Function1 for type 25.
     */
    public final /* synthetic */ Object target;

    public /* synthetic */ ClickHandler2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity;
        Object obj = this.target;
        // Starts null so the shop-tab branch can tell a binding of another type apart from a found
        // ActivityMainBinding.
        ActivityMainBinding mainBinding = null;
        switch (this.type) {
            // Types 0 and 1 have no action here; clicking a view wired with either throws at once.
            case 0:
                throw new UnsupportedOperationException("library internal: ClickableItem.handleClick");
            case 1:
                throw new UnsupportedOperationException("library internal: CompassViewImpl");
            case 2:
                BaseActivity baseActivity = (BaseActivity) obj;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                // No file builds this case, and no view model of BaseActivity has a handleClick().
                throw new UnsupportedOperationException("BaseActivity view model handleClick");
            case 3:
                // As in most branches, a null target is rejected by the check below before any UI
                // work.
                CreditFragment creditFragment = (CreditFragment) obj;
                Intrinsics.checkNotNullParameter(creditFragment, "this$0");
                // getActivity returns null once the fragment is detached; null fails the
                // instanceof test, so the click is then ignored just like with a host that is not
                // a MainActivity.
                FragmentActivity activity = creditFragment.getActivity();
                BottomNavigationView bottomNavigationView = null;
                if (activity instanceof MainActivity) {
                    mainActivity = (MainActivity) activity;
                } else {
                    mainActivity = null;
                }
                if (mainActivity != null) {
                    ViewBinding viewBinding = mainActivity.getBinding();
                    // Only a ActivityMainBinding exposes bottomNavigation. Any other binding type
                    // also leaves the click without effect.
                    if (viewBinding instanceof ActivityMainBinding) {
                        mainBinding = (ActivityMainBinding) viewBinding;
                    }
                    if (mainBinding != null) {
                        bottomNavigationView = mainBinding.bottomNavigation;
                    }
                    if (bottomNavigationView != null) {
                        // Selects the shop item through the bottom navigation view itself, the
                        // same path a tap on that item takes.
                        bottomNavigationView.setSelectedItemId(R.id.menu_shop);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                AddMobileMoneyReferenceFragment addMobileMoneyReferenceFragment = (AddMobileMoneyReferenceFragment) obj;
                Intrinsics.checkNotNullParameter(addMobileMoneyReferenceFragment, "this$0");
                Activity requireActivity = addMobileMoneyReferenceFragment.requireActivity();
                // -1 is Activity.RESULT_OK, so whoever started this activity for a result sees
                // success as it closes.
                requireActivity.setResult(-1);
                requireActivity.finish();
                return;
            case 5:
                BuyCryptoSelectionFragment buyCryptoSelectionFragment = (BuyCryptoSelectionFragment) obj;
                Intrinsics.checkNotNullParameter(buyCryptoSelectionFragment, "this$0");
                FragmentKt.hideKeyboard(buyCryptoSelectionFragment);
                return;
            case 6:
                UiState.ActionState actionState = (UiState.ActionState) obj;
                // Here the target is the outcome object itself rather than a fragment.
                Intrinsics.checkNotNullParameter(actionState, "$outcome");
                Function0<Unit> action = actionState.onAction;
                // A null onAction makes the click a no-op.
                if (action != null) {
                    action.invoke();
                    return;
                }
                return;
            case 7:
                NftFragment nftFragment = (NftFragment) obj;
                Intrinsics.checkNotNullParameter(nftFragment, "this$0");
                Context context = nftFragment.getActivity();
                ClipboardManager clipboardManager = null;
                // "clipboard" is Context.CLIPBOARD_SERVICE. With no activity, or a service of
                // another type, clipboardManager stays null and the copy is skipped.
                Object systemService = context != null ? context.getSystemService("clipboard") : null;
                if (systemService instanceof ClipboardManager) {
                    clipboardManager = (ClipboardManager) systemService;
                }
                // The clip is labelled "encoded" and carries the NFT's encoded field as plain
                // text.
                ClipData newPlainText = ClipData.newPlainText("encoded", nftFragment.getNft().encoded);
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(newPlainText);
                }
                // Duration 1 is Toast.LENGTH_LONG; the toast is shown whether or not the copy took
                // place.
                Toast.makeText(nftFragment.getContext(), R.string.nft_copy_encoded, 1).show();
                return;
            case 8:
                SendCryptoAssetsFragment sendCryptoAssetsFragment = (SendCryptoAssetsFragment) obj;
                Intrinsics.checkNotNullParameter(sendCryptoAssetsFragment, "this$0");
                // Clicking the tab that is already selected does nothing, so layouts only switch
                // on a real tab change.
                if (!view.isSelected()) {
                    int id2 = view.getId();
                    // allTab shows both layouts, nftsTab shows NFTs and hides tokens, tokensTab
                    // hides NFTs and shows tokens; any other id leaves the layouts alone but still
                    // runs the selection reset below.
                    if (id2 == R.id.allTab) {
                        FragmentSendCryptoAssetsBinding allBinding = (FragmentSendCryptoAssetsBinding) sendCryptoAssetsFragment.getBinding();
                        View constraintLayout = allBinding.nftsLayout.getRoot();
                        Intrinsics.checkNotNullExpressionValue(constraintLayout, "nftsLayout.root");
                        ViewExtensions.show(constraintLayout);
                        View constraintLayout2 = allBinding.tokensLayout.getRoot();
                        Intrinsics.checkNotNullExpressionValue(constraintLayout2, "tokensLayout.root");
                        ViewExtensions.show(constraintLayout2);
                    } else if (id2 != R.id.nftsTab) {
                        if (id2 == R.id.tokensTab) {
                            FragmentSendCryptoAssetsBinding tokensBinding = (FragmentSendCryptoAssetsBinding) sendCryptoAssetsFragment.getBinding();
                            View constraintLayout3 = tokensBinding.nftsLayout.getRoot();
                            Intrinsics.checkNotNullExpressionValue(constraintLayout3, "nftsLayout.root");
                            ViewExtensions.hide(constraintLayout3);
                            View constraintLayout4 = tokensBinding.tokensLayout.getRoot();
                            Intrinsics.checkNotNullExpressionValue(constraintLayout4, "tokensLayout.root");
                            ViewExtensions.show(constraintLayout4);
                        }
                    } else {
                        FragmentSendCryptoAssetsBinding nftsBinding = (FragmentSendCryptoAssetsBinding) sendCryptoAssetsFragment.getBinding();
                        View constraintLayout5 = nftsBinding.nftsLayout.getRoot();
                        Intrinsics.checkNotNullExpressionValue(constraintLayout5, "nftsLayout.root");
                        ViewExtensions.show(constraintLayout5);
                        View constraintLayout6 = nftsBinding.tokensLayout.getRoot();
                        Intrinsics.checkNotNullExpressionValue(constraintLayout6, "tokensLayout.root");
                        ViewExtensions.hide(constraintLayout6);
                    }
                    // Clearing all three tabs before selecting the clicked view leaves exactly one
                    // tab selected when the view is one of them; e.g. moving from allTab to
                    // tokensTab deselects allTab and marks tokensTab.
                    FragmentSendCryptoAssetsBinding tabsBinding = (FragmentSendCryptoAssetsBinding) sendCryptoAssetsFragment.getBinding();
                    tabsBinding.allTab.setSelected(false);
                    tabsBinding.tokensTab.setSelected(false);
                    tabsBinding.nftsTab.setSelected(false);
                    view.setSelected(true);
                    return;
                }
                return;
            case 9:
                SendCryptoSummaryFragment sendCryptoSummaryFragment = (SendCryptoSummaryFragment) obj;
                Intrinsics.checkNotNullParameter(sendCryptoSummaryFragment, "this$0");
                InfoBottomSheet.Factory companion = InfoBottomSheet.Companion;
                String string = sendCryptoSummaryFragment.getString(R.string.bound_ada_information_title);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.bound_ada_information_title)");
                String string2 = sendCryptoSummaryFragment.getString(R.string.bound_ada_information_description);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.bound…_information_description)");
                // The sheet goes into the child fragment manager, tying it to this fragment, under
                // a tag derived from the InfoBottomSheet companion.
                InfoBottomSheet.Companion.newInstance(string, string2).show(sendCryptoSummaryFragment.getChildFragmentManager(), CharArrayStringKt.tagOf(companion));
                return;
            case 10:
                AddNoteBottomSheet addNoteBottomSheet = (AddNoteBottomSheet) obj;
                Intrinsics.checkNotNullParameter(addNoteBottomSheet, "this$0");
                addNoteBottomSheet.hide();
                return;
            case 11:
                SelectionBottomSheet selectionBottomSheet = (SelectionBottomSheet) obj;
                Intrinsics.checkNotNullParameter(selectionBottomSheet, "this$0");
                // The false result is set under the request key before the sheet hides, so a
                // listener registered for that key receives the answer.
                androidx.fragment.app.FragmentKt.setFragmentResult(selectionBottomSheet, "ALL_ASSETS_SELECTION_BOTTOM_SHEET_REQUEST_KEY", BundleKt.bundleOf(new Pair("ALL_ASSETS_SELECTION_BOTTOM_SHEET_RESULT", Boolean.FALSE)));
                selectionBottomSheet.hide();
                return;
            case 12:
                ActivateBiometricsBottomSheet activateBiometricsBottomSheet = (ActivateBiometricsBottomSheet) obj;
                Intrinsics.checkNotNullParameter(activateBiometricsBottomSheet, "this$0");
                activateBiometricsBottomSheet.hide();
                return;
            case 13:
                CustodyServiceSignUpFragment custodyServiceSignUpFragment = (CustodyServiceSignUpFragment) obj;
                Intrinsics.checkNotNullParameter(custodyServiceSignUpFragment, "this$0");
                FragmentKt.hideKeyboard(custodyServiceSignUpFragment);
                // The view model hands the typed username and password to the register view model
                // and starts the registration.
                custodyServiceSignUpFragment.getSignUpViewModel().signUp();
                return;
            case 14:
                IntroFragment introFragment = (IntroFragment) obj;
                Intrinsics.checkNotNullParameter(introFragment, "this$0");
                Screen screen = Screen.Intro;
                LanguageChooserSheet languageChooserSheet = new LanguageChooserSheet();
                // The SCREEN argument tells the sheet it was opened from the intro screen.
                languageChooserSheet.setArguments(BundleKt.bundleOf(new Pair("SCREEN", screen)));
                languageChooserSheet.show(introFragment.getChildFragmentManager(), languageChooserSheet.getTag());
                return;
            case 15:
                LockActivity lockActivity = (LockActivity) obj;
                Intrinsics.checkNotNullParameter(lockActivity, "this$0");
                LockViewModel viewModel = lockActivity.getViewModel();
                // Copies the current password value into the passphrase input; the password input
                // itself is left as it is.
                viewModel.getPassphraseInput().setValue(viewModel.getPasswordInput().getValue());
                return;
            case 16:
                ActiveDataBundlesFragment activeDataBundlesFragment = (ActiveDataBundlesFragment) obj;
                Intrinsics.checkNotNullParameter(activeDataBundlesFragment, "this$0");
                // requireContext throws IllegalStateException if the fragment is not attached, so
                // the activity is only started from a live fragment.
                Context requireContext = activeDataBundlesFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                DataBundlesActivity.Launcher.start(requireContext, null);
                return;
            case 17:
                BuyDataBundleFragment buyDataBundleFragment = (BuyDataBundleFragment) obj;
                Intrinsics.checkNotNullParameter(buyDataBundleFragment, "this$0");
                Context requireContext2 = buyDataBundleFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                AddCreditActivity.Launcher.start(requireContext2);
                return;
            case 18:
                ESimErrorSheet eSimErrorSheet = (ESimErrorSheet) obj;
                Intrinsics.checkNotNullParameter(eSimErrorSheet, "this$0");
                eSimErrorSheet.hide();
                return;
            case 19:
                ESimShareQRCodeBottomSheet eSimShareQRCodeBottomSheet = (ESimShareQRCodeBottomSheet) obj;
                Intrinsics.checkNotNullParameter(eSimShareQRCodeBottomSheet, "this$0");
                FragmentKt.hideKeyboard(eSimShareQRCodeBottomSheet);
                ESimsViewModel eSimsViewModel = eSimShareQRCodeBottomSheet.getViewModel();
                BaseBundle arguments = eSimShareQRCodeBottomSheet.getArguments();
                // The eSIM id argument is required. Without it the click ends in ViewBindings.fail
                // and a thrown NullPointerException, and no email is requested.
                String string3 = arguments != null ? arguments.getString("E_SIM_ID_KEY") : null;
                if (string3 == null) {
                    ViewBindings.fail();
                    throw null;
                }
                eSimsViewModel.sendQRCodeToEmail(string3);
                return;
            case 20:
                AvailableESimPackagesFragment availableESimPackagesFragment = (AvailableESimPackagesFragment) obj;
                Intrinsics.checkNotNullParameter(availableESimPackagesFragment, "this$0");
                // Only scrolls the package list back to its top.
                availableESimPackagesFragment.scrollToTop();
                return;
            case 21:
                ((ESimInstallationOptionsFragment) obj).launchScanQrCode();
                return;
            case 22:
                ESimSuccessFragment eSimSuccessFragment = (ESimSuccessFragment) obj;
                Intrinsics.checkNotNullParameter(eSimSuccessFragment, "this$0");
                Activity activity2 = eSimSuccessFragment.getActivity();
                // Finishes the host activity only while attached; a detached fragment makes the
                // click a no-op.
                if (activity2 != null) {
                    activity2.finish();
                    return;
                }
                return;
            case 23:
                ScanForPointsFragment scanForPointsFragment = (ScanForPointsFragment) obj;
                Intrinsics.checkNotNullParameter(scanForPointsFragment, "this$0");
                FragmentActivity activity3 = scanForPointsFragment.getActivity();
                // Only a MainActivity host switches to the credit tab; any other or missing host
                // ignores the click.
                MainActivity mainActivity2 = activity3 instanceof MainActivity ? (MainActivity) activity3 : null;
                if (mainActivity2 != null) {
                    mainActivity2.selectCreditTab();
                    return;
                }
                return;
            case 24:
                ScanForPointsScanSettingsSelectorContainerFragment scanForPointsScanSettingsSelectorContainerFragment = (ScanForPointsScanSettingsSelectorContainerFragment) obj;
                Intrinsics.checkNotNullParameter(scanForPointsScanSettingsSelectorContainerFragment, "this$0");
                // Back navigation and onClose exclude each other: when shouldNavigateBack is true
                // the activity's back dispatcher handles the click and onClose is not called.
                if (scanForPointsScanSettingsSelectorContainerFragment.shouldNavigateBack()) {
                    scanForPointsScanSettingsSelectorContainerFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
                Function0<Unit> closeAction = scanForPointsScanSettingsSelectorContainerFragment.onClose;
                // With no back navigation and a null onClose, the click does nothing.
                if (closeAction != null) {
                    closeAction.invoke();
                    return;
                }
                return;
            case 25:
                // For type 25 the target is the caller's click function, which receives the
                // clicked view.
                Function1 function1 = (Function1) obj;
                Intrinsics.checkNotNullParameter(function1, "$clickAction");
                Intrinsics.checkNotNullExpressionValue(view, "view");
                function1.invoke(view);
                return;
            case 26:
                ConfirmationSheet dismissibleSheet = (ConfirmationSheet) obj;
                Intrinsics.checkNotNullParameter(dismissibleSheet, "this$0");
                dismissibleSheet.dismiss();
                return;
            case 27:
                PaperWalletWarningSheet paperWalletWarningSheet = (PaperWalletWarningSheet) obj;
                Intrinsics.checkNotNullParameter(paperWalletWarningSheet, "this$0");
                paperWalletWarningSheet.dismiss();
                return;
            case 28:
                CloseableFragment closeableFragment = (CloseableFragment) obj;
                Intrinsics.checkNotNullParameter(closeableFragment, "this$0");
                // The sheet hides first and AddCreditActivity then starts from its context;
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached at that point.
                closeableFragment.hide();
                Context requireContext3 = closeableFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
                AddCreditActivity.Launcher.start(requireContext3);
                return;
            default:
                // Because this is the default, a mistyped type lands here instead of failing at
                // the switch, and then fails on the cast unless the target is this fragment.
                ExpertUserMnemonicRecoverFragment expertUserMnemonicRecoverFragment = (ExpertUserMnemonicRecoverFragment) obj;
                Intrinsics.checkNotNullParameter(expertUserMnemonicRecoverFragment, "this$0");
                expertUserMnemonicRecoverFragment.getViewModel().recover();
                return;
        }
    }
}
