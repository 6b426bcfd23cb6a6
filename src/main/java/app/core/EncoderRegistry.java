/*
 * At class load, builds one shared encoder configuration that maps seven classes to their encoder
 * singletons, together with an empty second map and the builder's fallback encoder. Subclasses
 * supply a clock snapshot through getClock.
 */
package app.core;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.HashMap;

public abstract class EncoderRegistry {
    public static final EncoderRegistry2 ENCODER_CONFIG;

    static {
        HashMap map = new HashMap<>();
        HashMap map2 = new HashMap<>();
        ValueEncoder fallbackEncoder = EncoderRegistry2.Builder.FALLBACK_ENCODER;
        map.put(EncoderRegistry.class, EncoderRegistryEncoder.INSTANCE);
        // Each class is removed from the second map right after going into the first, so a class
        // sits in at most one map; here the second stays empty.
        map2.remove(EncoderRegistry.class);
        map.put(ClockSnapshot.class, ClockSnapshotEncoder.INSTANCE);
        map2.remove(ClockSnapshot.class);
        map.put(LongPair.class, LongPairEncoder.INSTANCE);
        map2.remove(LongPair.class);
        map.put(MetricsEntry.class, LogEventEncoder.INSTANCE);
        map2.remove(MetricsEntry.class);
        map.put(LogEventDropped.class, LogEventDroppedEncoder.INSTANCE);
        map2.remove(LogEventDropped.class);
        map.put(StoreHolder.class, StoreHolderEncoder.INSTANCE);
        map2.remove(StoreHolder.class);
        map.put(MetricsRecord.class, MetricsRecordEncoder.INSTANCE);
        map2.remove(MetricsRecord.class);
        ENCODER_CONFIG = new EncoderRegistry2(new HashMap<>(map), new HashMap<>(map2), fallbackEncoder);
    }

    public abstract ClockSnapshot getClock();
}
