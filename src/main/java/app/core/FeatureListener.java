package app.core;

import io.mivezo.domain.config.model.Feature;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Holds the features that the app's configuration enables: the config repository hands it each
 * new list, and screens ask it whether a feature is on or observe the list.
 */
public interface FeatureListener {
    boolean isFeatureEnabled(Feature feature);

    void onFeaturesChanged(List<Feature> features);

    StateFlow<List<Feature>> observeFeatures();
}
