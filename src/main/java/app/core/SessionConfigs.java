/*
 * Immutable holder for five nullable session settings; equals, hashCode and toString each cover
 * all five fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class SessionConfigs {

    public SessionConfigs(Boolean sessionEnabled,
                          Double samplingRate, Integer restartTimeout,
                          Integer cacheDuration,
                          Long cacheUpdatedTime) {
        this.sessionEnabled = sessionEnabled;
        this.samplingRate = samplingRate;
        this.restartTimeout = restartTimeout;
        this.cacheDuration = cacheDuration;
        this.cacheUpdatedTime = cacheUpdatedTime;
    }

    /**
     * Fields are compared one by one with Intrinsics.areEqual, which counts two nulls as equal, so
     * two configs with every field null are equal.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SessionConfigs)) {
            return false;
        }
        object = (SessionConfigs) object;
        Boolean otherEnabled = ((SessionConfigs) object).sessionEnabled;
        if (!Intrinsics.areEqual(this.sessionEnabled, otherEnabled)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.samplingRate, ((SessionConfigs) object).samplingRate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.restartTimeout, ((SessionConfigs) object).restartTimeout)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cacheDuration, ((SessionConfigs) object).cacheDuration)) {
            return false;
        }
        return Intrinsics.areEqual(this.cacheUpdatedTime, ((SessionConfigs) object).cacheUpdatedTime);
    }

    /**
     * Combines the field hashes with multiplier 31, and a null field adds 0. Example: with only
     * sessionEnabled set to true, Boolean.TRUE's hash 1231 times 31 to the fourth (923521) gives
     * 1136854351. With every field null the result is 0.
     */
    @Override
    public final int hashCode() {
        Boolean enabled = this.sessionEnabled;
        int enabledHash = enabled == null ? 0 : enabled.hashCode();
        Double rate = this.samplingRate;
        int rateHash = rate == null ? 0 : rate.hashCode();
        Integer value = this.restartTimeout;
        int timeoutHash = value == null ? 0 : value.hashCode();
        value = this.cacheDuration;
        int durationHash = value == null ? 0 : value.hashCode();
        Long updatedTime = this.cacheUpdatedTime;
        int updatedHash = updatedTime == null ? 0 : updatedTime.hashCode();
        return (((enabledHash * 31 + rateHash) * 31 + timeoutHash) * 31 + durationHash) * 31 + updatedHash;
    }

    /**
     * Two labels differ from the field names: samplingRate prints as sessionSamplingRate and
     * restartTimeout as sessionRestartTimeout.
     */
    @Override
    public final String toString() {
        return "SessionConfigs(sessionEnabled=" + this.sessionEnabled + ", " + "sessionSamplingRate=" + this.samplingRate + ", " + "sessionRestartTimeout=" + this.restartTimeout + ", " + "cacheDuration=" + this.cacheDuration + ", " + "cacheUpdatedTime=" + this.cacheUpdatedTime + ')';
    }


    /**
     * Every field is a boxed type that may be null, so any setting can be absent, and the
     * constructor fills in no default.
     */
    public final Long cacheUpdatedTime;
    public final Integer cacheDuration;
    public final Integer restartTimeout;
    public final Double samplingRate;
    public final Boolean sessionEnabled;
}
