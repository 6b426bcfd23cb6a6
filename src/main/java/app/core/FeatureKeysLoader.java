package app.core;

import io.mivezo.data.config.remote.model.FeatureKeys;

import java.util.ArrayList;

import kotlin.Result;

public final class FeatureKeysLoader {

    public final SettingsStore settings;

    public FeatureKeysLoader(SettingsStore.Factory settingsFactory) {
        settings = settingsFactory.create("FEATURE_SETTINGS");
    }

    /**
     * Returns null when nothing is stored under FEATURES_KEY. Otherwise it returns a list of the
     * recognised keys in stored order, which may be empty.
     */
    public final ArrayList loadFeatures() {
        String features = settings.getString("FEATURES_KEY");
        ArrayList<FeatureKeys> result = null;

        if (features != null) {
            Iterable parts = (Iterable) kotlin.text.a.f0(features, new String[]{"/"});
            result = new ArrayList<>();
            for (String item : (Iterable<String>) parts) {
                Object featureKey;
                try {
                    // valueOf needs the exact constant name, so a part with different case or
                    // stray spaces throws and is dropped below.
                    featureKey = FeatureKeys.valueOf(item);
                } catch (Throwable th) {
                    featureKey = ResultSupport.createFailure(th);
                }
                // unknown keys are skipped
                if (featureKey instanceof Result.Failure) {
                    featureKey = null;
                }
                FeatureKeys key = (FeatureKeys) featureKey;
                if (key != null) {
                    result.add(key);
                }
            }
        }

        return result;
    }
}
