/*
 * Reads a slash-separated list of feature names from the FEATURE_SETTINGS settings store and turns
 * it into FeatureKeys enum constants. Names that are not constants are dropped, and the rest keep
 * their stored order.
 */
package app.core;

import io.mivezo.data.config.remote.model.FeatureKeys;

import java.util.ArrayList;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

import com.russhwolf.settings.Settings;

public final class FeatureKeysLoader {

    public final Settings settings;

    public FeatureKeysLoader(Settings.Factory settingsFactory) {
        settings = settingsFactory.create("FEATURE_SETTINGS");
    }

    public final ArrayList<FeatureKeys> loadFeatures() {
        // When FEATURES_KEY has never been set this is null, and the method returns null rather
        // than an empty list.
        String features = settings.getStringOrNull("FEATURES_KEY");
        ArrayList<FeatureKeys> result = null;

        if (features != null) {
            // Splits on "/" with case-sensitive matching and limit 0, meaning no limit. For
            // example, "X/Y" gives ["X", "Y"], and each part is then looked up separately.
            Iterable parts = (Iterable) StringsKt.split(features, new String[]{"/"}, false, 0);
            result = new ArrayList<>();
            for (String item : (Iterable<String>) parts) {
                Object featureKey;
                try {
                    featureKey = FeatureKeys.valueOf(item);
                } catch (Throwable th) {
                    // Enum valueOf throws IllegalArgumentException for a name with no matching
                    // constant; the failure is captured instead of propagating.
                    featureKey = ResultKt.createFailure(th);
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
