package app.core;

import io.mivezo.domain.kyc.model.KYCProcess;

public final class KycProcessTextBinder {
    public final TextProvider textProvider;

    public KycProcessTextBinder(TextProvider textProvider) {
        Checks.checkParameter(textProvider, "textProvider");
        this.textProvider = textProvider;
    }

    /**
     * Only the Pakistan SMS switch process sets any text; other processes leave the view
     * unchanged.
     */
    public final void bindProcessText(ProcessViewHolder view, KYCProcess.ImplementedKYCProcess process) {
        Checks.checkParameter(view, "view");
        if (process instanceof KYCProcess.ImplementedKYCProcess.PakistanSmsSwitchKYCProcess) {
            // Step ordinals 0 and 1 set title, subtitle and description; 2 sets title and message;
            // any other step changes nothing. Reordering the step enum changes which text is
            // shown.
            int currentO = process.getCurrentStep().ordinal();
            if (currentO != 0) {
                if (currentO != 1) {
                    if (currentO == 2) {
                        view.setTitle(this.textProvider.getString(AppStrings.kycTitle));
                        view.setMessage(this.textProvider.getString(AppStrings.kycStep3Message));
                        return;
                    }
                    return;
                }
                view.setTitle(this.textProvider.getString(AppStrings.kycTitle));
                view.setSubtitle(this.textProvider.getString(AppStrings.kycStep2Subtitle));
                view.setDescription(this.textProvider.getString(AppStrings.kycStep2Description));
                return;
            }
            view.setTitle(this.textProvider.getString(AppStrings.kycTitle));
            view.setSubtitle(this.textProvider.getString(AppStrings.kycStep1Subtitle));
            view.setDescription(this.textProvider.getString(AppStrings.kycStep1Description));
        }
    }
}
