/*
 * Stored device settings and session state, mostly as getter and setter pairs over single values.
 * Login and country can also be observed as flows. Several flags have setters that take no value:
 * calling one only marks the flag as set, and the matching is… method reads it back.
 */
package app.core;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The device's settings and session state: onboarding, language, login, profile names, country and
 * scan settings. UserSettingsStore keeps them in the app's settings storage.
 */
public interface DeviceRepository {
    void setBreathnodeCountryCode(String str);
    void setIntroCompleted(boolean z);
    void hideHomeInfo();
    int getDeclinedLocationRequests();
    /**
     * A mutable flow, so holders can both observe login state and push changes into it. The
     * country code below is exposed only as a read-only StateFlow.
     */
    MutableStateFlow<Boolean> getLoggedInState();
    String getCountryCode();
    boolean isUserLoggedIn();
    void setScanGuideCompleted(boolean z);
    void setFirstName(String str);
    boolean isCryptoHidden();
    String getFirstName();
    void setLastUpdateRequest(long time);
    void setCountryCode(String str);
    void setDeclinedLocationRequests(int value);
    void setLastForegroundTime(long time);
    void setLastName(String str);
    void setUserEmail(String str);
    void setUserName(String str);
    void setUserEmailVerifiedAt(String str);
    void setStoredNetworkId(int networkId);
    boolean isBiometricsActivated();
    String getUserName();
    void setCryptoHidden(boolean z);
    void setBiometricsActivated(boolean z);
    /**
     * Takes no argument; it only marks the default language as set, which isDefaultLanguageSet
     * then reports.
     */
    void setDefaultLanguageSet();
    boolean isHomeInfoHidden();
    boolean isScanGuideCompleted();
    boolean isDefaultLanguageSet();
    /**
     * Takes no argument; isUserLoggedIn and getLoggedInState are the readers of login state.
     */
    void setLoggedIn();
    boolean isSessionExpired();
    String getUserEmail();
    StateFlow<String> getCountryCodeState();
    long getLastUpdateRequest();
    boolean isIntroCompleted();
    ScanSettings2 getScanSettings();
    /**
     * removeAll picks between two levels of clearing the stored values.
     */
    void clear(boolean removeAll);
    void setScanSettings(ScanSettings2 value);
    boolean isUserCountrySelected();
    /**
     * Takes no argument; it only marks a country as chosen, which isUserCountrySelected reports.
     */
    void setUserCountrySelected();
    String getUserEmailVerifiedAt();
    String getLastName();
}
