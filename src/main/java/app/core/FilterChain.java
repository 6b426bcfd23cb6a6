/*
 * Runs an event envelope through two groups of filter callbacks held in TreeMaps, so each group
 * runs in ascending key order. Primary filters run first and may change the event. A copy of the
 * event is taken before each primary filter, and it replaces the event when that filter reports
 * status 2 or gives no usable result. Secondary filters run afterwards with the same argument.
 */
package app.core;

import java.util.Collections;
import java.util.Set;
import java.util.TreeMap;

public final class FilterChain {

    public final TreeMap primaryFilters = new TreeMap();

    public final TreeMap secondaryFilters = new TreeMap();

    public final void applyFilters(EvaluationContext evaluationContext, EventEnvelope envelope) {
        // A single wrapper around the envelope is built once and passed to every filter in both
        // loops.
        EnvelopeValue argument = new EnvelopeValue(envelope);
        TreeMap treeMap = this.primaryFilters;
        for (Integer num : (Set<Integer>) treeMap.keySet()) {
            // The clone must be taken before the filter runs so it still holds the earlier state.
            // For example, with keys 5 and 2, filter 2 runs first; if it yields status 2, its
            // changes are dropped before filter 5 runs.
            AnalyticsEvent snapshot = ((AnalyticsEvent) envelope.event).clone();
            EvaluationValue result = ((FilterCallback) treeMap.get(num)).evaluate(evaluationContext, Collections.singletonList(argument));
            // A result that is not an ObjectValue is treated as status -1.
            int status = result instanceof ObjectValue ? ResultUnwrapper.toStatus(result.rawValue()) : -1;
            // On status 2 or an unusable result the event copy taken before this filter is put back.
            if (status == 2 || status == -1) {
                envelope.event = snapshot;
            }
        }
        TreeMap treeMap2 = this.secondaryFilters;
        for (Integer num2 : (Set<Integer>) treeMap2.keySet()) {
            EvaluationValue result2 = ((FilterCallback) treeMap2.get(num2)).evaluate(evaluationContext, Collections.singletonList(argument));
            if (result2 instanceof ObjectValue) {
                ResultUnwrapper.toStatus(result2.rawValue());
            }
        }
    }
}
