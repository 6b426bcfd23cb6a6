package app.core;

import kotlin.jvm.internal.Intrinsics;

import io.ktor.utils.io.ByteReadChannel;

import java.util.Set;

/**
 * Shared constants created once when the class loads. The logger is named after the content
 * negotiation plugin.
 */
public final class ContentNegotiationDefaults {

    /**
     * Logger of the content negotiation plugin.
     */
    public static final LogSink logger;

    public static final Set<Matchable<?>> convertibleTypes;

    static {
        LogSink sink = Loggers.getLogger("io.ktor.client.plugins.contentnegotiation.ContentNegotiation");
        Intrinsics.checkNotNullExpressionValue(sink, "getLogger(name)");
        logger = sink;
        // Fixed set of five body types, built once.
        convertibleTypes = ViewBindings.setOf(new Matchable[]{
            ReflectionHelper.createClassReference(byte[].class),
            ReflectionHelper.createClassReference(String.class),
            ReflectionHelper.createClassReference(StatusCode.class),
            ReflectionHelper.createClassReference(ByteReadChannel.class),
            ReflectionHelper.createClassReference(RawBody.class)
        });
    }
}
