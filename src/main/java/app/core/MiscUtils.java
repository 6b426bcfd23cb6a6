/*
 * Stateless static helpers used at call sites across the program. They cover string building on
 * new or caller-supplied StringBuilders, Koin factory registration, formatting of map layer
 * errors, CameraX option lookups with defaults, and small constructors for schemas, OIDs, instants
 * and maps. The helpers share no state and can be called in any order.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

import com.mapbox.bindgen.RecordUtils;
import com.mapbox.maps.extension.style.layers.generated.CircleLayer;
import com.mapbox.maps.extension.style.layers.generated.FillExtrusionLayer;
import com.mapbox.maps.extension.style.layers.generated.RasterLayer;
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer;

import io.ktor.client.request.HttpRequestBuilder;

import java.time.Clock;
import java.time.Instant;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.List;

import org.apache.avro.Schema;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.conscrypt.OpenSSLProvider;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;

/**
 * Small shared helpers for string building, dependency registration and
 * typed configuration lookups.
 */
public final class MiscUtils {
    /**
     * Uses a fresh Parser on each call, so named types from earlier calls are not remembered.
     * Malformed schema text makes Avro throw SchemaParseException.
     */
    public static Schema parseSchema(String actualSchema) {
        return new Schema.Parser().parse(actualSchema);
    }

    /**
     * A Koin factory produces a new instance on every lookup. It is indexed only under the
     * definition's primary type.
     */
    public static void registerFactory(BeanDefinition definition, Module builder) {
        FactoryInstanceFactory factory = new FactoryInstanceFactory<>(definition);
        builder.indexPrimaryType(factory);
    }

    /**
     * A single-instance factory caches one instance. It is returned so the caller can index it
     * under further types.
     */
    public static SingleInstanceFactory registerSingleFactory(BeanDefinition definition, Module builder) {
        SingleInstanceFactory factory = new SingleInstanceFactory<>(definition);
        builder.indexPrimaryType(factory);
        return factory;
    }

    /**
     * Always appends the separator, so repeated calls leave a trailing separator.
     */
    public static void appendLongField(long appstoreKey, StringBuilder sb, String separator) {
        sb.append(RecordUtils.fieldToString(Long.valueOf(appstoreKey)));
        sb.append(separator);
    }

    /**
     * The argument is only null-checked, and the returned builder starts empty.
     */
    public static HttpRequestBuilder createHttpRequest(Object builder) {
        Intrinsics.checkNotNull(builder);
        return new HttpRequestBuilder();
    }

    /**
     * Example: foo = 1.0f has bits 1065353216. With bar 1 and baz 31 the product is 33025949727,
     * which wraps to -1333788641. Note that 0.0f and -0.0f have different bits.
     */
    public static int hashFloatBits(float foo, int bar, int baz) {
        return (Float.floatToIntBits(foo) + bar) * baz;
    }

    /**
     * The same pattern is used by all four layer helpers: layer id, space, message, format. A null
     * message is appended as "null", and the id is returned for further use.
     */
    public static String logCircleLayerError(CircleLayer oculus, StringBuilder sb, String space, RuntimeException vr, String format) {
        sb.append(oculus.getLayerId()).append(space).append(vr.getMessage()).append(format);
        return oculus.getLayerId();
    }

    public static String logFillExtrusionLayerError(FillExtrusionLayer layer, StringBuilder sb, String space, RuntimeException error, String format) {
        sb.append(layer.getLayerId()).append(space).append(error.getMessage()).append(format);
        return layer.getLayerId();
    }

    public static String logRasterLayerError(RasterLayer layer, StringBuilder sb, String space, RuntimeException error, String format) {
        sb.append(layer.getLayerId()).append(space).append(error.getMessage()).append(format);
        return layer.getLayerId();
    }

    public static String logSymbolLayerError(SymbolLayer layer, StringBuilder sb, String space, RuntimeException error, String format) {
        sb.append(layer.getLayerId()).append(space).append(error.getMessage()).append(format);
        return layer.getLayerId();
    }

