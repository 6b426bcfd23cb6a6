/*
 * Routes one View.OnClickListener class to many screens' click actions. Each instance holds an
 * integer kind and a target object, and onClick casts the target to the type that kind expects and
 * runs that screen's action. Most branches follow a few patterns: run an optional callback and
 * then dismiss a dialog or sheet, replace the container with the next step fragment on the back
 * stack, start another activity, or finish the hosting activity. Nothing ties the target's type to
 * the kind at construction, so a mismatched pair fails with ClassCastException only when clicked,
 * and any kind not listed, including negative ones, falls to the default branch.
 */
package app.core;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.mivezo.app.R;
import io.mivezo.app.core.AlertDialogFragment;
import io.mivezo.app.core.components.BaseBottomSheetDialogFragment;
import io.mivezo.app.core.extensions.FragmentKt;
import io.mivezo.app.credit.CreditFragment;
import io.mivezo.app.crypto.buy.BuyCryptoActivity;
import io.mivezo.app.crypto.buy.fragment.BuyCryptoChoosePaymentMethodFragment;
import io.mivezo.app.crypto.buy.fragment.BuyCryptoContinueToAlchemyPayFragment;
import io.mivezo.app.crypto.buy.fragment.BuyCryptoEnterEmailFragment;
import io.mivezo.app.crypto.buy.fragment.BuyCryptoSelectionFragment;
import io.mivezo.app.crypto.nft.fragment.NftFragment;
import io.mivezo.app.crypto.send.fragment.SendCryptoAddressFragment;
import io.mivezo.app.crypto.send.fragment.SendCryptoAssetsFragment;
import io.mivezo.app.crypto.send.fragment.SendCryptoSuccessFragment;
import io.mivezo.app.crypto.send.sheet.AddNftsBottomSheet;
import io.mivezo.app.custody.CustodyServiceActivity;
import io.mivezo.app.custody.forgotten.fragment.ForgottenPinErrorSheet;
import io.mivezo.app.custody.login.fragment.LoginFragment;
import io.mivezo.app.home.MainActivity;
import io.mivezo.app.kyc.mobile.fragment.KycVerifyMobileNumberFragment;
import io.mivezo.app.lock.LockActivity;
import io.mivezo.app.mobile.data.fragment.buy.BuyDataBundleFragment;
import io.mivezo.app.mobile.esim.BuyESimPackageActivity;
import io.mivezo.app.mobile.esim.bottomsheet.ESimShareQRCodeBottomSheet;
import io.mivezo.app.mobile.esim.fragment.ESimInstallationOptionsFragment;
import io.mivezo.app.mobile.esim.fragment.PurchasedESimSummaryFragment;
import io.mivezo.app.settings.account.AccountSettingsActivity;
import io.mivezo.app.settings.country.fragment.CountrySettingsFragment;
import io.mivezo.app.settings.deleteaccount.fragment.DeleteAccountFragment;
import io.mivezo.app.settings.emailus.fragment.EmailUsFragment;
import io.mivezo.app.settings.privacy.fragment.PrivacyFragment;
import io.mivezo.app.shop.fragment.ShopFragment;
import io.mivezo.app.ssa.ExpertUserActivity;
import io.mivezo.domain.credit.transaction.model.CreditTransactionType;
import io.mivezo.presentation.settings.SettingsViewModel;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class ClickDispatcher implements View.OnClickListener
{
    /**
     * Picks the branch onClick runs; it is final, so a listener keeps the same action for its
     * whole life.
     */
    public final int kind;
    /**
     * The screen, dialog, sheet or holder the branch acts on; its runtime type must match the cast
     * in the branch for this kind.
     */
    public final Object target;

    @Override
    public final void onClick(View view)
    {
        Object obj;
        obj = this.target;
        // kind selects which screen's click handler runs; target is that screen's instance
        switch(this.kind)
        {
            case 0:
            {
                throw new UnsupportedOperationException("library internal: ClearTextEndIconDelegate");
            }
            case 1:
            {
                throw new UnsupportedOperationException("library internal: PasswordToggleEndIconDelegate");
            }
            case 2:
            {
                AlertDialogFragment dialog = (AlertDialogFragment) obj;
                // The confirm action runs, when set, before the dialog is dismissed, so it still
                // sees the dialog attached; with a null action the click only closes the dialog.
                Function0<Unit> action = dialog.confirmAction;
                if(action != null)
                {
                    action.invoke();
                }

                dialog.dismiss();

                return;
            }
            case 3:
            {
                // The sheet is only dismissed; no callback or navigation runs.
                ErrorSheet sheet = (ErrorSheet) obj;
                sheet.dismiss();
                return;
            }
            case 4:
            {
                CreditFragment fragment = (CreditFragment) obj;
                // A click on the tab that is already selected does nothing, so the filter and
                // pagination are left as they are.
                if(!view.isSelected())
                {
                    int id = view.getId();
                    fragment.setSelectedTab(id);
                    // Received maps to RECEIVED and sent maps to SPENT; any other tab id, such as
                    // the all tab, passes null as the filter type.
                    CreditTransactionType type = null;
                    if(id != R.id.receivedTab)
                    {
                        if(id == R.id.sentTab)
                        {
                            type = CreditTransactionType.SPENT;
                        }
                    }
                    else
                    {
                        type = CreditTransactionType.RECEIVED;
                    }

                    fragment.setFilterType(type);
                    // All three tabs are cleared and pagination is reset before the clicked view
                    // is marked selected, which leaves exactly one tab selected.
                    io.mivezo.app.databinding.LayoutCreditTransactionsBinding tabs = fragment.getBinding().transactionsContent;
                    tabs.allTab.setSelected(false);
                    tabs.sentTab.setSelected(false);
                    tabs.receivedTab.setSelected(false);
                    fragment.getTransactionViewModel().resetPagination();
                    view.setSelected(true);
                }
                return;
            }
            case 5:
            {
                Fragment fragment = (BuyCryptoEnterEmailFragment) obj;
                FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
                // Reordering is allowed on the transaction. The new step replaces whatever is in
                // R.id.container, and the back stack entry is named after the class put there.
                supportFragmentManager.beginTransaction().setReorderingAllowed(true)
                        .replace(R.id.container, BuyCryptoContinueToAlchemyPayFragment.class, null)
                        .addToBackStack(BuyCryptoContinueToAlchemyPayFragment.class.getSimpleName()).commit();
                return;
            }
            case 6:
            {
                Fragment fragment = (BuyCryptoSelectionFragment) obj;
                FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
                // Same pattern as the email step: the payment method chooser replaces the
                // container and is pushed under its simple class name, so Back returns to the
                // selection screen.
                supportFragmentManager.beginTransaction().setReorderingAllowed(true)
                        .replace(R.id.container, BuyCryptoChoosePaymentMethodFragment.class, null)
                        .addToBackStack(BuyCryptoChoosePaymentMethodFragment.class.getSimpleName()).commit();
                return;
            }
            case 7:
            {
                NftFragment fragment = (NftFragment) obj;
                // A fragment with no activity gets no clipboard service, so nothing is copied, but
                // the toast below is still shown.
                Context context = fragment.getActivity();
                Object systemService;
                if(context != null)
                {
                    systemService = context.getSystemService("clipboard");
                }
                else
                {
                    systemService = null;
                }
                ClipboardManager manager = null;
                if(systemService instanceof ClipboardManager)
                {
                    manager = (ClipboardManager) systemService;
                }
                // The NFT's fingerprint is copied as plain text under the clip label fingerprint.
                ClipData data = ClipData.newPlainText("fingerprint", fragment.getNft().fingerprint);
                if(manager != null)
                {
                    manager.setPrimaryClip(data);
                }
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(fragment.getContext(), R.string.nft_copy_fingerprint, 1).show();
                return;
            }
            case 8:
            {
                // The checkbox stored in the holder is toggled; the clicked view itself is not
                // used.
                CheckBoxHolder holder = (CheckBoxHolder) obj;
                ((CheckBox) holder.checkBox).toggle();
                return;
            }
            case 9:
            {
                Fragment fragment = (SendCryptoAddressFragment) obj;
                FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
                // The asset list replaces the address step in the same container and is added to
                // the back stack, so Back returns to address entry; the entry is named with the
                // fully qualified class name.
                androidx.fragment.app.FragmentTransaction record = supportFragmentManager.beginTransaction();
                record.setReorderingAllowed(true);
                record.replace(R.id.container, SendCryptoAssetsFragment.class, null, null);
                record.addToBackStack(SendCryptoAssetsFragment.class.getName()).commit();
                return;
            }
            case 10:
            {
                SendCryptoSuccessFragment fragment = (SendCryptoSuccessFragment) obj;
                // Any exception from parsing the URI or starting the activity, for example when no
                // app can handle the link, is logged and caught, so the click does not crash the
                // screen.
                try
                {
                    // Which explorer host is opened depends on whether the sending address is a
                    // test network's ("_test"). Either way, the transaction hash is appended to
                    // the path.
                    fragment.startActivity(Intent.parseUri(StringsKt.contains(fragment.getSummary().fromAddress, "_test", false)
                            ? "https://preview.cexplorer.io/tx/" + fragment.getSummary().transactionHash
                            : "https://cexplorer.io/tx/" + fragment.getSummary().transactionHash, 0));
                }
                catch(Exception e)
                {
                    Logger3.DEFAULT.warn("Failed to open cardano scan", e);
                }

                return;
            }
            case 11:
                // The sheet passes itself to a static helper that holds the whole action.
                AddNftsBottomSheet.bindAddButton((AddNftsBottomSheet) obj);
                return;
            case 12:
            {
                CreditsBottomSheet sheet = (CreditsBottomSheet) obj;
                // The sheet is hidden before the buy activity is started from its context;
                // requireContext throws if the sheet is no longer attached.
                sheet.hide();
                Context context = sheet.requireContext();
                context.startActivity(new Intent(context, BuyCryptoActivity.class));
                return;
            }
            case 13:
            {
                BaseBottomSheetDialogFragment fragment = (ForgottenPinErrorSheet) obj;
                ForgottenPinErrorSheet.ArgsFactory companion = ForgottenPinErrorSheet.argsFactory;
                // The sheet is only hidden, with no retry or navigation.
                fragment.hide();
                return;
            }
            case 14:
            {
                Fragment fragment = (LoginFragment) obj;
                Context context = fragment.requireContext();
                // Opens the expert user activity from the login screen's context with the flags
                // true and false.
                ExpertUserActivity.Starter.start(context, true, false);
                return;
            }
            case 15:
            {
                AddEmailBottomSheet sheet = (AddEmailBottomSheet) obj;
                // The context is read before hide is called, then account settings start and the
                // sheet is hidden last.
                Context context = sheet.requireContext();
                AccountSettingsActivity.start(context);
                sheet.hide();
                return;
            }
            case 16:
            {
                CreateAccountBottomSheet sheet = (CreateAccountBottomSheet) obj;
                // Same order as the email sheet: read the context, start the custody service
                // activity, then hide the sheet.
                Context context = sheet.requireContext();
                CustodyServiceActivity.Launcher.launch(context, true, false);
                sheet.hide();
                return;
            }
            case 17:
            {
                ErrorBottomSheetFragment sheet = (ErrorBottomSheetFragment) obj;
                // Same order as the confirm dialog: the retry callback runs first when set, then
                // the sheet is dismissed; a null callback only closes it.
                Function0<Unit> onRetry = sheet.onRetry;
                if(onRetry != null)
                {
                    onRetry.invoke();
                }

                sheet.dismiss();

                return;
            }
            case 18:
                ((KycVerifyMobileNumberFragment) obj).onEditMobileNumberClick();
                return;
            case 19:
            {
                LockActivity activity1 = (LockActivity) obj;
                AnalyticsService analytics = activity1.getAnalyticsLazy();
                // One logout event tagged with the lock screen name is tracked before the view
                // model's logout is called.
                Map map = MapsKt.mapOf(new Pair<>("screen_name", "LockScreen"));
                analytics.getTracker().track("user_logout", map);
                activity1.getViewModel().logout();
                return;
            }
            case 20:
                BuyDataBundleFragment.observeKycState((BuyDataBundleFragment) obj);
                return;
            case 21:
            {
                CallbackDialog dialog = (CallbackDialog) obj;
                // The callback runs first when set, then the dialog is dismissed.
                Function0<Unit> callback = dialog.callback;
                if(callback != null)
                {
                    callback.invoke();
                }

                dialog.dismiss();

                return;
            }
            case 22:
            {
                ESimShareQRCodeBottomSheet sheet = (ESimShareQRCodeBottomSheet) obj;
                // The onDismiss callback is called from the click, before the sheet's own dismiss,
                // and is skipped when null.
                Function0<Unit> onDismiss = sheet.onDismiss;
                if(onDismiss != null)
                {
                    onDismiss.invoke();
                }

                sheet.dismiss();

                return;
            }
            case 23:
                ((ESimInstallationOptionsFragment) obj).launchInstantInstall();
                return;
            case 24:
            {
                PurchasedESimSummaryFragment fragment = (PurchasedESimSummaryFragment) obj;
                Context context = fragment.requireContext();
                // The top-up flow is opened for the same eSIM. The current activity is then
                // finished, so it is removed from the back stack.
                BuyESimPackageActivity.Launcher.start(context, fragment.getPurchasedESimModel().simId);
                // A fragment with no activity only starts the new activity; nothing is finished.
                Activity activity1 = fragment.getActivity();
                if(activity1 != null)
                {
                    activity1.finish();
                }

                return;
            }
            case 25:
            {
                CountrySettingsFragment fragment = (CountrySettingsFragment) obj;
                // With no country selected nothing is saved, but the activity still finishes.
                String str = fragment.selectedCountryCode;
                if(str != null)
                {
                    SettingsViewModel viewModel = fragment.getViewModel();
                    // The code is saved before the activity finishes.
                    viewModel.setCountryCode(str);
                }

                Activity activity1 = fragment.getActivity();
                if(activity1 != null)
                {
                    activity1.finish();
                }
                return;
            }
            case 26:
            {
                Fragment fragment = (DeleteAccountFragment) obj;
                // The click only closes the hosting activity; a detached fragment does nothing.
                Activity activity1 = fragment.getActivity();
                if(activity1 != null)
                {
                    activity1.finish();
                }

                return;
            }
            case 27:
            {
                EmailUsFragment fragment = (EmailUsFragment) obj;
                FragmentKt.hideKeyboard(fragment);
                fragment.getViewModel().submit();
                return;
            }
            case 28:
            {
                Fragment fragment = (PrivacyFragment) obj;
                // The press goes through the back dispatcher rather than finishing the activity,
                // so any enabled back callbacks run before the default back behavior.
                ComponentActivity activity1 = fragment.getActivity();
                if(activity1 != null)
                {
                    OnBackPressedDispatcher onBackPressedDispatcher = activity1.getOnBackPressedDispatcher();
                    if(onBackPressedDispatcher != null)
                    {
                        onBackPressedDispatcher.onBackPressed();
                    }
                }

                return;
            }
            default:
            {
                // Every kind not matched above ends up here, and the target must be a shop
                // fragment.
                Fragment fragment = (ShopFragment) obj;
                androidx.fragment.app.FragmentActivity activity1 = fragment.getActivity();
                MainActivity mainActivity = null;
                // The mobile tab is selected only when the host is MainActivity; in any other
                // host, or with no host, the click does nothing.
                if(activity1 instanceof MainActivity)
                {
                    mainActivity = (MainActivity) activity1;
                }

                if(mainActivity != null)
                {
                    mainActivity.selectMobileTab(true);
                }

                return;
            }
        }
    }

    /**
     * The target comes first and the kind second; no check pairs them here.
     */
    public ClickDispatcher(final Object obj, final int kind)
    {
        this.kind = kind;
        this.target = obj;
    }
}
