/*
 * Singleton that holds the current feature list in a state flow, which starts as an empty list.
 * setFeatures replaces the whole list, observers read it through getFeatures, and isFeatureEnabled
 * passes whatever list is current at call time, with the feature, to CameraPreconditions.contains.
 */
package app.core;

import io.mivezo.domain.config.model.Feature;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.StateFlowImpl;

public final class FeatureStore implements FeatureListener {
    public static final StateFlowImpl features;
    public static final FeatureStore INSTANCE = new FeatureStore();

    static {
        features = CameraPreconditions.stateFlowOf(EmptyList.INSTANCE);
    }

    @Override
    public final boolean isFeatureEnabled(Feature feature) {
        return CameraPreconditions.contains((List) features.getValue(), feature);
    }

    @Override
    public final void setFeatures(ArrayList arrayList) {
        StateFlowImpl stateFlowImpl = features;
        stateFlowImpl.setValue(arrayList);
    }

    @Override
    public final StateFlowImpl getFeatures() {
        return features;
    }
}