    /**
     * new StringBuilder(prefix) throws NullPointerException on a null prefix. In contrast,
     * concatStrings below uses + and yields "null".
     */
    public static String concatInt(String prefix, int value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concatIntPair(String prefix, int maxDimension, String suffix, int minHandlerRef) {
        return new StringBuilder(prefix).append(maxDimension).append(suffix).append(minHandlerRef).toString();
    }

    /**
     * The Fragment is appended through its toString.
     */
    public static String concatFragment(String s1, Fragment tid, String reason) {
        return new StringBuilder(s1).append(tid).append(reason).toString();
    }

    public static String concatClass(String variableName, Class functionName) {
        return new StringBuilder(variableName).append(functionName).toString();
    }

    public static String concatStrings(String prefix, String development) {
        return prefix + development;
    }

    public static String concatThreeStrings(String s1, String tab, String reason) {
        return s1 + tab + reason;
    }

    /**
     * Mutates the caller's builder and returns its entire content so far, not only the appended
     * part. The same holds for the next four helpers.
     */
    public static String appendIntCharAndGet(StringBuilder appendInt, int string2, char charAt) {
        appendInt.append(string2);
        appendInt.append(charAt);
        return appendInt.toString();
    }

    public static String appendIntStringAndGet(StringBuilder appendInt, int string2, String setUp) {
        appendInt.append(string2);
        appendInt.append(setUp);
        return appendInt.toString();
    }

    public static String appendLongCharAndGet(StringBuilder appendInt, long string2, char charAt) {
        appendInt.append(string2);
        appendInt.append(charAt);
        return appendInt.toString();
    }

    public static String appendObjectCharAndGet(StringBuilder seed, Object builder, char delimiter) {
        seed.append(builder);
        seed.append(delimiter);
        return seed.toString();
    }

    public static String appendListCharAndGet(StringBuilder seed, List builder, char delimiter) {
        seed.append(builder);
        seed.append(delimiter);
        return seed.toString();
    }

    /**
     * Starts from an empty builder, so null arguments become "null". newBuilderWithThree instead
     * passes first to the constructor, which throws on null.
     */
    public static StringBuilder newBuilderWithTwo(String e, String result) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(e).append(result);
        return stringBuilder;
    }

    public static StringBuilder newBuilderWithThree(String first, String middle, String delimiter) {
        StringBuilder sb = new StringBuilder(first);
        sb.append(middle);
        sb.append(delimiter);
        return sb;
    }

    public static void fail(Object msg) {
        throw null;
    }

    /**
     * Returns 0 when the config does not set the occupancy priority.
     */
    public static int getIntConfig(androidx.camera.core.impl.UseCaseConfig config) {
        return config.retrieveOption(androidx.camera.core.impl.UseCaseConfig.OPTION_SURFACE_OCCUPANCY_PRIORITY, 0);
    }

    /**
     * Returns false when the ZSL option is not set.
     */
    public static boolean getBooleanConfig(androidx.camera.core.impl.UseCaseConfig config) {
        return config.retrieveOption(androidx.camera.core.impl.UseCaseConfig.OPTION_ZSL_DISABLED, Boolean.FALSE);
    }

    /**
     * Provider is a Properties table, so each put replaces any earlier value for that key. The
     * returned builder is new, empty and unrelated to the provider.
     */
    public static StringBuilder putProviderEntries(OpenSSLProvider conscrypt, String base, String supportedVersions, String suffix, String maxTlsVersion) {
        conscrypt.put(base, supportedVersions);
        conscrypt.put(suffix, maxTlsVersion);
        return new StringBuilder();
    }

    /**
     * var is the expression text reported if the Kotlin null check fails.
     */
    public static Instant utcNowInstant(String var) {
        Instant instant = Clock.systemUTC().instant();
        Intrinsics.checkNotNullExpressionValue(instant, var);
        return instant;
    }

    /**
     * Returns a mutable single-entry map.
     */
    public static HashMap createClassMap(Class key, Annotation value) {
        HashMap m = new HashMap();
        m.put(key, value);
        return m;
    }

    /**
     * The constructor rejects strings that are not valid dotted OIDs with
     * IllegalArgumentException. intern returns a shared canonical instance for equal identifiers.
     */
    public static ASN1ObjectIdentifier buildFromName(String name) {
        return new ASN1ObjectIdentifier(name).intern();
    }

    /**
     * The companion argument is not used; only actual goes into the Success.
     */
    public static UiState.Success newTypedWrapper(UiState.Companion builder, Object actual) {
        return new UiState.Success<>(actual);
    }
}
