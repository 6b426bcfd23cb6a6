/*
 * Serves as a single click listener for many screens: the integer caseId picks a branch, and two
 * untyped objects, first and second, carry that branch's target and argument. Each branch casts
 * both objects to the types it expects, so a caller must pair caseId with matching objects or the
 * click throws ClassCastException. Branches either forward to an adapter or listener callback,
 * show a bottom sheet with a type put into its arguments, or change tab and navigation state. Any
 * caseId not listed, including a negative one, falls to the products branch.
 */
package app.core;

import android.text.Editable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import io.mivezo.app.R;
import io.mivezo.app.core.components.BaseBottomSheetDialogFragment;
import io.mivezo.app.crypto.nft.fragment.NftFragment;
import io.mivezo.app.crypto.send.fragment.SendCryptoAddressFragment;
import io.mivezo.app.crypto.send.fragment.SendCryptoAmountFragment;
import io.mivezo.app.crypto.send.fragment.SendCryptoAssetsFragment;
import io.mivezo.app.custody.forgotten.fragment.ForgottenPinResetPinFragment;
import io.mivezo.app.custody.signup.fragment.CustodyServiceSignUpFragment;
import io.mivezo.app.mobile.MobileMainFragment;
import io.mivezo.app.mobile.adapter.MobileFragmentController;
import io.mivezo.app.mobile.adapter.PurchasedESimsAdapter;
import io.mivezo.app.mobile.esim.fragment.AvailableESimPackagesFragment;
import io.mivezo.app.mobile.esim.fragment.ESimPackageDetailFragment;
import io.mivezo.app.scan.bottomsheet.ScanForPointsBottomSheet;
import io.mivezo.app.scan.settings.container.ScanForPointsScanSettingsSelectorContainerFragment;
import io.mivezo.app.scanner.ScanType;
import io.mivezo.app.settings.account.fragment.AccountSettingsFragment;
import io.mivezo.app.settings.authentication.AuthenticationBottomSheet;
import io.mivezo.app.settings.seedwords.fragment.SeedWordsFragment;
import io.mivezo.presentation.mobile.model.BundleUsageInfoModel;
import io.mivezo.presentation.mobile.model.ESimPackageModel;
import io.mivezo.presentation.mobile.model.PurchasedESimModel;

import kotlin.Pair;
import kotlin.text.StringsKt;

public final class ClickHandler3 implements View.OnClickListener {
    public final int caseId;
    public final Object first;
    public final Object second;

