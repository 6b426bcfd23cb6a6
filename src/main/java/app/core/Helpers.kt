/*
 * Gathers stateless static helpers that other code calls for small repeated steps: hash combining,
 * joining text into StringBuilders, tagging Ktor requests with a body type, inflating layouts,
 * building Mapbox expressions and parsing visibility, and reading CameraX config. The object keeps
 * no fields, so calls share no state and may come in any order. Helpers that take a StringBuilder
 * change the caller's builder in place, and most return the text it then holds. The object is also
 * a CameraX image-available listener that closes any image it is handed.
 */
package app.core

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.ReadableConfig
import androidx.camera.core.internal.TargetConfig
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.JsonElement
import com.mapbox.bindgen.RecordUtils
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.utils.io.InternalAPI
import java.lang.reflect.Type
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ScheduledExecutorService
import kotlin.reflect.KClass
import kotlin.reflect.KType
import org.apache.avro.LogicalType
import org.apache.avro.Schema
import org.conscrypt.OpenSSLProvider
import org.json.JSONObject
import java.util.ServiceConfigurationError
import kotlin.jvm.internal.TypeReference

public object Helpers : Converter<Any>, ImageReaderProxy.OnImageAvailableListener {
    /** One step of a generated hashCode, [HashUtils.combine], under the names the models call it by. */
    @JvmStatic fun combineHash(value: String, hash: Int, multiplier: Int): Int = HashUtils.combine(value, hash, multiplier)

    /**
     * Same delegation as combineHash, under another name.
     */
    @JvmStatic fun mixHash(value: String, hash: Int, multiplier: Int): Int = HashUtils.combine(value, hash, multiplier)

    @JvmStatic fun combineStringHash(value: String, hash: Int, multiplier: Int): Int = HashUtils.combine(value, hash, multiplier)

    @JvmStatic fun appendField(
        prefix: String,
        sb: StringBuilder,
        suffix: String,
    ) {
        // prefix goes through RecordUtils.fieldToString before suffix is appended. sb is changed
        // in place and nothing is returned.
        sb.append(RecordUtils.fieldToString(prefix)).append(suffix)
    }

