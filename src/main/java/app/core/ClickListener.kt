/*
 * Handles a click in one of 30 ways, chosen by kind: kinds 0 to 28 have their own branches, and
 * every other value falls to the gift-card success branch. Each branch casts target to the single
 * type it expects, so a wrong pairing throws ClassCastException on the first click. Most branches
 * navigate: they go back through the dispatcher, finish the host activity, start an activity,
 * replace a fragment, or show or hide a bottom sheet. A few delegate to a method on the target or
 * change the target's state directly.
 */
package app.core

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import io.mivezo.app.R
import io.mivezo.app.core.components.BaseBottomSheetDialogFragment
import io.mivezo.app.core.extensions.hideKeyboard
import io.mivezo.app.credit.CreditFragment
import io.mivezo.app.credit.buy.AddCreditActivity
import io.mivezo.app.credit.buy.fragment.BuyCreditRedirectFragment
import io.mivezo.app.crypto.buy.fragment.BuyCryptoSelectionFragment
import io.mivezo.app.crypto.receive.fragment.ReceiveCryptoFragment
import io.mivezo.app.crypto.send.fragment.SendCryptoAmountFragment
import io.mivezo.app.crypto.send.fragment.SendCryptoSuccessFragment
import io.mivezo.app.crypto.send.sheet.AddTokensBottomSheet
import io.mivezo.app.custody.CustodyServiceActivity
import io.mivezo.app.custody.login.fragment.LoginFragment
import io.mivezo.app.custody.name.fragment.FullNameFragment
import io.mivezo.app.custody.signup.fragment.CustodyServiceSignUpFragment
import io.mivezo.app.home.sheet.PaperWalletWelcomeBackBottomSheet
import io.mivezo.app.intro.fragment.IntroFragment
import io.mivezo.app.kyc.mobile.fragment.KycAddMobileNumberFragment
import io.mivezo.app.kyc.mobile.fragment.KycVerifyMobileNumberFragment
import io.mivezo.app.mobile.esim.fragment.ESimInstallationOptionsFragment
import io.mivezo.app.mobile.esim.fragment.ESimQRCodeFragment
import io.mivezo.app.mobile.esim.fragment.PurchasedESimsFragment
import io.mivezo.app.scan.bottomsheet.ScanForPointsBottomSheet
import io.mivezo.app.scan.guide.ScanForPointsGuideFragment
import io.mivezo.app.scanner.QRScannerActivity
import io.mivezo.app.settings.deleteaccount.bottomsheet.ConfirmDeletionBottomSheet
import io.mivezo.app.settings.deleteaccount.fragment.DeleteAccountFragment
import io.mivezo.app.settings.emailus.fragment.EmailUsSentFragment
import io.mivezo.app.shop.giftcard.fragment.GiftCardDetailFragment
import io.mivezo.app.shop.giftcard.fragment.GiftCardSuccessFragment
import io.mivezo.app.ssa.ExpertUserActivity
import io.mivezo.app.ssa.register.passphrase.fragment.PassphraseFragment
import io.mivezo.app.terms.TermsActivity
import io.mivezo.domain.credit.transaction.model.CreditTransactionType
import io.mivezo.presentation.crypto.viewmodel.ReceiveCryptoViewModel
import io.mivezo.presentation.custody.fullname.viewmodel.FullNameViewModel