    /**
     * The argument order (first, caseId, second) differs from the field order, so callers must
     * pass the target first and the argument last.
     */
    public ClickHandler3(Object first, int caseId, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int id = this.caseId;
        Object argument = this.second;
        Object target = this.first;
        // These two locals are shared by the text-field branches (3 and 12) and are reset on every
        // click. A null editable counts as blank.
        Editable editable = null;
        int inputBlank = 0;
        switch (id) {
            case 0:
                KycProcessAdapter itemAdapter = (KycProcessAdapter) target;
                RecyclerView.ViewHolder itemHolder = (RecyclerView.ViewHolder) argument;
                ((kotlin.jvm.functions.Function1) itemAdapter.onProcessClick).invoke(itemAdapter.processes.get(itemHolder.getAdapterPosition()));
                return;
            case 1:
                CryptoWalletAdapter cryptoWalletAdapter = (CryptoWalletAdapter) target;
                ListItem.CryptoItem cryptoItem = (ListItem.CryptoItem) argument;
                kotlin.jvm.functions.Function1 callback = cryptoWalletAdapter.onItemClick;
                // With no item callback set, the click does nothing.
                if (callback != null) {
                    callback.invoke(cryptoItem);
                    return;
                }
                return;
            case 2:
                NftFragment nftFragment = (NftFragment) target;
                String metadata = (String) argument;
                InfoBottomSheet.Factory factory = InfoBottomSheet.Companion;
                String string = nftFragment.getString(R.string.metadata);
                // The metadata string becomes the body of an info sheet, shown on the fragment's
                // child manager under a tag taken from the factory.
                InfoBottomSheet.Factory.newInstance(string, metadata).show(nftFragment.getChildFragmentManager(), CharArrayStringKt.tagOf(factory));
                return;
            case 3:
                TextInputLayout textInputLayout = (TextInputLayout) target;
                SendCryptoAddressFragment sendCryptoAddressFragment = (SendCryptoAddressFragment) argument;
                EditText addressInput = textInputLayout.getEditText();
                if (addressInput != null) {
                    editable = addressInput.getText();
                }
                // Whitespace-only text counts as blank, so a field holding only spaces makes the
                // button launch the scanner instead of clearing.
                if (editable == null || StringsKt.isBlank(editable)) {
                    inputBlank = 1;
                }
                if (inputBlank != 0) {
                    // The one icon toggles: with an empty address field it starts a crypto scan,
                    // and with text present it clears the field.
                    sendCryptoAddressFragment.scanLauncher.launch(ScanType.CRYPTO);
                    return;
                }
                EditText addressInputToClear = textInputLayout.getEditText();
                if (addressInputToClear != null) {
                    Editable addressText = addressInputToClear.getText();
                    if (addressText != null) {
                        addressText.clear();
                        return;
                    }
                }
                return;
            case 4:
                io.mivezo.app.databinding.FragmentSendCryptoAssetsBinding sendAssetsBinding = (io.mivezo.app.databinding.FragmentSendCryptoAssetsBinding) target;
                SendCryptoAssetsFragment sendCryptoAssetsFragment = (SendCryptoAssetsFragment) argument;
                // When select-all is checked, the click opens the selection sheet and stays on
                // this screen. Otherwise it moves on to the amount step.
                if (sendAssetsBinding.selectAllCheckBox.isChecked()) {
                    SelectionBottomSheet selectionBottomSheet = new SelectionBottomSheet();
                    FragmentManager parentFragmentManager = sendCryptoAssetsFragment.getParentFragmentManager();
                    SelectionBottomSheet.Companion selectionFactory = SelectionBottomSheet.Companion;
                    selectionBottomSheet.show(parentFragmentManager, CharArrayStringKt.tagOf(selectionFactory));
                    return;
                }
                // The preview is cleared before navigation so the amount screen does not start
                // with stale preview data.
                sendCryptoAssetsFragment.getViewModel().previewState.setValue(null);
                FragmentManager supportFragmentManager = sendCryptoAssetsFragment.requireActivity().getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // The amount fragment replaces the container and is added to the back stack under
                // its class name, so Back returns to asset selection.
                transaction.setReorderingAllowed(true);
                transaction.replace(R.id.container, SendCryptoAmountFragment.class, null, null);
                transaction.addToBackStack(SendCryptoAmountFragment.class.getName()).commit();
                return;
            case 5:
                ForgottenPinResetPinFragment forgottenPinResetPinFragment = (ForgottenPinResetPinFragment) target;
                io.mivezo.app.databinding.FragmentForgottenPinResetPinBinding resetPinBinding = (io.mivezo.app.databinding.FragmentForgottenPinResetPinBinding) argument;
                ForgottenPinResetPinFragment.launchResetPinAndLogin(forgottenPinResetPinFragment, resetPinBinding);
                return;
            case 6:
                io.mivezo.app.databinding.FragmentSignUpCustodyServiceBinding signUpBinding = (io.mivezo.app.databinding.FragmentSignUpCustodyServiceBinding) target;
                CustodyServiceSignUpFragment custodyServiceSignUpFragment = (CustodyServiceSignUpFragment) argument;
                // The clicked view becomes the selected tab, the username tab is deselected, and
                // the view model is told about the switch with true.
                view.setSelected(true);
                signUpBinding.usernameTab.setSelected(false);
                custodyServiceSignUpFragment.getSignUpViewModel().syncSelectTab(true);
                return;
            case 7:
                KycProcessAdapter kycProcessAdapter = (KycProcessAdapter) target;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) argument;
                ((kotlin.jvm.functions.Function1) kycProcessAdapter.onProcessClick).invoke(kycProcessAdapter.processes.get(holder.getAdapterPosition()));
                return;
            case 8:
                MobileMainFragment mobileMainFragment = (MobileMainFragment) target;
                io.mivezo.app.databinding.FragmentMobileMainBinding mobileTabsBinding = (io.mivezo.app.databinding.FragmentMobileMainBinding) argument;
                // All tabs are reset first so that only the eSIM tab ends up selected and bold
                // before the eSIM page is shown.
                mobileMainFragment.resetTabStyles();
                mobileTabsBinding.esimTab.setSelected(true);
                mobileTabsBinding.esimTab.setTextAppearance(R.style.WmBoldMedium);
                mobileMainFragment.getMobileFragmentController().showMobileFragment(MobileFragmentController.MobileFragment.ESims);
                return;
            case 9:
                PurchasedESimsAdapter purchasedESimsAdapter = (PurchasedESimsAdapter) target;
                PurchasedESimModel purchasedESimModel = (PurchasedESimModel) argument;
                ESimActionListener eSimClickListener = purchasedESimsAdapter.getListener();
                // With no listener attached, the tap is ignored.
                if (eSimClickListener != null) {
                    eSimClickListener.onESimClick(purchasedESimModel);
                    return;
                }
                return;
            case 10:
                kotlin.jvm.functions.Function1 usageCallback = (kotlin.jvm.functions.Function1) target;
                BundleUsageInfoModel bundleUsageInfoModel = (BundleUsageInfoModel) argument;
                usageCallback.invoke(bundleUsageInfoModel);
                return;
            case 11:
                CountryAdapter countryAdapter = (CountryAdapter) target;
                Country foundCountry = (Country) argument;
                countryAdapter.onCountryClick.invoke(foundCountry);
                return;
            case 12:
                TextInputLayout textInputLayout2 = (TextInputLayout) target;
                AvailableESimPackagesFragment availableESimPackagesFragment = (AvailableESimPackagesFragment) argument;
                EditText searchInput = textInputLayout2.getEditText();
                if (searchInput != null) {
                    editable = searchInput.getText();
                }
                if (editable == null || StringsKt.isBlank(editable)) {
                    inputBlank = 1;
                }
                // With an empty search field the icon opens the suggestion dropdown, but only if
                // the field is a MaterialAutoCompleteTextView. With text present it clears the
                // search through the fragment's binding.
                if (inputBlank != 0) {
                    EditText searchField = textInputLayout2.getEditText();
                    MaterialAutoCompleteTextView materialAutoCompleteTextView = searchField instanceof MaterialAutoCompleteTextView ? (MaterialAutoCompleteTextView) searchField : null;
                    if (materialAutoCompleteTextView != null) {
                        materialAutoCompleteTextView.showDropDown();
                        return;
                    }
                    return;
                }
                ((io.mivezo.app.databinding.FragmentAvailableEsimPackagesBinding) availableESimPackagesFragment.getBinding()).searchInputEditText.setText("");
                return;
            case 13:
                ESimPackageDetailFragment eSimPackageDetailFragment = (ESimPackageDetailFragment) target;
                ESimPackageModel.AvailableESimPackageModel availableESimPackageModel = (ESimPackageModel.AvailableESimPackageModel) argument;
                eSimPackageDetailFragment.onPayButtonClicked(availableESimPackageModel);
                return;
            case 14:
                HeartbeatSelectorComponent.Binding actionBarBinding = (HeartbeatSelectorComponent.Binding) target;
                HeartbeatSelectorComponent heartbeatSelectorComponent = (HeartbeatSelectorComponent) argument;
                RadioButton radioButton = actionBarBinding.selectionCheck;
                // Clicking an already checked radio button does nothing. Otherwise the button is
                // checked and the component's listener is called directly with true, if one is
                // set.
                if (!radioButton.isChecked()) {
                    radioButton.setChecked(true);
                    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = heartbeatSelectorComponent.checkedChangeListener;
                    if (onCheckedChangeListener != null) {
                        onCheckedChangeListener.onCheckedChanged(radioButton, true);
                        return;
                    }
                    return;
                }
                return;
            case 15:
                ScanForPointsScanSettingsSelectorContainerFragment scanForPointsScanSettingsSelectorContainerFragment = (ScanForPointsScanSettingsSelectorContainerFragment) target;
                MaterialCardView materialCardView = (MaterialCardView) argument;
                ScanForPointsBottomSheet.ScanForPointsBottomSheetType smartModeType = ScanForPointsBottomSheet.ScanForPointsBottomSheetType.SMART_MODE_INFO;
                ScanForPointsBottomSheet scanSheet = new ScanForPointsBottomSheet();
                // The sheet learns its smart-mode info content from the type stored under
                // SCAN_FOR_POINTS_DIALOG_TYPE in its arguments.
                scanSheet.setArguments(BundleKt.bundleOf(new Pair<>("SCAN_FOR_POINTS_DIALOG_TYPE", smartModeType)));
                // The fragment tag comes from the card view passed as the argument.
                scanSheet.show(scanForPointsScanSettingsSelectorContainerFragment.getParentFragmentManager(), CharArrayStringKt.tagOf(materialCardView));
                return;
            case 16:
                AccountSettingsFragment accountSettingsFragment = (AccountSettingsFragment) target;
                FragmentYourDetailsBinding fragmentYourDetailsBinding = (FragmentYourDetailsBinding) argument;
                AuthenticationBottomSheet.AuthenticationBottomSheetType paperWalletType = AuthenticationBottomSheet.AuthenticationBottomSheetType.PAPER_WALLET;
                AuthenticationBottomSheet paperWalletSheet = new AuthenticationBottomSheet();
                // The paper-wallet type travels to the authentication sheet under
                // AUTHENTICATION_BOTTOM_SHEET_TYPE. Cases 16 and 18 differ only in the type and
                // the tag source.
                paperWalletSheet.setArguments(BundleKt.bundleOf(new Pair<>("AUTHENTICATION_BOTTOM_SHEET_TYPE", paperWalletType)));
                paperWalletSheet.show(accountSettingsFragment.getParentFragmentManager(), CharArrayStringKt.tagOf(fragmentYourDetailsBinding));
                return;
            case 17:
                BaseBottomSheetDialogFragment baseBottomSheetDialogFragment = (AuthenticationBottomSheet) target;
                String requestKey = (String) argument;
                // The sheet posts false under REQUEST_RESULT for the given request key, so the
                // listener sees this dismissal as a declined authentication, and only then hides
                // the sheet.
                androidx.fragment.app.FragmentKt.setFragmentResult(baseBottomSheetDialogFragment, requestKey, BundleKt.bundleOf(new Pair("REQUEST_RESULT", Boolean.FALSE)));
                baseBottomSheetDialogFragment.hide();
                return;
            case 18:
                SeedWordsFragment seedWordsFragment = (SeedWordsFragment) target;
                io.mivezo.app.databinding.FragmentSeedWordsBinding seedWordsBinding = (io.mivezo.app.databinding.FragmentSeedWordsBinding) argument;
                AuthenticationBottomSheet.AuthenticationBottomSheetType seedWordsType = AuthenticationBottomSheet.AuthenticationBottomSheetType.SEED_WORDS;
                AuthenticationBottomSheet seedWordsSheet = new AuthenticationBottomSheet();
                seedWordsSheet.setArguments(BundleKt.bundleOf(new Pair<>("AUTHENTICATION_BOTTOM_SHEET_TYPE", seedWordsType)));
                seedWordsSheet.show(seedWordsFragment.getParentFragmentManager(), CharArrayStringKt.tagOf(seedWordsBinding));
                return;
            default:
                // This catch-all covers every caseId above 18 and below 0.
                ProductsAdapter productsAdapter = (ProductsAdapter) target;
                ShopListItem shopListItem = (ShopListItem) argument;
                productsAdapter.getOnItemClick().invoke(shopListItem);
                return;
        }
    }
}
