/*
 * Builds, once at class load, a shared encoder registry that maps three classes to their object
 * encoders, with a fallback encoder for any other type; subclasses expose one LogEvent.
 */
package app.core;

import com.google.firebase.messaging.reporting.MessagingClientEvent;

import java.util.HashMap;

public abstract class EncoderConfig {
    public static final EncoderRegistry2 ENCODER;

    // Registers an encoder for each generated message type.
    static {
        HashMap encoders = new HashMap<>();
        HashMap valueEncoders = new HashMap<>();
        // The fallback comes from the registry builder and handles types with no entry in either
        // map.
        FallbackEncoder fallbackEncoder = EncoderRegistry2.Builder.FALLBACK_ENCODER;
        encoders.put(EncoderConfig.class, EncoderConfigEncoder.INSTANCE);
        valueEncoders.remove(EncoderConfig.class);
        encoders.put(LogEvent.class, MessagingClientEventEncoder.INSTANCE);
        valueEncoders.remove(LogEvent.class);
        encoders.put(MessagingClientEvent.class, ClientEventEncoder.INSTANCE);
        valueEncoders.remove(MessagingClientEvent.class);
        // Both maps are copied into the registry, so the local maps are not shared with it.
        ENCODER = new EncoderRegistry2(new HashMap<>(encoders), new HashMap<>(valueEncoders), fallbackEncoder);
    }

    public abstract LogEvent getEvent();
}
