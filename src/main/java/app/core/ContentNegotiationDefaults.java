/*
 * Static holder of defaults for Ktor client content negotiation: a shared SLF4J logger and a set
 * of body types listed as convertible.
 */
package app.core;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import io.ktor.http.HttpStatusCode;
import io.ktor.http.content.OutgoingContent;
import io.ktor.utils.io.ByteReadChannel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Set;

public final class ContentNegotiationDefaults {

    /**
     * Logger of the content negotiation plugin.
     */
    public static final Logger logger;

    public static final Set<KClass<?>> convertibleTypes;

    static {
        Logger sink = LoggerFactory.getLogger("io.ktor.client.plugins.contentnegotiation.ContentNegotiation");
        // Fails fast if the logger factory returned null.
        Intrinsics.checkNotNullExpressionValue(sink, "getLogger(name)");
        logger = sink;
        // setOf builds a read-only set of KClass objects, so membership compares Kotlin classes:
        // byte arrays, strings, status codes, byte channels and outgoing content.
        convertibleTypes = SetsKt.setOf(new KClass<?>[]{
            Reflection.getOrCreateKotlinClass(byte[].class),
            Reflection.getOrCreateKotlinClass(String.class),
            Reflection.getOrCreateKotlinClass(HttpStatusCode.class),
            Reflection.getOrCreateKotlinClass(ByteReadChannel.class),
            Reflection.getOrCreateKotlinClass(OutgoingContent.class)
        });
    }
}
