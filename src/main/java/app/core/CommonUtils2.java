/*
 * Static helpers used as call-site shortcuts: appending values to StringBuilders for log and error
 * text, reading and merging CameraX option configs, writing Exif flash attributes, setting Mapbox
 * style properties, committing fragment transactions and resolving Koin view models. No method
 * keeps state between calls; each works only on its arguments, so calls can come in any order.
 * Several helpers return the builder's full text after appending, so the caller's builder is both
 * changed and read.
 */
package app.core;

import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.camera.camera2.impl.Camera2ImplConfig;
import androidx.camera.core.impl.CameraCaptureMetaData;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.utils.ExifData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.gson.JsonObject;
import com.mapbox.bindgen.RecordUtils;
import com.mapbox.maps.StyleManagerInterface;
import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.maps.extension.style.layers.generated.LocationIndicatorLayer;
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer;
import com.mapbox.maps.extension.style.layers.properties.PropertyValue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;
import java.util.Set;
import java.util.regex.Matcher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

import org.codehaus.jackson.JsonNode;
import org.koin.androidx.viewmodel.GetViewModelKt;

public final class CommonUtils2 {
    /**
     * Formats n with RecordUtils.fieldToString rather than StringBuilder.append(double), then adds
     * suffix.
     */
    public static void appendDouble(double n, StringBuilder sb, String suffix) {
        sb.append(RecordUtils.fieldToString(n));
        sb.append(suffix);
    }
    /**
     * Reads the layer's property from the live style, appends it to sb and logs the builder's
     * whole content at error level, so anything already in sb comes before the value.
     */
    public static void logStyleProperty(StyleManagerInterface styleManager, String layerId, String propName, StringBuilder sb, String tag) {
        sb.append(styleManager.getStyleLayerProperty(layerId, propName));
        Log.e(tag, sb.toString());
    }
    /**
     * Wraps propName and value in a PropertyValue and applies it to gLayer; layer is only
     * null-checked, with layerId given to the check as the parameter name.
     */
    public static void setLayerProperty(Expression layer, String layerId, String propName, Expression value, SymbolLayer gLayer) {
        Intrinsics.checkNotNullParameter(layer, layerId);
        gLayer.setProperty$extension_style_publicRelease((PropertyValue)new PropertyValue(propName, value));
    }
    /**
     * The back stack entry is named after the Kotlin qualified name of cls, and it is added before
     * commit because a committed transaction can no longer be edited.
     */
    public static void commitFragment(Class cls, androidx.fragment.app.FragmentTransaction fragmentTransaction) {
        fragmentTransaction.addToBackStack(Reflection.getOrCreateKotlinClass(cls).getQualifiedName());
        fragmentTransaction.commit();
    }
    public static void appendClassName(Class cls, StringBuilder sb, String suffix) {
        sb.append(cls.getName());
        sb.append(suffix);
    }
    /**
     * d is unboxed first, so a null d throws NullPointerException before anything is added.
     */
    public static void addDoubleProperty(Double d, JsonObject jsonObject, String propName) {
        jsonObject.addProperty(propName, Double.valueOf(d.doubleValue()));
    }
    /**
     * Starts from a mutable copy of config2, or an empty mutable bundle when config2 is null,
     * inserts each option of config with its own priority, then freezes the result. When both are
     * null, the shared empty bundle is returned without any copying.
     */
    public static androidx.camera.core.impl.OptionsBundle mergeConfigs(Config config, Config config2) {
        if (config == null && config2 == null) {
            return androidx.camera.core.impl.OptionsBundle.emptyBundle();
        }
        androidx.camera.core.impl.MutableOptionsBundle mutableOptions = config2 != null ? androidx.camera.core.impl.MutableOptionsBundle.from(config2) : androidx.camera.core.impl.MutableOptionsBundle.create();
        if (config != null) {
            for (Config.Option c : config.listOptions()) {
                mutableOptions.insertOption(c, config.getOptionPriority(c), config.retrieveOption(c));
            }
        }
        return androidx.camera.core.impl.OptionsBundle.from(mutableOptions);
    }
    /**
     * Maps the capture's flash state by enum ordinal to an Exif Flash value. An UNKNOWN state
     * writes nothing, and so does any ordinal outside 1 to 3, which only logs a warning.
     */
    public static void writeFlashExif(androidx.camera.core.impl.CameraCaptureResult captureResult, ExifData.Builder aVar) {
        int flash;
        final CameraCaptureMetaData.FlashState f = captureResult.getFlashState();
        if (f != CameraCaptureMetaData.FlashState.UNKNOWN) {
            // value of the Exif "Flash" tag
            switch (f.ordinal()) {
                case 1: {
                    flash = 32;
                    break;
                }
                case 2: {
                    flash = 0;
                    break;
                }
                case 3: {
                    flash = 1;
                    break;
                }
                default: {
                    androidx.camera.core.Logger.w("ExifData", "Unknown flash state: " + f);
                    return;
                }
            }
            // Of the three values, only 1 has bit 0 set, so only that case also writes LightSource
            // as 4. The values 32 and 0 leave LightSource unset.
            if ((flash & 0x1) == 0x1) {
                aVar.setAttribute("LightSource", String.valueOf(4));
            }
            aVar.setAttribute("Flash", String.valueOf(flash));
        }
    }
    /**
     * A group that did not take part in the match is null and fails the check, with error as the
     * message. Text that is not a float makes Float.parseFloat throw NumberFormatException.
     */
    public static float parseFloatGroup(Matcher matcher, int group, String error) {
        String s = matcher.group(group);
        Intrinsics.checkNotNullExpressionValue(s, error);
        return Float.parseFloat(s);
    }
    public static Expression.ExpressionBuilder buildExpression(Expression[] array, String paramName, String expressionId) {
        Intrinsics.checkNotNullParameter(array, paramName);
        return new Expression.ExpressionBuilder(expressionId);
    }
    /**
     * The map entry is stored before the lookup, so it is kept even when columnName is missing and
     * getColumnIndex returns -1.
     */
    public static Integer putAndGetColumnIndex(HashMap sb, String projection, Integer column, Cursor cursor, String columnName) {
        sb.put(projection, column);
        return cursor.getColumnIndex(columnName);
    }
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        throw new UnsupportedOperationException("library internal: RecyclerView.exceptionLabel");
    }
    /**
     * Appends the layer id, the separator, the exception message (the text null when there is
     * none) and the trailing text, in that order, then returns the layer id.
     */
    public static String appendLayerInfo(LocationIndicatorLayer circleLayer, StringBuilder sb, String separator, RuntimeException ex, String exception) {
        sb.append(circleLayer.getLayerId());
        sb.append(separator);
        sb.append(ex.getMessage());
        sb.append(exception);
        return circleLayer.getLayerId();
    }
    /**
     * A null columnName throws from the StringBuilder constructor, while a null uri is appended as
     * the text null; the two concat helpers below behave the same way.
     */
    public static String concatUri(String columnName, Uri uri) {
        return new StringBuilder(columnName).append(uri).toString();
    }
    public static String concatStrings(String s, String string2, String separator) {
        return new StringBuilder(s).append(string2).append(separator).toString();
    }
    public static String concatJsonNode(String columnName, JsonNode jsonNode) {
        return new StringBuilder(columnName).append(jsonNode).toString();
    }
    /**
     * These append helpers change the caller's builder and return its whole text, not only the
     * part just appended.
     */
    public static String appendLong(StringBuilder sb, long suffix, String suffix2) {
        sb.append(suffix);
        sb.append(suffix2);
        return sb.toString();
    }
    public static String appendInteger(StringBuilder sb, Integer n, char suffix) {
        sb.append(n);
        sb.append(suffix);
        return sb.toString();
    }
    public static String appendBoolean(StringBuilder k, boolean b, char suffix) {
        k.append(b);
        k.append(suffix);
        return k.toString();
    }
    /**
     * Returns the builder itself so callers can keep appending; for example, ("row", 2, " of ", 5,
     * ".") gives row2 of 5.
     */
    public static StringBuilder buildIndexedString(String columnName, int index, String prefix, int count, String suffix) {
        return new StringBuilder(columnName).append(index).append(prefix).append(count).append(suffix);
    }
    /**
     * Converts cls to a Kotlin class for Koin and checks viewModelStore against null, using key as
     * the check's name. It then resolves with null as the key, passing the remaining arguments on.
     */
    public static ViewModel resolveInstance(Class cls, ViewModelStore viewModelStore, String key, ViewModelStore defaultViewModelCreationExtras, CreationExtras creationExtras, org.koin.core.qualifier.Qualifier androidString, org.koin.core.scope.Scope scope, Function0 function0) {
        final KClass classReference = Reflection.getOrCreateKotlinClass(cls);
        Intrinsics.checkNotNullExpressionValue(viewModelStore, key);
        return GetViewModelKt.resolveViewModel(classReference, defaultViewModelCreationExtras, null, creationExtras, androidString, scope, function0);
    }
    public static EncodingParams createComponent(HashMap sb, int version, Protobuf.IntEncoding type) {
        Collections.unmodifiableMap(new HashMap(sb));
        return new EncodingParams(version, type);
    }
    public static void unsupported(int length, int index, Class cls) {
        throw null;
    }
    /**
     * Returns normally only for null; any non-null object throws ClassCastException.
     */
    public static void rejectNonNull(Object o) {
        if (o != null) {
            throw new ClassCastException();
        }
    }
    public static boolean hasOption(androidx.camera.core.impl.ReadableConfig config, Config.Option aVar) {
        return config.getConfig().containsOption(aVar);
    }
    public static void removeOption(androidx.camera.core.impl.ReadableConfig q, Config.OptionMatcher optionId) {
        q.getConfig().findOptions(Camera2ImplConfig.CAPTURE_REQUEST_ID_STEM, optionId);
    }
    /**
     * Reads the app target rotation, giving -1 when the option is absent.
     */
    public static int getIntOption(androidx.camera.core.impl.ImageOutputConfig intOption) {
        return (Integer) intOption.retrieveOption(androidx.camera.core.impl.ImageOutputConfig.OPTION_APP_TARGET_ROTATION, -1);
    }
    /**
     * No fallback is given, so this relies on the aspect ratio option being present in the config.
     */
    public static int getRequiredInt(androidx.camera.core.impl.ImageOutputConfig requiredInt) {
        return (Integer) requiredInt.retrieveOption(androidx.camera.core.impl.ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO);
    }
    /**
     * Reads the target rotation, with intOptionOr as the fallback when it is not set.
     */
    public static int getIntOptionOr(int intOptionOr, androidx.camera.core.impl.ImageOutputConfig intOptionDefault) {
        return (Integer) intOptionDefault.retrieveOption(androidx.camera.core.impl.ImageOutputConfig.OPTION_TARGET_ROTATION, intOptionOr);
    }
    public static Set getOptionKeys(androidx.camera.core.impl.ReadableConfig setOptionToCacheInterceptor) {
        return setOptionToCacheInterceptor.getConfig().listOptions();
    }
    public static Object getOption(androidx.camera.core.impl.ReadableConfig option, Config.Option optionId) {
        return option.getConfig().retrieveOption(optionId);
    }
    public static Object insertOption(androidx.camera.core.impl.ReadableConfig q, Config.Option optionId, Object o) {
        return q.getConfig().retrieveOption(optionId, o);
    }
    /**
     * Multiplies before dividing so no precision is lost before the truncating division; for
     * example, source 10, sourceSize 3, targetSize 4 and offset 2 give 30 / 4 = 7, plus 2, which
     * is 9. A zero targetSize throws ArithmeticException, and a large product can overflow int.
     */
    public static int scaleAndOffset(int source, int sourceSize, int targetSize, int offset) {
        return source * sourceSize / targetSize + offset;
    }
    /**
     * Sums and products wrap silently as int arithmetic; for example, a list hash of 10 with n 1
     * and n2 31 gives 341.
     */
    public static int combineHash(List list, int n, int n2) {
        return (list.hashCode() + n) * n2;
    }
    /**
     * Returns a one-element iterator holding an Android main dispatcher factory. Any throwable
     * during construction is rethrown as a ServiceConfigurationError that keeps its message and
     * cause.
     */
    public static Iterator loadServiceIterator() {
        try {
            return Arrays.asList(new MainDispatcherFactory[] { (MainDispatcherFactory)new AndroidDispatcherFactory() }).iterator();
        }
        catch (Throwable t) {
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }
}
