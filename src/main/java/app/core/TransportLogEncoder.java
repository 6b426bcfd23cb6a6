/*
 * Sends log events through a transport runtime, choosing a JSON or proto transport by the code in
 * the shared config. The constructor initializes the runtime with the context, builds a factory
 * from the default config and wraps one transport provider per format in Deferred; the JSON one is
 * created only when that encoding is listed as supported. log picks the transport for the current
 * code, and encode fills the event's metadata, serializes it in the matching format and wraps the
 * bytes at very low priority.
 */
package app.core;

import android.content.Context;

import com.google.android.datatransport.Priority;
import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public final class TransportLogEncoder implements LogSink {
    public final Deferred<Transport<byte[]>> protoTransport;
    public Deferred<Transport<byte[]>> jsonTransport;
    public final ResultInfo config;

    public TransportLogEncoder(Context context, ResultInfo config) {
        this.config = config;

        TransportConfig transportConfig = TransportConfig.DEFAULT;

        // Runs before getInstance so that the factory below comes from an initialized runtime.
        TransportRuntime.initialize(context);

        TransportComponent buildTransport = TransportRuntime.getInstance().newFactory(transportConfig);

        // If json is not listed, jsonTransport stays null and log drops every event sent while the
        // code is 0.
        if (TransportConfig.SUPPORTED_FORMATS.contains(new EncodingName("json"))) {
            this.jsonTransport = new Deferred<>(new JsonTransportProvider(buildTransport));
        }

        this.protoTransport = new Deferred<>(new ProtoTransportProvider(buildTransport));
    }

    @Override
    public final void log(LogEvent logEvent) {
        // Code 0 selects the JSON transport, any other code the proto one.
        boolean proto = config.getCode() != 0;

        if (proto) {
            protoTransport.get().send(encode(config, logEvent));
        } else {
            if (jsonTransport != null) {
                jsonTransport.get().send(encode(config, logEvent));
            }
        }

    }

    public static Event3<byte[]> encode(ResultInfo config, LogEvent logEvent) {
        int code = config.getCode();

        // The cast accepts only LogEventImpl; any other LogEvent throws ClassCastException. The
        // event's metadata and context are changed in place.
        LogEventImpl event = (LogEventImpl) logEvent;
        // code ^ 1 equals 1 only when code is 0 (0 ^ 1 = 1, 1 ^ 1 = 0, 2 ^ 1 = 3), so isEnabled is
        // true exactly for the JSON case.
        event.metadata.isEnabled = 1 == (code ^ 1);
        BarcodeMetadata metadata = event.metadata;
        metadata.isBold = Boolean.FALSE;

        BarcodeMetadataWrapper metadataWrapper = new BarcodeMetadataWrapper(metadata);

        final EventContext eventContext = event.eventContext;
        eventContext.metadata = metadataWrapper;

        byte[] bytes;
        try {
            EncoderSetup.init();
            LogEncoderConfigurator configurator = LogEncoderConfigurator.INSTANCE;
            // Same test as in log, so the JSON transport always receives JSON bytes.
            if (code == 0) {
                EventInfo eventInfo = new EventInfo(eventContext);
                JsonEncoderBuilder builder = new JsonEncoderBuilder();
                configurator.configure(builder);
                // Fields whose value is null are left out of the JSON output.
                builder.ignoreNullValues = true;
                StringWriter writer = new StringWriter();
                try {
                    JsonEncoderContext encoderContext = new JsonEncoderContext(writer, builder.objectEncoders,
                            builder.valueEncoders, builder.fallbackEncoder, builder.ignoreNullValues);
                    encoderContext.add(eventInfo);
                    encoderContext.close();
                    encoderContext.writer.flush();
                } catch (IOException ignored) {
                    // write errors are ignored
                }
                // getBytes with a charset name declares UnsupportedEncodingException, which the
                // outer catch turns into an unchecked exception.
                bytes = writer.toString().getBytes("utf-8");
            } else {
                EventInfo eventInfo = new EventInfo(eventContext);
                ProtoEncoderBuilder builder = new ProtoEncoderBuilder();
                configurator.configure(builder);
                // The builder's encoder maps are copied into new maps before being handed to the
                // encoding context.
                HashMap objectEncoders = new HashMap<>(builder.objectEncoders);
                HashMap valueEncoders = new HashMap<>(builder.valueEncoders);
                FallbackEncoder fallbackEncoder = builder.fallbackEncoder;
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                try {
                    ProtoEncoderContext encoderContext = new ProtoEncoderContext(stream, objectEncoders, valueEncoders,
                            fallbackEncoder);
                    // Without an encoder for EventInfo nothing can be written, so encoding stops
                    // with EncodingException.
                    EventEncoder encoder = (RegisteredEncoder) objectEncoders.get(EventInfo.class);
                    if (encoder == null) {
                        throw new EncodingException("No encoder for ".concat(String.valueOf(EventInfo.class)));
                    }
                    encoder.encode(eventInfo, encoderContext);
                } catch (IOException ignored) {
                    // write errors are ignored
                }
                bytes = stream.toByteArray();
            }
        } catch (UnsupportedEncodingException e) {
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
        }

        // Both formats are wrapped at the same very low priority.
        return new Event3<>(bytes, Priority.VERY_LOW);
    }
}
