/*
 * Defines player error types, each pairing a close-reason category with a numeric error value,
 * plus a lookup from that value back to the type. The static initializer walks the constants in
 * declaration order and stores them in typeByValue keyed by the boxed value. Companion.fromInt
 * reads that map, so a value not listed among the constants yields null rather than an exception.
 * Every listed value is distinct, so each key maps to exactly one constant.
 */
package com.bralatro.mcc.api.videostreammonitoring;

import java.util.LinkedHashMap;
import app.core.CharArrayStringKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Most constants take their category from ErrorCodesKt getters. SOURCE_OPEN_TIMEOUT,
 * DATA_INACTIVITY_TIMEOUT and ERROR_NETWORK_PROTOCOL pass the literal 3 instead.
 */
public enum Type {
    NONE(ErrorCodesKt.getPLAYER_CLOSE_REASON_QUIT(), 0),
    HAS_NO_EFFECT(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 1),
    INVALID_PARAMETER(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 2),
    INVALID_STATE(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 4),
    INVALID_MEDIA(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 7),
    NOT_SUPPORT_AUDIO_CODEC(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 9),
    NOT_SUPPORT_VIDEO_CODEC(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 10),
    NOT_SUPPORT_VIDEO_RESOLUTION(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 11),
    NOT_SUPPORT_MEDIA(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 12),
    CODEC_DECODING_ERROR(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 14),
    UNKNOWN(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 23),
    NOT_SUPPORT_TO_SEEK(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 24),
    NOT_SUPPORT_TEXT(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 30),
    SOURCE_OPEN_TIMEOUT(3, 35),
    DATA_INACTIVITY_TIMEOUT(3, 38),
    ERROR_NETWORK_PROTOCOL(3, 41),
    ERROR_MEDIA_NOT_FOUND(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 42),
    DRM_DECRYPT_FAILED(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 43),
    DRM_INIT_FAILED(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 44),
    DRM_INSUFFICIENT_HDCP_LEVEL(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 45),
    DRM_NOT_SUPPORT_HDCP(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 46),
    ERROR_INVALID_URL(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 65537),
    ERROR_INVALID_RESPONSE(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 65538),
    ERROR_CONTENTINFO_PARSING_FAIL(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 65539),
    ERROR_NET_CONNECTION_CLOSED(ErrorCodesKt.getPLAYER_CLOSE_REASON_NETWORK_ERROR(), 65546),
    ERROR_NET_REQUEST_TIMEOUT(ErrorCodesKt.getPLAYER_CLOSE_REASON_NETWORK_ERROR(), 65549),
    ERROR_INVALID_SERVER_STATUSCODE(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 131072),
    ERROR_DISABLED_MEDIA(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 65552),
    ERROR_AES_KEY_RECV_FAIL(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 65553),
    HTTPDOWNLOADER_ERROR_FAIL(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 1048577),
    HTTPDOWNLOADER_ERROR_UNINIT_ERROR(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 1048578),
    HTTPDOWNLOADER_ERROR_INVALID_PARAMETER(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 1048579),
    HTTPDOWNLOADER_ERROR_MEMORY_FAIL(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 1048580),
    HTTPDOWNLOADER_ERROR_SYSTEM_FAIL(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 1048581),
    HTTPDOWNLOADER_ERROR_WRITE_FAIL(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 1048582),
    HTTPDOWNLOADER_ERROR_HAS_NO_EFFEECT(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 1048583),
    HTTPDOWNLOADER_ERROR_EVENT_FULL(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 1048585),
    HTTPDOWNLOADER_ERROR_NETWORK(ErrorCodesKt.getPLAYER_CLOSE_REASON_NETWORK_ERROR(), 1179648),
    HTTPDOWNLOADER_ERROR_NETWORK_RECV_FAIL(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 1179649),
    HTTPDOWNLOADER_ERROR_NETWORK_INVALID_RESPONSE(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 1179650),
    HTTPDOWNLOADER_ERROR_PARSE_URL(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 1179651),
    HTTPDOWNLOADER_ERROR_ALREADY_DOWNLOADED(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 1245184),
    UNSUPPORTED_SDK_FEATURE(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 1879048193),
    /**
     * From here on the values are long literals because they exceed Integer.MAX_VALUE
     * (2147483647); 2147483661L is 14 above it. This is why value is a long field and the map keys
     * are Long.
     */
    PLAYER_ERROR_INVALID_SDK(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 2147483661L),
    PLAYER_ERROR_INIT(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 2147483665L),
    PLAYER_ERROR_NOT_ACTIVATED_APP_ID(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 2147483666L),
    PLAYER_ERROR_TIME_LOCKED(ErrorCodesKt.getPLAYER_CLOSE_REASON_OTHER(), 2147483808L);
    
    /**
     * The close-reason category, read through getCategory. The value field has no getter, so
     * outside this enum it is reachable only as a key of typeByValue.
     */
    private final int category;
    private final long value;
    public static final Companion Companion = new Companion(null);
    /**
     * A raw map from Long to Type whose iteration order follows declaration order, because the
     * constants are inserted in that order.
     */
    public static final LinkedHashMap typeByValue;

    // Maps each error value to its type
    static {
        Type[] values;
        int capacity;
        int initialCapacity;
        values = values();
        // Sizes the map for all constants up front so the puts below do not trigger a resize. With
        // 47 constants the computed capacity is already above 16, so the floor of 16 only matters
        // for a much smaller enum.
        capacity = kotlin.collections.MapsKt.mapCapacity(values.length);
        initialCapacity = capacity >= 16 ? capacity : 16;
        LinkedHashMap linkedHashMap = new LinkedHashMap(initialCapacity);
        for (Type type : values) {
            // Keys must be boxed Long. fromInt also boxes with Long.valueOf, and Long.equals
            // rejects an Integer, so a lookup keyed by an Integer would miss every entry.
            linkedHashMap.put(Long.valueOf(type.value), type);
        }
        typeByValue = linkedHashMap;
    }

    Type(int category, long value) {
        this.value = value;
        this.category = category;
    }

    public final int getCategory() {
        return this.category;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Takes a long so that values above the int range, such as 2147483808, can be found. For
         * example, fromInt(65546) returns ERROR_NET_CONNECTION_CLOSED, while fromInt(3) returns
         * null because no constant has value 3.
         */
        public final Type fromInt(long value) {
            return (Type) Type.typeByValue.get(Long.valueOf(value));
        }
    }
}
