/*
 * Fills a ProcessViewHolder with resource strings for the current step of a Pakistan SMS switch
 * KYC process. Any other process type, including null, leaves the view untouched.
 */
package app.core;

import io.mivezo.app.R;
import io.mivezo.domain.kyc.model.KYCProcess;
import kotlin.jvm.internal.Intrinsics;

public final class KycProcessTextBinder {
    public final StringResolver textProvider;

    public KycProcessTextBinder(StringResolver textProvider) {
        Intrinsics.checkNotNullParameter(textProvider, "textProvider");
        this.textProvider = textProvider;
    }

    public final void bindProcessText(ProcessViewHolder view, KYCProcess.ImplementedKYCProcess process) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (process instanceof KYCProcess.ImplementedKYCProcess.PakistanSmsSwitchKYCProcess) {
            // Ordinal 0 sets the title plus the step-one subtitle and description. Ordinal 1 does
            // the same with the step-two texts. Ordinal 2 sets the title and the step-three
            // message only. Higher ordinals set nothing.
            int currentO = process.getCurrentStep().ordinal();
            if (currentO != 0) {
                if (currentO != 1) {
                    // This branch sets no subtitle or description, so any subtitle or description
                    // already on the view is not overwritten.
                    if (currentO == 2) {
                        view.setTitle(this.textProvider.getString(R.string.kyc_title));
                        view.setMessage(this.textProvider.getString(R.string.kyc_step3_message));
                        return;
                    }
                    return;
                }
                view.setTitle(this.textProvider.getString(R.string.kyc_title));
                view.setSubtitle(this.textProvider.getString(R.string.kyc_step2_subtitle));
                view.setDescription(this.textProvider.getString(R.string.kyc_step2_description));
                return;
            }
            view.setTitle(this.textProvider.getString(R.string.kyc_title));
            view.setSubtitle(this.textProvider.getString(R.string.kyc_step1_subtitle));
            view.setDescription(this.textProvider.getString(R.string.kyc_step1_description));
        }
    }
}
