/*
 * Serializes a LogEvent built from a shared ClientComponents into bytes, either as lenient JSON
 * text converted to UTF-8 (mode 0) or through a class-keyed adapter map into a byte stream (any
 * other mode). Each call first rewrites the shared LogConfig and installs a fresh BarcodeOptions
 * on the registry, so the event is built against the current mode. IOExceptions during writing are
 * swallowed, so a partially written result may be returned.
 */
package app.core;

import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public final class JsonLogEncoder implements LogPayloadEncoder {
    public final ClientComponents encoderRegistry;
    public final int encodingFlags;
    public LogConfig config = new LogConfig();

    public final byte[] toUtf8Bytes(int mode) {
        // isJsonMode is true only when mode ^ 1 equals 1: mode 0 gives 1 (true), mode 1 gives 0
        // and mode 2 gives 3 (both false).
        config.isJsonMode = 1 == (mode ^ 1);
        config.optionFlag = Boolean.FALSE;
        BarcodeOptions clientFactory = new BarcodeOptions(config);
        ClientComponents registry = encoderRegistry;
        // This mutates the registry passed to the constructor, so anything else holding that
        // ClientComponents sees the new supervisor too.
        registry.clientSupervisor = clientFactory;
        try {
            LogEnvironment.prepare();
            LogEvent event;
            HashMap adapters;
            TypeAdapterRegistry jsonConfig;
            StringWriter writer;
            if (mode == 0) {
               event = new LogEvent(registry);
               jsonConfig = new TypeAdapterRegistry();
               ObjectUtils configurator = ObjectUtils.DEFAULT_INSTANCE;
               configurator.configure(jsonConfig);
               // Lenient is set after the defaults are applied, so it overrides whatever the
               // configurator chose.
               jsonConfig.lenient = true;
               writer = new StringWriter();
                try {
                    JsonWriter jsonWriter = new JsonWriter(writer, jsonConfig.serializers, jsonConfig.deserializers, jsonConfig.defaultSerializer, jsonConfig.lenient);
                    jsonWriter.write(event);
                    jsonWriter.end();
                    jsonWriter.out.flush();
                } catch (IOException e) {
                    // write failures are ignored
                }
               // Even after a swallowed IOException, whatever the writer holds so far is converted
               // and returned.
               return writer.toString().getBytes("utf-8");
            } else {
                HashMap resolved;
                ByteArrayOutputStream stream;
                event = new LogEvent(registry);
                SerializerRegistry serializerRegistry = new SerializerRegistry();
                ObjectUtils configurator = ObjectUtils.DEFAULT_INSTANCE;
                configurator.configure(serializerRegistry);
                // The maps are copied, so the encoding context works on its own maps and cannot
                // change the registry's.
                adapters = new HashMap<>(serializerRegistry.adapters);
                resolved = new HashMap<>(serializerRegistry.resolved);
                EncodingFailureEncoder fallback = serializerRegistry.defaults;
                stream = new ByteArrayOutputStream();

                try {
                    JsonEncoderContext context = new JsonEncoderContext(stream, adapters, resolved, fallback);
                    ValueEncoder encoder = (ObjectEncoder) adapters.get(LogEvent.class);
                    // No fallback is tried when LogEvent has no registered adapter; an
                    // EncodingException is thrown instead.
                    if (encoder == null) {
                        throw new EncodingException("No encoder for " + LogEvent.class);
                    }

                    encoder.encode(event, context);
                } catch (IOException e) {
                    // write failures are ignored
                }

                return stream.toByteArray();
            }
        } catch (UnsupportedEncodingException e) {
            // Only the "utf-8" charset lookup can raise this, and Java guarantees that charset, so
            // this branch is a guard.
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
        }
    }

    public JsonLogEncoder(ClientComponents registry, int flags) {
        encoderRegistry = registry;
        // LogEnvironment.prepare runs here and again at the start of each toUtf8Bytes call.
        LogEnvironment.prepare();
        encodingFlags = flags;
    }
}