public class ClickListener(val target: Any, val kind: Int) : android.view.View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Back goes through the dispatcher, so any registered back callbacks run before
                // the default behaviour.
                val activity: ComponentActivity = target as AppCompatActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                val fragment: CreditFragment = target as CreditFragment
                val context: android.content.Context = fragment.requireContext()
                // The filter goes out as an enum ordinal. For example, a type with ordinal 2 sends
                // 2, and a null filter sends -1, so FILTER_TYPE is always present.
                val filterType: CreditTransactionType? = fragment.filterType
                val intent = android.content.Intent(
                    context,
                    io.mivezo.app.credit.transaction.CreditTransactionsActivity::class.java
                )
                if (filterType != null) {
                    intent.putExtra("FILTER_TYPE", filterType.ordinal)
                } else {
                    intent.putExtra("FILTER_TYPE", -1)
                }
                context.startActivity(intent)
            }
            2 -> {
                val fragment: BuyCreditRedirectFragment = target as BuyCreditRedirectFragment
                fragment.onContinueClicked()
            }
            3 -> {
                val fragment: BuyCryptoSelectionFragment = target as BuyCryptoSelectionFragment
                // The companion is held only so that tagOf can derive the tag for the sheet.
                val companion: InfoBottomSheet.Factory = InfoBottomSheet.Companion
                val string = fragment.getString(R.string.approximate_fees_label)
                val string2 = fragment.getString(R.string.crypto_buy_fees_info_dialog_description)
                val infoBottomSheet =
                    InfoBottomSheet.Factory.newInstance(string, string2)
                // The child fragment manager ties the sheet to this fragment's lifecycle.
                infoBottomSheet.show(fragment.getChildFragmentManager(), tagOf(companion))
            }
            4 -> {
                val fragment: ReceiveCryptoFragment = target as ReceiveCryptoFragment
                val activity: FragmentActivity? = fragment.getActivity()
                // The clipboard service comes from the host activity and is null when the fragment
                // is detached.
                val systemService = if (activity != null) activity.getSystemService("clipboard") else null
                val manager = systemService as ClipboardManager
                // checkNotNull throws IllegalStateException if no address has been loaded yet.
                val address: CardanoAddress = checkNotNull(fragment.viewModel.addressState.value)
                // Only the bech32 form of the address is copied, under the label "text".
                manager.setPrimaryClip(ClipData.newPlainText("text", address.bech32Address))
                // For Toast, duration 1 is LENGTH_LONG.
                android.widget.Toast.makeText(fragment.getContext(),
                    R.string.crypto_receive_crypto_wallet_address_copy,
                    1
                ).show()
            }
            5 -> {
                val fragment: SendCryptoAmountFragment = target as SendCryptoAmountFragment
                // Same pattern as kind 3, with different title and description strings.
                val companion: InfoBottomSheet.Factory = InfoBottomSheet.Companion
                val string3 = fragment.getString(R.string.bound_ada_information_title)
                val string4 = fragment.getString(R.string.bound_ada_information_description)
                val infoBottomSheet3 =
                    InfoBottomSheet.Factory.newInstance(string3, string4)
                infoBottomSheet3.show(fragment.getChildFragmentManager(), tagOf(companion))
            }
            6 -> {
                val fragment: SendCryptoSuccessFragment = target as SendCryptoSuccessFragment
                // The activity is finished only if the fragment is still attached.
                val activity: FragmentActivity? = fragment.getActivity()
                if (activity != null) {
                    activity.finish()
                }
            }
            7 -> {
                val bottomSheet = target as AddTokensBottomSheet
                AddTokensBottomSheet.bindAddButton(bottomSheet)
            }
            8 -> {
                val creditsBottomSheet = target as CreditsBottomSheet
                // The sheet is hidden before its host activity is finished.
                creditsBottomSheet.hide()
                val activity: FragmentActivity? = creditsBottomSheet.getActivity()
                if (activity != null) {
                    activity.finish()
                }
            }
            9 -> {
                val fragment: LoginFragment = target as LoginFragment
                // The keyboard is closed before the view model acts on the confirmation.
                fragment.hideKeyboard()
                fragment.viewModel.onRecoverConfirmed()
            }
            10 -> {
                val fragment: FullNameFragment = target as FullNameFragment
                val viewModel: FullNameViewModel =
                    fragment.viewModel
                // Both names must be non-null and non-blank. For example, "Ana" with "Silva"
                // passes, but "Ana" with " " fails and only shows the snackbar.
                val firstName: String? = viewModel.firstName.value as String?
                val lastName: String? = viewModel.lastName.value as String?
                val valid: Boolean =
                    firstName != null && !firstName.isBlank() && lastName != null && !lastName.isBlank()
                if (valid) {
                    // The names are saved before any navigation, so they are stored even if the
                    // host is neither activity type checked below.
                    val repository: DeviceRepository = viewModel.repository
                    repository.setFirstName(firstName)
                    repository.setLastName(lastName)
                }
                if (valid) {
                    // The host activity picks the next screen. The two checks are independent, and
                    // a host of any other type stays on this screen after saving.
                    if (fragment.getActivity() is ExpertUserActivity) {
                        val supportFragmentManager: FragmentManager =
                            fragment.requireActivity().getSupportFragmentManager()
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.setReorderingAllowed(true)
                        // The fragment is swapped into R.id.container, and the back-stack entry
                        // takes the class name, so back returns to the name screen.
                        transaction.replace(R.id.container, PassphraseFragment::class.java, null as Bundle?, null as String?)
                        transaction.addToBackStack(PassphraseFragment::class.java.name).commit()
                    }
                    if (fragment.getActivity() is CustodyServiceActivity) {
                        val supportFragmentManager2: FragmentManager =
                            fragment.requireActivity().getSupportFragmentManager()
                        val transaction2 = supportFragmentManager2.beginTransaction()
                        transaction2.setReorderingAllowed(true)
                        transaction2.replace(R.id.container,
                            CustodyServiceSignUpFragment::class.java,
                            null as Bundle?,
                            null as String?
                        )
                        // Same transaction shape as the expert-user path, leading to the custody
                        // sign-up screen instead.
                        transaction2.addToBackStack(CustodyServiceSignUpFragment::class.java.name).commit()
                    }
                } else {
                    // For Snackbar, duration 0 is LENGTH_LONG, and the binding root is the anchor
                    // view.
                    Snackbar.make(
                        fragment.binding.root,
                        R.string.unknown_error,
                        0
                    )
                        .show()
                }
            }
            // The target is any no-argument function, and its return value is ignored.
            11 -> (target as Function0<*>).invoke()
            12 -> {
                val bottomSheet: BottomSheetDialogFragment = target as PaperWalletWelcomeBackBottomSheet
                bottomSheet.dismiss()
            }
            13 -> {
                val fragment: IntroFragment = target as IntroFragment
                // A new sheet is created on each click and shown on the child fragment manager.
                val toJsType: CreateAccountBottomSheet = CreateAccountBottomSheet()
                toJsType.show(fragment.getChildFragmentManager(), toJsType.getTag())
            }
            14 -> {
                val toJsType2: CreateAccountBottomSheet = target as CreateAccountBottomSheet
                // The context is read before the sheet hides. Then the activity starts with both
                // flags false.
                val context2: android.content.Context = toJsType2.requireContext()
                ExpertUserActivity.start(context2, false, false)
                toJsType2.hide()
            }
            15 -> {
                (target as KycAddMobileNumberFragment).launchValidation()
            }
            16 -> {
                (target as KycVerifyMobileNumberFragment).onResendCodeClick()
            }
            17 -> {
                val bottomSheet: AddCreditBottomSheet = target as AddCreditBottomSheet
                bottomSheet.hide()
                val context3: android.content.Context = bottomSheet.requireContext()
                AddCreditActivity.Launcher.start(context3)
            }
            18 -> {
                // The cast to CallbackDialog must yield a BaseBottomSheetDialogFragment, whose
                // hide closes it.
                val baseBottomSheetDialogFragment: BaseBottomSheetDialogFragment = target as CallbackDialog
                baseBottomSheetDialogFragment.hide()
            }
            19 -> {
                ESimInstallationOptionsFragment.launchEnterCodeManually(target as ESimInstallationOptionsFragment)
            }
            20 -> {
                val fragment: ESimQRCodeFragment = target as ESimQRCodeFragment
                // The device qualifies if it reports any camera.
                val hasCamera: Boolean =
                    fragment.requireContext().getPackageManager().hasSystemFeature("android.hardware.camera.any")
                if (hasCamera) {
                    // The system image-capture intent is launched, and the host activity is
                    // finished right after.
                    fragment.startActivity(
                        android.content.Intent("android.media.action.IMAGE_CAPTURE")
                    )
                    val activity2: FragmentActivity? = fragment.getActivity()
                    if (activity2 != null) {
                        activity2.finish()
                    }
                } else {
                    // For Toast, duration 0 is LENGTH_SHORT.
                    android.widget.Toast.makeText(fragment.requireContext(),
                        R.string.no_camera_detected,
                        0
                    ).show()
                }
            }
            21 -> {
                val fragment: PurchasedESimsFragment = target as PurchasedESimsFragment
                val context4: android.content.Context = fragment.requireContext()
                val intent3 = android.content.Intent(
                    context4,
                    io.mivezo.app.mobile.esim.BuyESimPackageActivity::class.java
                )
                // These extras set the purchase flow and toolbar mode for the started activity.
                intent3.putExtra("ESIM_FLOW_KEY", "ESIM_PACKAGE_BUY")
                intent3.putExtra("HAS_TOOLBAR", true)
                context4.startActivity(intent3)
            }
            22 -> {
                val fragment: ScanForPointsGuideFragment = target as ScanForPointsGuideFragment
                val context5: android.content.Context = fragment.requireContext()
                val emulator: Boolean =
                    io.mivezo.app.core.FindEmulator.isEmulator(context5)
                // On an emulator, the guide is not marked completed and the user stays on it, with
                // an explanatory sheet on top.
                if (emulator) {
                    val screenType: ScanForPointsBottomSheet.ScanForPointsBottomSheetType =
                        ScanForPointsBottomSheet.ScanForPointsBottomSheetType.EMULATOR_DETECTED
                    val scanForPointsBottomSheet = ScanForPointsBottomSheet()
                    // The sheet reads its type from arguments under SCAN_FOR_POINTS_DIALOG_TYPE,
                    // so the key must match what the sheet expects.
                    scanForPointsBottomSheet.setArguments(
                        bundleOf(
                            Pair<String, ScanForPointsBottomSheet.ScanForPointsBottomSheetType>(
                                "SCAN_FOR_POINTS_DIALOG_TYPE",
                                screenType
                            )
                        )
                    )
                    // The sheet goes on the parent fragment manager, tagged by this fragment.
                    scanForPointsBottomSheet.show(fragment.getParentFragmentManager(), tagOf(fragment))
                } else {
                    // The guide is marked completed first. Then the host is finished and the map
                    // activity is started.
                    fragment.lazyService.value.setScanGuideCompleted(true)
                    val activity3: FragmentActivity? = fragment.getActivity()
                    if (activity3 != null) {
                        activity3.finish()
                    }
                    val context6: android.content.Context = fragment.requireContext()
                    val intent5 = android.content.Intent(
                        context6,
                        io.mivezo.app.scan.map.ScanForPointsMapActivity::class.java
                    )
                    context6.startActivity(intent5)
                }
            }
            23 -> {
                val activity4: QRScannerActivity = target as QRScannerActivity
                activity4.finish()
            }
            24 -> {
                val textInputLayout: TextInputLayout = target as TextInputLayout
                // The branch acts only when the layout has an EditText.
                val editText: EditText? = textInputLayout.getEditText()
                if (editText != null) {
                    val text: Editable? = editText.getText()
                    // Empty or blank text opens the drop-down, but only for a
                    // MaterialAutoCompleteTextView. A plain EditText left blank is unchanged.
                    if (text == null || text.isBlank()) {
                        var autoCompleteTextView: MaterialAutoCompleteTextView? = null
                        if (editText is MaterialAutoCompleteTextView) {
                            autoCompleteTextView = editText
                        }
                        if (autoCompleteTextView != null) {
                            autoCompleteTextView.showDropDown()
                        }
                    } else {
                        // Any other text is cleared, e.g. "abc" becomes "", so the next click
                        // opens the drop-down.
                        editText.setText("")
                    }
                }
            }
            25 -> {
                val bottomSheet2: BottomSheetDialogFragment = target as ConfirmDeletionBottomSheet
                // The result is set before dismissing. A listener registered for
                // CONFIRM_DELETE_ACCOUNT receives an empty bundle.
                bottomSheet2.setFragmentResult(
                    "CONFIRM_DELETE_ACCOUNT",
                    android.os.Bundle())
                bottomSheet2.dismiss()
            }
            26 -> {
                val fragment: DeleteAccountFragment = target as DeleteAccountFragment
                val context7: android.content.Context = fragment.requireContext()
                TermsActivity.Launcher.start(context7)
            }
            27 -> {
                val fragment: EmailUsSentFragment = target as EmailUsSentFragment
                val activity5: FragmentActivity? = fragment.getActivity()
                // Back runs only if the fragment is still attached to an activity.
                var dispatcher: OnBackPressedDispatcher? = null
                if (activity5 != null) {
                    dispatcher = activity5.onBackPressedDispatcher
                }
                if (dispatcher != null) {
                    dispatcher.onBackPressed()
                }
            }
            28 -> {
                val fragment: GiftCardDetailFragment = target as GiftCardDetailFragment
                val context8: android.content.Context = fragment.requireContext()
                AddCreditActivity.Launcher.start(context8)
            }
            else -> {
                // Any kind outside 0 to 28 lands here and expects a GiftCardSuccessFragment.
                val fragment: GiftCardSuccessFragment = target as GiftCardSuccessFragment
                val activity6: FragmentActivity? = fragment.getActivity()
                if (activity6 != null) {
                    activity6.finish()
                }
            }
        }
    }
}
