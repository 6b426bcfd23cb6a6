/*
 * Routes clicks from many screens through one listener class: each instance holds an integer
 * action code and two untyped objects, and onClick switches on the code, casts the objects to the
 * types that branch expects, null-checks them and calls into a fragment, adapter, binding or
 * bottom sheet. The listener keeps no state beyond those three fields, which are set once in the
 * constructor. Whoever builds an instance must pair the code with objects of the matching types,
 * because a mismatch only shows up as a ClassCastException when the view is clicked. Codes 0 to 15
 * have their own branches, and every other value runs the default branch.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import io.mivezo.app.R;
import io.mivezo.app.credit.buy.fragment.BuyCreditFragment;
import io.mivezo.app.databinding.ComponentScanModeSelectorBinding;
import io.mivezo.app.databinding.FragmentDeleteAccountBinding;
import io.mivezo.app.databinding.FragmentScanForPointsLeaderboardBinding;
import io.mivezo.app.databinding.FragmentScanForPointsScanSettingsContainerBinding;
import io.mivezo.app.databinding.FragmentBuyCreditBinding;
import io.mivezo.app.databinding.FragmentCreditTransactionsBinding;
import io.mivezo.app.databinding.FragmentForgottenPinVerificationCodeBinding;
import io.mivezo.app.databinding.LayoutCreditTransactionsBinding;
import io.mivezo.app.credit.transaction.fragment.CreditTransactionsFragment;
import io.mivezo.app.crypto.buy.fragment.BuyCryptoContinueToAlchemyPayFragment;
import io.mivezo.app.crypto.history.fragment.CryptoWalletTransactionsFragment;
import io.mivezo.app.custody.forgotten.fragment.ForgottenPinVerificationCodeFragment;
import io.mivezo.app.home.fragment.HomeFragment;
import io.mivezo.app.kyc.mobile.fragment.KycVerifyMobileNumberFragment;
import io.mivezo.app.mobile.esim.ESimActivity;
import io.mivezo.app.mobile.esim.fragment.ESimPackageDetailFragment;
import io.mivezo.app.scan.bottomsheet.ScanForPointsBottomSheet;
import io.mivezo.app.scan.leaderboard.ScanForPointsLeaderboardFragment;
import io.mivezo.app.scan.settings.ScanModeSelectorComponent;
import io.mivezo.app.scan.settings.container.ScanForPointsScanSettingsContainerFragment;
import io.mivezo.app.settings.account.fragment.AccountSettingsFragment;
import io.mivezo.app.settings.authentication.AuthenticationBottomSheet;
import io.mivezo.app.settings.deleteaccount.fragment.DeleteAccountFragment;
import io.mivezo.domain.credit.transaction.model.CreditTransactionType;
import io.mivezo.domain.wallet.transactions.model.TransactionType;
import io.mivezo.presentation.mobile.model.ESimPackageModel;
import io.mivezo.presentation.mobile.model.PurchasedESimModel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchingClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; any value outside 0 to 15, including negative ones, reaches
     * the default branch.
     */
    public final int action;
    /**
     * First object handed to the branch, usually the fragment or adapter that owns the handler; in
     * case 9 it is a row binding, in case 11 the package model and in case 13 the selector
     * binding.
     */
    public final Object target;
    /**
     * Second object for the branch, whose expected type changes per case; case 7 ignores it and
     * case 3 only null-checks it.
     */
    public final Object argument;

    /**
     * Parameters arrive as target, action, argument, which differs from the field order, so
     * swapping target and argument at a call site still compiles but fails at click time.
     */
    public DispatchingClickListener(Object target, int action, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {

        // The action value selects which screen's click handler runs.
        switch (action) {

            case 0:


                // Delegates entirely to a static helper on the credit screen, passing the fragment
                // and its binding.
                BuyCreditFragment.navigateToPaymentProvider(((BuyCreditFragment)target),((FragmentBuyCreditBinding)argument));

                break;


            case 1:


                CreditTransactionsFragment creditFragment = (CreditTransactionsFragment) target;
                LayoutCreditTransactionsBinding creditTabs = (LayoutCreditTransactionsBinding) argument;
                // Both objects are null-checked before use, so a null fails here with an exception
                // rather than later inside the fragment.
                Intrinsics.checkNotNullParameter(creditFragment, "this$0");
                Intrinsics.checkNotNullParameter(creditTabs, "$this_apply");
                // Tapping the tab that is already selected does nothing, so the list is not
                // refreshed or scrolled again.
                if (!view.isSelected()) {
                    creditFragment.setSelectedTabId(view.getId());
                    int creditTabId = creditFragment.getSelectedTabId();
                    // Maps the tapped tab to a filter: receivedTab gives RECEIVED, sentTab gives
                    // SPENT, and any other id, such as allTab, gives null.
                    CreditTransactionType creditTransactionType = creditTabId != R.id.receivedTab ? creditTabId != R.id.sentTab ? null : CreditTransactionType.SPENT : CreditTransactionType.RECEIVED;
                    // The filter is stored before the refresh request below, so the reload sees
                    // the new type.
                    creditFragment.setFilterType(creditTransactionType);
                    LayoutCreditTransactionsBinding transactionTabsBinding = ((FragmentCreditTransactionsBinding) creditFragment.getBinding()).transactionsContent;
                    // All three tabs are cleared first and the tapped one is selected last;
                    // reversing that order would leave no tab marked.
                    transactionTabsBinding.allTab.setSelected(false);
                    transactionTabsBinding.receivedTab.setSelected(false);
                    transactionTabsBinding.sentTab.setSelected(false);
                    // Sends a refresh request to the view model after the filter has changed.
                    creditFragment.getTransactionViewModel().refreshRequests.offer(Unit.INSTANCE);
                    // Jumps the list back to the first row because its content is about to change.
                    creditTabs.recyclerView.scrollToPosition(0);
                    view.setSelected(true);
                }

                break;


            case 2:


                ((BuyCryptoContinueToAlchemyPayFragment) target).observeAlchemyPayState((io.mivezo.app.databinding.FragmentBuyCryptoContinueToAlchemyPayBinding) argument);

                break;


            case 3:


                CryptoWalletTransactionsFragment cryptoFragment = (CryptoWalletTransactionsFragment) target;
                // The tab layout comes from the fragment's own binding and not from argument.
                var cryptoTabs = ((io.mivezo.app.databinding.FragmentCryptoWalletTransactionsBinding) cryptoFragment.getBinding()).transactionsContent;
                Intrinsics.checkNotNullParameter(cryptoFragment, "this$0");
                Intrinsics.checkNotNullParameter(argument, "$this_apply");
                if (!view.isSelected()) {
                    cryptoFragment.selectedTabId = view.getId();
                    int cryptoTabId = cryptoFragment.selectedTabId;
                    // Same mapping as the credit tabs, but to wallet types: receivedTab gives
                    // Received, sentTab gives Sent, and any other id gives null.
                    TransactionType transactionType = cryptoTabId != R.id.receivedTab ? cryptoTabId != R.id.sentTab ? null : TransactionType.Sent : TransactionType.Received;
                    // In this branch the fragment's fields are assigned directly rather than
                    // through setters.
                    cryptoFragment.selectedType = transactionType;
                    var cryptoTransactionTabsBinding = cryptoTabs;
                    cryptoTransactionTabsBinding.allTab.setSelected(false);
                    cryptoTransactionTabsBinding.receivedTab.setSelected(false);
                    cryptoTransactionTabsBinding.sentTab.setSelected(false);
                    // The refresh is sent only after selectedType is updated, so the reload uses
                    // the new filter.
                    cryptoFragment.getTransactionsViewModel().refreshRequests.offer(Unit.INSTANCE);
                    cryptoTabs.recyclerView.scrollToPosition(0);
                    view.setSelected(true);
                }

                break;


            case 4:


                ((ForgottenPinVerificationCodeFragment)target).bindVerifyEmailButton((FragmentForgottenPinVerificationCodeBinding)argument);

                break;


            case 5:


                HomeFragment homeFragment = (HomeFragment) target;
                EmailStatus emailStatus = (EmailStatus) argument;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                Intrinsics.checkNotNullParameter((emailStatus), "$emailStatus");

                // Forwards the email status to the home screen's account-status handler with a
                // fixed false third argument.
                HomeFragment.onAccountStatusAction(homeFragment, emailStatus, false);

                break;


            case 6:


                KycProcessAdapter kycAdapter = (KycProcessAdapter) target;
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) argument;
                Intrinsics.checkNotNullParameter(kycAdapter, "this$0");
                Intrinsics.checkNotNullParameter((holder), "$holder");
                // The position is read when the click happens, so the item passed on matches the
                // row's current place even if the list changed after binding.
                kycAdapter.onProcessClick.invoke(kycAdapter.processes.get(holder.getAdapterPosition()));
                break;


            case 7:


                // The screen reads the digit fields from its binding again, so only the fragment is passed.
                ((KycVerifyMobileNumberFragment) target).onVerifyMobileNumberClick();

                break;


            case 8:


                PurchasedESimPackageAdapter purchaseHandler = (PurchasedESimPackageAdapter) target;
                ESimPackageModel.PurchasedESimPackageModel purchasedPackage = (ESimPackageModel.PurchasedESimPackageModel) argument;
                Intrinsics.checkNotNullParameter(purchaseHandler, "this$0");
                Intrinsics.checkNotNullParameter(purchasedPackage, "$eSimPackage");
                // The click goes to the purchased-package adapter's own listener.
                purchaseHandler.getOnPackageClickListener().onPackageClick(purchasedPackage);
                break;


            case 9:


                ItemESimInfoBinding eSimInfoBinding = (ItemESimInfoBinding) target;
                PurchasedESimModel eSim = (PurchasedESimModel) argument;
                Intrinsics.checkNotNullParameter(eSimInfoBinding, "$this_with");
                Intrinsics.checkNotNullParameter(eSim, "$eSim");
                // Only the SIM id travels to the next screen; the rest of the model stays behind.
                String eSimId = eSim.simId;
                // The root view's context starts the activity, so this branch needs no fragment or
                // activity reference.
                Context context = eSimInfoBinding.getRootLayout().getContext();
                Intrinsics.checkNotNullExpressionValue(context, "root.context");
                Intrinsics.checkNotNullParameter(eSimId, "eSimId");
                Intent intent = new Intent(context, ESimActivity.class);
                // The id goes under ESIM_ID_KEY and the flow name ESIM_INSTALL under
                // ESIM_FLOW_KEY; the receiving side needs the same key strings.
                intent.putExtra("ESIM_ID_KEY", eSimId);
                intent.putExtra("ESIM_FLOW_KEY", "ESIM_INSTALL");
                context.startActivity(intent);

                break;


            case 10:


                EsimPackageAdapter esimPackageAdapter = (EsimPackageAdapter) target;
                ESimPackageModel.AvailableESimPackageModel item = (ESimPackageModel.AvailableESimPackageModel) argument;
                Intrinsics.checkNotNullParameter(esimPackageAdapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                // Hands the tapped available package to the adapter's listener field.
                esimPackageAdapter.listener.onAvailablePackageClick(item);
                break;


            case 11:


                // Unlike most branches, target is the model here and argument is the fragment.
                ESimPackageModel.AvailableESimPackageModel availablePackage = (ESimPackageModel.AvailableESimPackageModel) target;
                ESimPackageDetailFragment eSimPackageDetailFragment = (ESimPackageDetailFragment) argument;
                Intrinsics.checkNotNullParameter(availablePackage, "$eSimPackage");
                Intrinsics.checkNotNullParameter(eSimPackageDetailFragment, "this$0");
                ConfirmationSheet.Companion companion = ConfirmationSheet.companion;
                // Opens a confirmation sheet built from the package's countries on the parent
                // fragment manager, tagged with a value derived from the companion.
                companion.newInstance(availablePackage.getCountries()).show(eSimPackageDetailFragment.getParentFragmentManager(), CharArrayStringKt.tagOf(companion));


                break;


            case 12:


                ScanForPointsLeaderboardFragment leaderboardFragment = (ScanForPointsLeaderboardFragment) target;
                FragmentScanForPointsLeaderboardBinding leaderboardBinding = (FragmentScanForPointsLeaderboardBinding) argument;
                Intrinsics.checkNotNullParameter(leaderboardFragment, "this$0");
                Intrinsics.checkNotNullParameter(leaderboardBinding, "$this_with");
                ScanForPointsBottomSheet.ScanForPointsBottomSheetType scanForPointsBottomSheetType = ScanForPointsBottomSheet.ScanForPointsBottomSheetType.POINTS_INFO;
                ScanForPointsBottomSheet scanForPointsBottomSheet = new ScanForPointsBottomSheet();
                // The sheet learns which content to show from the bundle key
                // SCAN_FOR_POINTS_DIALOG_TYPE, here POINTS_INFO; a new sheet is created on every
                // click.
                scanForPointsBottomSheet.setArguments(BundleKt.bundleOf(new Pair<>("SCAN_FOR_POINTS_DIALOG_TYPE", scanForPointsBottomSheetType)));
                // Shown on the parent fragment manager with a tag derived from the binding.
                scanForPointsBottomSheet.show(leaderboardFragment.getParentFragmentManager(), CharArrayStringKt.tagOf(leaderboardBinding));

                break;


            case 13:


                ComponentScanModeSelectorBinding scanModeBinding = (ComponentScanModeSelectorBinding) target;
                ScanModeSelectorComponent scanModeComponent = (ScanModeSelectorComponent) argument;
                Intrinsics.checkNotNullParameter(scanModeBinding, "$this_with");
                Intrinsics.checkNotNullParameter(scanModeComponent, "this$0");
                RadioButton radioButton = (RadioButton) scanModeBinding.selectionCheck;
                // Only an unchecked button changes; tapping one that is already checked does
                // nothing, so a second tap cannot clear the mode.
                if (!radioButton.isChecked()) {
                    radioButton.setChecked(true);
                    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = scanModeComponent.onCheckedChangeListener;
                    // The component's listener is optional: a null one skips notification, and
                    // otherwise it is called by hand with true after the button is checked.
                    if (onCheckedChangeListener != null) {
                        onCheckedChangeListener.onCheckedChanged(radioButton, true);
                    }
                }

                break;


            case 14:


                ScanForPointsScanSettingsContainerFragment settingsFragment = (ScanForPointsScanSettingsContainerFragment) target;
                FragmentScanForPointsScanSettingsContainerBinding settingsBinding = (FragmentScanForPointsScanSettingsContainerBinding) argument;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                Intrinsics.checkNotNullParameter(settingsBinding, "$this_with");


                // Same pattern as the leaderboard info sheet, but with the
                // SCANNING_HEARTBEATS_INFO type and the settings fragment's manager.
                ScanForPointsBottomSheet.ScanForPointsBottomSheetType heartbeatsInfoType = ScanForPointsBottomSheet.ScanForPointsBottomSheetType.SCANNING_HEARTBEATS_INFO;
                ScanForPointsBottomSheet heartbeatsInfoSheet = new ScanForPointsBottomSheet();
                heartbeatsInfoSheet.setArguments(BundleKt.bundleOf(new Pair<>("SCAN_FOR_POINTS_DIALOG_TYPE", heartbeatsInfoType)));
                heartbeatsInfoSheet.show(settingsFragment.getParentFragmentManager(), CharArrayStringKt.tagOf(settingsBinding));

                break;


            case 15:


                // Delegates to a static helper on the account settings screen with the fragment
                // and its details binding.
                AccountSettingsFragment.onEmailButtonClick(((AccountSettingsFragment)target),((FragmentYourDetailsBinding)argument));

                break;


            default:


                // Reached by 16 and by any other code without its own case, so an unexpected code
                // casts to the delete-account types here.
                DeleteAccountFragment deleteAccountFragment = (DeleteAccountFragment) target;
                FragmentDeleteAccountBinding deleteAccountBinding = (FragmentDeleteAccountBinding) argument;
                Intrinsics.checkNotNullParameter(deleteAccountFragment, "this$0");
                Intrinsics.checkNotNullParameter(deleteAccountBinding, "$this_with");
                AuthenticationBottomSheet.AuthenticationBottomSheetType authenticationBottomSheetType = AuthenticationBottomSheet.AuthenticationBottomSheetType.RE_AUTHENTICATE;
                AuthenticationBottomSheet authenticationBottomSheet = new AuthenticationBottomSheet();
                // RE_AUTHENTICATE is passed under AUTHENTICATION_BOTTOM_SHEET_TYPE, and the sheet
                // is shown on the parent fragment manager.
                authenticationBottomSheet.setArguments(BundleKt.bundleOf(new Pair<>("AUTHENTICATION_BOTTOM_SHEET_TYPE", authenticationBottomSheetType)));
                authenticationBottomSheet.show(deleteAccountFragment.getParentFragmentManager(), CharArrayStringKt.tagOf(deleteAccountBinding));

                break;


        }

    }
}
