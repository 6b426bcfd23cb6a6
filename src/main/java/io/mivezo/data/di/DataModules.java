package io.mivezo.data.di;

import io.mivezo.data.breathnode.di.BreathNodeDataModuleKt;
import io.mivezo.data.config.di.ConfigDataModuleKt;
import io.mivezo.data.credit.di.CreditDataModuleKt;
import io.mivezo.data.custody.di.CustodyModuleKt;
import io.mivezo.data.database.di.AndroidDatabaseModuleKt;
import io.mivezo.data.database.di.DatabaseModuleKt;
import io.mivezo.data.did.di.DidDataModuleKt;
import io.mivezo.data.email.di.EmailDataModuleKt;
import io.mivezo.data.emailus.di.EmailUsDataModuleKt;
import io.mivezo.data.freshchat.di.FreshchatDataModuleKt;
import io.mivezo.data.home.di.HomeDataModuleKt;
import io.mivezo.data.kyc.di.KycDataModuleKt;
import io.mivezo.data.mobile.di.MobileModuleKt;
import io.mivezo.data.mobilemoney.di.MobileMoneyDataModuleKt;
import io.mivezo.data.network.di.NetworkDataModuleKt;
import io.mivezo.data.profile.di.ProfileDataModuleKt;
import io.mivezo.data.remote.ClientDefaults;
import io.mivezo.data.remote.didcomm.di.DIDCommPluginModuleKt;
import io.mivezo.data.scan.di.ScanForPointsModuleKt;
import io.mivezo.data.secure.di.SecureModuleKt;
import io.mivezo.data.settings.di.SettingsModuleKt;
import io.mivezo.data.shop.di.ShopDataModuleKt;
import io.mivezo.data.wallet.di.CardanoWalletModuleKt;

import java.util.List;

import app.core.AppUtils;
import app.core.BeanRegistry;
import app.core.CameraPreconditions;
import app.core.ViewExtensions;

/**
 * Collects every data-layer dependency module into one list.
 */
public final class DataModules {

    /**
     * isDebug reaches only the HTTP client module and the wallet module. The other entries do not
     * depend on it.
     */
    public final static List<BeanRegistry> createDataModules(final boolean isDebug) {
        // Most entries are lazy holders, and getValue forces each one to be created during this
        // call. The mobile money module and the two built modules are used as they are.
        final BeanRegistry [] modules = {
            (BeanRegistry) AndroidDatabaseModuleKt.androidDatabaseModule.getValue(),
            CameraPreconditions.module(new DataModuleKt$httpClientModule$1(isDebug, AppUtils.INSTANCE, ClientDefaults.defaultConfig())),
            (BeanRegistry) SettingsModuleKt.localStorageModule.getValue(),
            (BeanRegistry) SecureModuleKt.secureModule.getValue(),
            (BeanRegistry) SettingsModuleKt.settingsModule.getValue(),
            (BeanRegistry) CustodyModuleKt.custodyDataModule.getValue(),
            (BeanRegistry) CreditDataModuleKt.creditDataModule.getValue(),
            (BeanRegistry) DIDCommPluginModuleKt.module.getValue(),
            (BeanRegistry) DatabaseModuleKt.databaseModule.getValue(),
            (BeanRegistry) ProfileDataModuleKt.profileDataModule.getValue(),
            (BeanRegistry) DidDataModuleKt.didDataModule.getValue(),
            (BeanRegistry) ConfigDataModuleKt.configDataModule.getValue(),
            (BeanRegistry) FreshchatDataModuleKt.freshchatDataModule.getValue(),
            MobileMoneyDataModuleKt.mobileMoneyDataModule,
            (BeanRegistry) KycDataModuleKt.kycDataModule.getValue(),
            (BeanRegistry) NetworkDataModuleKt.networkDataModule.getValue(),
            (BeanRegistry) EmailDataModuleKt.emailDataModule.getValue(),
            (BeanRegistry) EmailUsDataModuleKt.emailUsDataModule.getValue(),
            (BeanRegistry) HomeDataModuleKt.homeDataModule.getValue(),
            (BeanRegistry) BreathNodeDataModuleKt.breathNodeDataModule.getValue(),
            CardanoWalletModuleKt.createWalletModule(isDebug),
            (BeanRegistry) ShopDataModuleKt.shopDataModule.getValue(),
            (BeanRegistry) MobileModuleKt.mobileModule.getValue(),
            (BeanRegistry) ScanForPointsModuleKt.scanForPointsModule.getValue()
        };
        // Returns the modules as a list, in the same order as the array.
        return ViewExtensions.asList(modules);
    }

}
