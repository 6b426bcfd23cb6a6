/*
 * Wraps androidx biometric authentication limited to strong biometrics. The constructor fetches a
 * BiometricManager, and setup must run before authenticateOrEnroll: it creates the BiometricPrompt
 * bound to the activity and the main-thread executor, then fills promptInfo via buildPromptInfo,
 * and both fields stay null until then. authenticateOrEnroll then either sends the user to the
 * system enrolment screen or shows the prompt, while canAuthenticate lets callers check beforehand
 * whether either path is open. The prompt's text follows the BiometricsPromptType passed to setup.
 */
package io.mivezo.common.app.biometrics;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.mivezo.app.R;
import android.os.Build;
import android.text.TextUtils;

public final class BiometricsLogic {

    public final BiometricManager biometricManager;
    public BiometricPrompt prompt;
    public BiometricPrompt.PromptInfo promptInfo;

    public BiometricsLogic(final Context context) {
        this.biometricManager = BiometricManager.from(context);
    }

    public final void buildPromptInfo(final Context context, final BiometricsPromptType biometricPromptType) {
        String string2;
        String string = null;
        String title = null;
        // Every current constant has a case, so no present type reaches default; a null type
        // throws NullPointerException from the enum switch itself.
        switch (biometricPromptType) {
            case UNLOCK: {
                string = context.getString(R.string.biometric_login_title);
                string2 = context.getString(R.string.biometric_login_description);
                break;
            }
            case CONFIRM_TRANSACTION: {
                string = context.getString(R.string.confirm_transaction);
                string2 = context.getString(R.string.confirm_transaction_authenticate);
                break;
            }
            case VIEW_SEED_WORDS: {
                string = context.getString(R.string.seed_words_view_seed_words_authenticate_title);
                string2 = context.getString(R.string.seed_words_view_seed_words_authenticate);
                break;
            }
            case GENERATE_PAPER_WALLET: {
                string = context.getString(R.string.paper_wallet_generate_paper_wallet_authenticate_title);
                string2 = context.getString(R.string.paper_wallet_generate_paper_wallet_authenticate);
                break;
            }
            case RE_AUTHENTICATE: {
                string = context.getString(R.string.authenticate_using_biometric_credentials_title);
                string2 = context.getString(R.string.authenticate_using_biometric_credentials_subtitle);
                break;
            }
            default:
                string2 = null;
                break;
        }
        final String string3 = context.getString(R.string.cancel);
        // The variable string is reused here: the title moves into title and string takes the
        // cancel label, which becomes the negative button text.
        title = string;
        string = string3;
        // The builder requires a non-empty title and, as BIOMETRIC_STRONG (15) alone allows no
        // device credential, a non-empty negative text; it throws IllegalArgumentException
        // otherwise. Confirmation is required.
        this.promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setDescription(string2)
                .setNegativeButtonText(string)
                .setConfirmationRequired(true)
                .setAllowedAuthenticators(15)
                .build();
    }

    /**
     * Prepares the prompt of this purpose on the activity; the callback hears its outcome.
     */
    public final void setup(final FragmentActivity activity, final BiometricsPromptType type, final BiometricPrompt.AuthenticationCallback authenticationCallback) {
        // ContextCompat.getMainExecutor delivers the callback's events on the activity's main
        // thread.
        this.prompt = new BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), authenticationCallback);
        buildPromptInfo(activity, type);
    }

    /**
     * Shows the prompt that setup prepared, or, when no biometrics are enrolled yet, the system's
     * enrolment screen.
     */
    public final void authenticateOrEnroll(final FragmentActivity activity) {
        // Only the not-enrolled status opens enrolment; any other status, errors included, still
        // calls authenticate. In the ternary below, putExtra binds to the ACTION_BIOMETRIC_ENROLL
        // intent alone, so only API 30 and later pass the allowed authenticators.
        if (this.biometricManager.canAuthenticate(15) == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
            // The enrolment action is API 30's; older versions open fingerprint enrolment (API 28, 29) or the security settings.
            activity.startActivity(Build.VERSION.SDK_INT < 30
                    ? new Intent(Build.VERSION.SDK_INT < 28 ? Settings.ACTION_SECURITY_SETTINGS : Settings.ACTION_FINGERPRINT_ENROLL)
                    : new Intent(Settings.ACTION_BIOMETRIC_ENROLL)
                    .putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED, 15));
        } else {
            // Uses the prompt and promptInfo from the latest setup call.
            this.prompt.authenticate(this.promptInfo);
        }
    }

    /**
     * Returns true for BIOMETRIC_SUCCESS (0) and for BIOMETRIC_ERROR_NONE_ENROLLED (11), the
     * latter because authenticateOrEnroll handles it by opening enrolment; any other status, such
     * as missing hardware, gives false.
     */
    public final boolean canAuthenticate() {
        final int a = this.biometricManager.canAuthenticate(15);
        boolean b = true;
        if (a != 0) {
            if (a != 11) {
                b = false;
            }
        }
        return b;
    }

    /**
     * Selects which title and description strings buildPromptInfo puts on the prompt.
     */
    public enum BiometricsPromptType {
        UNLOCK,
        CONFIRM_TRANSACTION,
        VIEW_SEED_WORDS,
        GENERATE_PAPER_WALLET,
        RE_AUTHENTICATE;
    }
}
