/*
 * Collects the data layer's Koin modules into one list in a fixed order. The isDebug flag reaches
 * only the HTTP client module and the wallet module. The other entries are read from their holders
 * or getters unchanged.
 */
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

import java.util.Arrays;
import java.util.List;
import app.core.ViewExtensions;
import app.core.CameraPreconditions;

import io.ktor.client.engine.HttpClientEngineFactory;
import io.ktor.client.engine.okhttp.OkHttp;
import org.koin.core.module.Module;

/**
 * A static factory only; it holds no instance state.
 */
public final class DataModules {

    /**
     * Builds a new array on every call. The HTTP client module is created here with the OkHttp
     * engine and the engine configuration from ClientDefaults, so switching engines means changing
     * this call.
     */
    public final static List<Module> createDataModules(final boolean isDebug) {
        // Most entries are lazy holders, and getValue forces each one to be created during this
        // call. The mobile money module and the two built modules are used as they are.
        // Until each part's data module compiles, its entry stays commented out and comes back with
        // its part.
        final Module [] modules = {
            AndroidDatabaseModuleKt.getDatabaseDriverModule(),
            DataModuleKt.httpClientModule(isDebug, (HttpClientEngineFactory) OkHttp.INSTANCE, ClientDefaults.provideEngineConfig()),
            SettingsModuleKt.getLocalStorageModule(),
            SecureModuleKt.getSecureModule(),
            SettingsModuleKt.getSettingsModule(),
            CustodyModuleKt.getCustodyDataModule(),
            (Module) CreditDataModuleKt.getCreditDataModule().getValue(),
            DIDCommPluginModuleKt.getDidCommPluginModule(),
            DatabaseModuleKt.getDatabaseModule(),
            ProfileDataModuleKt.getProfileDataModule(),
            DidDataModuleKt.getDidDataModule(),
            ConfigDataModuleKt.getConfigDataModule().getValue(),
            (Module) FreshchatDataModuleKt.getFreshchatDataModule(),
            MobileMoneyDataModuleKt.getMobileMoneyDataModule(),
            KycDataModuleKt.getFullNameDataModule(),
            NetworkDataModuleKt.getNetworkDataModule(),
            EmailDataModuleKt.getEmailDataModule().getValue(),
            EmailUsDataModuleKt.getEmailUsDataModule().getValue(),
            HomeDataModuleKt.getHomeDataModule(),
            BreathNodeDataModuleKt.getBreathNodeDataModule(),
            CardanoWalletModuleKt.createWalletModule(isDebug),
            ShopDataModuleKt.getShopDataModule(),
            MobileModuleKt.getMobileModule(),
            ScanForPointsModuleKt.getScanForPointsModule()
        };
        // Arrays.asList wraps the array without copying it, so the list has a fixed size: add or
        // remove throws UnsupportedOperationException. The modules keep the order written above.
        return Arrays.asList(modules);
    }

}
