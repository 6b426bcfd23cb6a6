/*
 * Tree encoder that collects each encoded property into an insertion-ordered map and exposes the
 * result as a JsonObject. Null nullable elements are skipped unless the configuration asks for
 * explicit nulls.
 */
package app.core;

import kotlinx.serialization.KSerializer;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.internal.AbstractJsonTreeEncoder;

public class JsonTreeObjectEncoder extends AbstractJsonTreeEncoder {
    /**
     * LinkedHashMap keeps keys in encoding order, which carries into the JsonObject; a repeated
     * key replaces the value but keeps its first position.
     */
    public final LinkedHashMap entries = new LinkedHashMap();

    public JsonTreeObjectEncoder(JsonCodec json, Function1<? super JsonElement, Unit> nodeConsumer) {
        super(json, nodeConsumer);
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(nodeConsumer, "nodeConsumer");
    }

    @Override
    public void putElement(String key, JsonElement element) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(element, "element");
        entries.put(key, element);
    }

    @Override
    public final void encodeNullableSerializableElement(TypeDescriptor desc, int index, KSerializer serializer, Object value) {
        Intrinsics.checkNotNullParameter(desc, "descriptor");
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        // With explicitNulls off, a null value leaves no key at all, so an object whose only
        // property is null encodes as {}.
        if (value != null || configuration.explicitNulls) {
            super.encodeNullableSerializableElement(desc, index, serializer, value);
        }
    }

    @Override
    public JsonElement getCurrent() {
        // Each call builds a new JsonObject from the entries collected so far.
        return new JsonObject(entries);
    }
}
