/*
 * Enum of 35 screen names with no fields or methods; adding or reordering constants changes their
 * ordinal() values and compareTo order.
 */
package io.mivezo.common.app.analytics;

public enum Screen {
    Home,
    Data,
    DataBundles,
    BuyDataBundle,
    Credit,
    Profile,
    NameRegistration,
    AddMobileMoney,
    CreationSSAPassphrase,
    EmailUsSettings,
    SetEmailSettings,
    LockScreen,
    GiftCards,
    Shop,
    Wallet,
    AlchemyPay,
    BuyCrypto,
    RecoverAccount,
    WifiConfig,
    EsimsListing,
    EsimDetail,
    Language,
    Intro,
    Login,
    LoginSSA,
    Register,
    RegisterSSA,
    RecoverSSA,
    RecoverSSAPaperWallet,
    Biometrics,
    FAQs,
    LiveChat,
    Scan,
    ESimInstallation,
    PurchasedESims;
}
