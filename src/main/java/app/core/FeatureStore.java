package app.core;

import io.mivezo.domain.config.model.Feature;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Process-wide store. Every feature reads as disabled until onFeaturesChanged runs, because the flow
 * starts with an empty list.
 */
public final class FeatureStore implements FeatureListener {
    public static final MutableStateFlow<List<Feature>> features;
    public static final FeatureStore INSTANCE = new FeatureStore();

    static {
        features = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
    }

    @Override
    public final boolean isFeatureEnabled(Feature feature) {
        return features.getValue().contains(feature);
    }

    @Override
    public final void onFeaturesChanged(List arrayList) {
        MutableStateFlow stateFlowImpl = features;
        // Replaces the whole list; collectors of features see the new value.
        stateFlowImpl.setValue(arrayList);
    }

    @Override
    public final MutableStateFlow observeFeatures() {
        return features;
    }
}