    @JvmStatic
    fun appendAndPut(
        sb: StringBuilder,
        prefix: String,
        dataStr: String,
        tagPut: OpenSSLProvider,
        separator: String,
    ) {
        // sb keeps the joined prefix and dataStr after this call. The joined text is stored in the
        // provider under the key separator; Provider is a Properties map, so an earlier entry for
        // that key is replaced.
        tagPut.put(separator, sb.append(prefix).append(dataStr).toString())
    }
    @OptIn(InternalAPI::class)
    @JvmStatic fun addTypeInfo(t: Type, k: KClass<*>, r: KType, req: HttpRequestBuilder) {
        // The request then carries the body's class, its reflected Type and its KType, so the full
        // generic type is known when the body is serialized.
        req.bodyType = io.ktor.util.reflect.TypeInfo(k, t, r)
    }
    /**
     * Searches the whole serialized JSON text, so keys match as well as values: for {"id":"x"},
     * the suffix "id" gives true.
     */
    @JvmStatic fun jsonContains(prefix: JSONObject, dataStr: String, suffix: String, ignoreCase: Boolean): Boolean =
        prefix.toString().contains(suffix, ignoreCase)
    @JvmStatic fun inflateInto(
        inflater: LayoutInflater,
        layoutName: String,
        layoutId: Int,
        parent: FrameLayout,
        attachToRoot: Boolean,
    ): View {
        // Inflating with the parent but without attaching applies the parent's layout params, and
        // the inflated child is returned rather than the parent. addView then attaches it.
        val view = inflater.inflate(layoutId, parent, false)
        parent.addView(view)
        return view
    }
    @JvmStatic fun buildExpression(prefix: (Expression.ExpressionBuilder) -> Unit, dataStr: String, separator: String): Expression {
        // separator names the expression's operator; the caller's block adds its arguments before
        // build.
        val builder = Expression.ExpressionBuilder(separator)
        prefix(builder)
        return builder.build()
    }
    /**
     * uppercaseProperty is upper-cased with the value2 locale and char1 is replaced by char2, so
     * "visible" becomes "VISIBLE". A name that matches no constant makes valueOf throw.
     */
    @JvmStatic fun parseVisibility(
        locale: Locale,
        prefix: String,
        uppercaseProperty: String,
        value2: Locale,
        separator: String,
        char1: Char,
        char2: Char,
        value3: String,
    ): Visibility = Visibility.valueOf(uppercaseProperty.uppercase(value2).replace(char1, char2))
    /**
     * Text that is not a number throws NumberFormatException.
     */
    @JvmStatic fun parseDouble(prefix: JsonElement, dataStr: String): Double = prefix.asString.toDouble()
    /**
     * Writes id, prefix, message and separator into dataStr but returns only the layer id. A null
     * message is appended as "null".
     */
    @JvmStatic fun logFillLayerError(
        layer: FillLayer,
        dataStr: StringBuilder,
        prefix: String,
        messageStr: RuntimeException,
        separator: String,
    ): String = dataStr.append(layer.layerId).append(prefix).append(messageStr.message).append(separator).let { layer.layerId }
    /**
     * Same steps as logFillLayerError, for a line layer.
     */
    @JvmStatic fun logLineLayerError(
        layer: LineLayer,
        dataStr: StringBuilder,
        prefix: String,
        messageStr: RuntimeException,
        separator: String,
    ): String = dataStr.append(layer.layerId).append(prefix).append(messageStr.message).append(separator).let { layer.layerId }
    @JvmStatic fun appendExceptionAndGet(prefix: Exception, sb: StringBuilder): String =
        sb.append(prefix.toString()).toString()
    @JvmStatic fun concatIntString(prefix: String, line1: Int, separator: String): String =
        StringBuilder(prefix).append(line1).append(separator).toString()
    @JvmStatic fun concatLong(prefix: String, dataStr: Long): String = StringBuilder(prefix).append(dataStr).toString()
    @JvmStatic fun concatStrings(prefix: String, separator: String): String =
        StringBuilder(prefix).append(separator).toString()
    /**
     * Avro's Schema.toString gives the schema's JSON form.
     */
    @JvmStatic fun concatSchema(prefix: String, sb: Schema): String = StringBuilder(prefix).append(sb).toString()
    /**
     * Anything already in sb is part of the returned text.
     */
    @JvmStatic fun appendObjectAndGet(sb: StringBuilder, prefix: Any, dataStr: String): String =
        sb.append(prefix).append(dataStr).toString()
    @JvmStatic
    fun appendStringsAndGet(sb: StringBuilder, prefix: String, separator: String): String =
        sb.append(prefix).append(separator).toString()
    @JvmStatic fun appendLogicalTypeName(prefix: LogicalType, sb: StringBuilder): String =
        sb.append(prefix.name).toString()
    @JvmStatic fun newBuilder(prefix: String): StringBuilder =
        StringBuilder().append(prefix)
    @JvmStatic fun newBuilderWithParts(prefix: String, dataStr: Int, suffix: String): StringBuilder =
        StringBuilder(prefix).append(dataStr).append(suffix)
    /**
     * The map is copied first, so later changes to the source do not show through; the view
     * rejects writes.
     */
    @JvmStatic fun <K, V> unmodifiableCopy(prefix: HashMap<K, V>): Map<K, V> =
        Collections.unmodifiableMap(HashMap(prefix))
    @JvmStatic
    fun stopShimmer(
        shimmer: ShimmerFrameLayout,
        execution: String,
        pair: ShimmerFrameLayout,
    ) {
        // pair is hidden before the shimmer animation on shimmer stops.
        pair.hide()
        shimmer.stopShimmer()
    }

    /**
     * identifier is returned when the option is unset. The !! only throws if a null value is
     * stored.
     */
    @JvmStatic fun getConfigString(config: ReadableConfig, identifier: String): String = config.retrieveOption(TargetConfig.OPTION_TARGET_NAME, identifier)!!
    /**
     * (5 - 1) * 2 + 3 gives 11.
     */
    @JvmStatic
    fun lerpFloat(prefix: Float, dimen: Float, millis2: Float, millis1: Float): Float =
        (prefix - dimen) * millis2 + millis1
    /**
     * ("a", 1, 2) gives (97 + 1) * 2 = 196.
     */
    @JvmStatic fun hashStringInt(prefix: String, line: Int, toIndex: Int): Int =
        (prefix.hashCode() + line) * toIndex
    @JvmStatic fun loadServices(): Iterator<ServiceProvider> =
        throw UnsupportedOperationException("library internal: FastServiceLoader.load")
    @JvmStatic fun throwNull(message: Any?, prefix: Int, toIndex: Int, fromIndex: Int): Nothing =
        throw NullPointerException()

    override fun convert(request: com.google.firebase.components.ComponentContainer): ScheduledExecutorService =
        throw UnsupportedOperationException("library internal: ExecutorsRegistrar.LITE_EXECUTOR")

    override fun onImageAvailable(image: ImageReaderProxy) {
        try {
            // use closes the image even when logging throws; a null result from acquireLatestImage
            // is only logged.
            image.acquireLatestImage().use { imageProxy ->
                Log.d("ImageCapture", "Discarding ImageProxy which was inadvertently acquired: $imageProxy")
            }
        } catch (e: IllegalStateException) {
            // Failure to acquire is logged, not rethrown, so the callback never throws
            // IllegalStateException.
            Log.e("ImageCapture", "Failed to acquire latest image.", e)
        }
    }
}
