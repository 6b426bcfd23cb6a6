/*
 * Stores the user's account, onboarding, scan and session settings as key-value pairs in one
 * Settings store created under the name SETTINGS_STORAGE. Login state and country code are also
 * mirrored into state flows so observers see changes, while every other value is read fresh from
 * the store on each call. Scan settings are saved as three enum names and rebuilt according to the
 * saved mode, and clear() can wipe the store while keeping onboarding progress and the country.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import io.mivezo.domain.scan.model.Duration;
import io.mivezo.domain.scan.model.HeartbeatInterval;
import io.mivezo.domain.scan.model.ScanMode;

import com.russhwolf.settings.Settings;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class UserSettingsStore implements DeviceRepository {
    public final MutableStateFlow<String> countryCodeFlow;
    public final MutableStateFlow<Boolean> loggedInFlow;
    public final Settings preferences;

    public UserSettingsStore(Settings.Factory factory) {
        // The store must exist before the flows below, because both start from values read out of
        // it.
        this.preferences = factory.create("SETTINGS_STORAGE");
        // Seeded once here; within this class only setLoggedIn and setCountryCode update the flows
        // afterwards, alongside their stored keys.
        this.loggedInFlow = CameraPreconditions.newStateFlow(Boolean.valueOf(isUserLoggedIn()));
        this.countryCodeFlow = CameraPreconditions.newStateFlow(getCountryCode());
    }

    @Override
    public void setBreathnodeCountryCode(String str) {
        // Kept apart from COUNTRY_CODE; clear() restores the country from this key instead when
        // the user country is marked as selected.
        this.preferences.putString("BREATHNODE_COUNTRY_CODE", str);
    }

    @Override
    public void setIntroCompleted(boolean z) {
        this.preferences.putBoolean("IS_INTRO_COMPLETED", z);
    }

    @Override
    public void hideHomeInfo() {
        this.preferences.putBoolean("HIDE_SCAN_TO_EARN_HOME_INFO", true);
    }

    @Override
    public int getDeclinedLocationRequests() {
        // Returns 0 when no count has been stored.
        return this.preferences.getInt("SCAN_TO_EARN_DECLINED_LOCATION_REQUESTS", 0);
    }

    @Override
    public MutableStateFlow<Boolean> getLoggedInState() {
        // Returned as the mutable flow itself, so holders can also set its value.
        return this.loggedInFlow;
    }

    @Override
    public String getCountryCode() {
        return this.preferences.getStringOrNull("COUNTRY_CODE");
    }

    @Override
    public boolean isUserLoggedIn() {
        return this.preferences.getBoolean("IS_USER_LOGGED_IN", false);
    }

    @Override
    public void setScanGuideCompleted(boolean z) {
        this.preferences.putBoolean("SCAN_FOR_POINTS_GUIDE_COMPLETED", z);
    }

    @Override
    public void setFirstName(String str) {
        // Null is ignored and the previous value kept; the same holds for last name, email and
        // email verification time.
        if (str != null) {
            this.preferences.putString("FIRSTNAME", str);
        }
    }

    @Override
    public boolean isCryptoHidden() {
        return this.preferences.getBoolean("HIDE_CRYPTO", false);
    }

    @Override
    public String getFirstName() {
        return this.preferences.getStringOrNull("FIRSTNAME");
    }

    @Override
    public void setLastUpdateRequest(long time) {
        this.preferences.putLong("LAST_UPDATE_REQUEST", time);
    }

    @Override
    public void setCountryCode(String str) {
        if (str != null) {
            // Null is skipped, so neither the flow nor the stored code changes; otherwise the flow
            // is updated before the value is written.
            this.countryCodeFlow.setValue(str);
            this.preferences.putString("COUNTRY_CODE", str);
        }
    }

    @Override
    public void setDeclinedLocationRequests(int value) {
        this.preferences.putInt("SCAN_TO_EARN_DECLINED_LOCATION_REQUESTS", value);
    }

    @Override
    public void setLastForegroundTime(long time) {
        this.preferences.putLong("LAST_TIME_ON_FOREGROUND", time);
    }

    @Override
    public void setLastName(String str) {
        if (str != null) {
            this.preferences.putString("LASTNAME", str);
        }
    }

    @Override
    public void setUserEmail(String str) {
        if (str != null) {
            this.preferences.putString("USER_EMAIL", str);
        }
    }

    @Override
    public void setUserName(String str) {
        this.preferences.putString("USER_NAME", str);
    }

    @Override
    public void setUserEmailVerifiedAt(String str) {
        if (str != null) {
            this.preferences.putString("USER_EMAIL_VERIFIED_AT", str);
        }
    }

    @Override
    public void setStoredNetworkId(int networkId) {
        this.preferences.putInt("STORED_NETWORK_ID", networkId);
    }

    @Override
    public boolean isBiometricsActivated() {
        return this.preferences.getBoolean("BIOMETRICS_ACTIVATED", false);
    }

    @Override
    public String getUserName() {
        return this.preferences.getStringOrNull("USER_NAME");
    }

    @Override
    public void setCryptoHidden(boolean z) {
        this.preferences.putBoolean("HIDE_CRYPTO", z);
    }

    @Override
    public void setBiometricsActivated(boolean z) {
        this.preferences.putBoolean("BIOMETRICS_ACTIVATED", z);
    }

    @Override
    public void setDefaultLanguageSet() {
        this.preferences.putBoolean("DEFAULT_LANGUAGE_SET", true);
    }

    @Override
    public final boolean isHomeInfoHidden() {
        return this.preferences.getBoolean("HIDE_SCAN_TO_EARN_HOME_INFO", false);
    }

    @Override
    public boolean isScanGuideCompleted() {
        return this.preferences.getBoolean("SCAN_FOR_POINTS_GUIDE_COMPLETED", false);
    }

    @Override
    public boolean isDefaultLanguageSet() {
        return this.preferences.getBoolean("DEFAULT_LANGUAGE_SET", false);
    }

    @Override
    public void setLoggedIn() {
        this.loggedInFlow.setValue(Boolean.TRUE);
        this.preferences.putBoolean("IS_USER_LOGGED_IN", true);
    }

    @Override
    public boolean isSessionExpired() {
        // Expired only when logged in and more than 180000 ms (three minutes) have passed since
        // LAST_TIME_ON_FOREGROUND: 200000 ms later is expired, exactly 180000 ms later is not;
        // with no time stored the gap counts from 0.
        return isUserLoggedIn() && System.currentTimeMillis() - this.preferences.getLong("LAST_TIME_ON_FOREGROUND", 0L) > 180000;
    }

    @Override
    public String getUserEmail() {
        return this.preferences.getStringOrNull("USER_EMAIL");
    }

    @Override
    public StateFlow<String> getCountryCodeState() {
        // Callers get the flow typed as a StateFlow rather than the mutable field.
        return CameraPreconditions.readOnly(this.countryCodeFlow);
    }

    @Override
    public long getLastUpdateRequest() {
        return this.preferences.getLong("LAST_UPDATE_REQUEST", 0L);
    }

    @Override
    public boolean isIntroCompleted() {
        return this.preferences.getBoolean("IS_INTRO_COMPLETED", false);
    }

    @Override
    public ScanSettings2 getScanSettings() {
        Settings preferences = this.preferences;
        // A missing mode reads as DEFAULT, and any value other than SMART or CUSTOM also yields
        // the defaults below.
        String mode = preferences.getString("SCAN_SETTINGS_MODE", "DEFAULT");
        ScanSettings2 defaults = new ScanSettings2(Duration.FIFTEEN_MINUTES, HeartbeatInterval.SIXTY_SECONDS, ScanMode.DEFAULT);
        if (Intrinsics.areEqual(mode, "SMART")) {
            // SMART reads only the stored duration and always uses the default heartbeat interval,
            // even if one is stored.
            String storedDuration = preferences.getStringOrNull("SCAN_SETTINGS_DURATION");
            // A missing entry falls back to the default constant's name before valueOf turns it
            // back into a constant.
            Duration duration = Duration.valueOf(storedDuration == null ? defaults.duration.name() : storedDuration);
            return new ScanSettings2(duration, defaults.heartbeatInterval, ScanMode.SMART);
        }
        if (Intrinsics.areEqual(mode, "CUSTOM")) {
            String storedDuration = preferences.getStringOrNull("SCAN_SETTINGS_DURATION");
            Duration duration = Duration.valueOf(storedDuration == null ? defaults.duration.name() : storedDuration);
            String storedInterval = preferences.getStringOrNull("SCAN_SETTINGS_HEARTBEAT_INTERVALS");
            HeartbeatInterval interval = HeartbeatInterval.valueOf(storedInterval == null
                    ? defaults.heartbeatInterval.name() : storedInterval);
            return new ScanSettings2(duration, interval, ScanMode.CUSTOM);
        }
        return defaults;
    }

    @Override
    public void clear(boolean removeAll) {
        // These values are read before the store is wiped, since clearing would erase them.
        boolean introCompleted = isIntroCompleted();
        boolean guideCompleted = isScanGuideCompleted();
        boolean countrySelected = isUserCountrySelected();
        Settings preferences = this.preferences;
        // The country to keep comes from BREATHNODE_COUNTRY_CODE when the user selected a country,
        // otherwise from COUNTRY_CODE; either may be null.
        String countryCode = countrySelected ? preferences.getStringOrNull("BREATHNODE_COUNTRY_CODE") : getCountryCode();
        // Wipes every key, including the login flag and IS_USER_COUNTRY_SELECTED; the in-memory
        // logged-in flow keeps its current value.
        preferences.clear();
        // Unless everything is to go, the onboarding state and the country survive
        if (!removeAll) {
            setIntroCompleted(introCompleted);
            setScanGuideCompleted(guideCompleted);
            // Restoring through setCountryCode also updates countryCodeFlow and writes
            // COUNTRY_CODE, even when the value came from the other key; a null country is
            // skipped.
            setCountryCode(countryCode);
        }
    }

    @Override
    public void setScanSettings(ScanSettings2 value) {
        Intrinsics.checkNotNullParameter(value, "value");
        String mode = value.mode.name();
        Settings preferences = this.preferences;
        // All three values are written for every mode, though getScanSettings ignores duration and
        // interval for DEFAULT and the interval for SMART.
        preferences.putString("SCAN_SETTINGS_MODE", mode);
        preferences.putString("SCAN_SETTINGS_DURATION", value.duration.name());
        preferences.putString("SCAN_SETTINGS_HEARTBEAT_INTERVALS", value.heartbeatInterval.name());
    }

    @Override
    public boolean isUserCountrySelected() {
        return this.preferences.getBoolean("IS_USER_COUNTRY_SELECTED", false);
    }

    @Override
    public void setUserCountrySelected() {
        this.preferences.putBoolean("IS_USER_COUNTRY_SELECTED", true);
    }

    @Override
    public String getUserEmailVerifiedAt() {
        return this.preferences.getStringOrNull("USER_EMAIL_VERIFIED_AT");
    }

    @Override
    public String getLastName() {
        return this.preferences.getStringOrNull("LASTNAME");
    }
}
