/*
 * Collects JSON elements into a JsonObject, taking keys and values from alternating putElement
 * calls. The first call of each pair must carry a JsonPrimitive whose g() result becomes the
 * pending key. The next call stores its element under that key in the inherited entries map, and
 * getCurrentElement wraps that map.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.serialization.json.JsonObject;

public final class JsonObjectBuilder extends JsonTreeObjectEncoder {
    public String currentKey;
    /**
     * True while the next putElement supplies a key; it flips after every accepted call.
     */
    public boolean expectingKey = true;

    public JsonObjectBuilder(JsonCodec d, Function1<? super kotlinx.serialization.json.JsonElement, UnitResult> function1) {
        super(d, function1);
        Intrinsics.checkNotNullParameter(d, "json");
        Intrinsics.checkNotNullParameter(function1, "nodeConsumer");
    }

    @Override
    public final void putElement(String str, kotlinx.serialization.json.JsonElement bVar) {
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(bVar, "element");
        // The key argument is never used as the map key; the key comes from the previous call's
        // element.
        if (this.expectingKey) {
            if (bVar instanceof kotlinx.serialization.json.JsonPrimitive) {
                this.currentKey = ((kotlinx.serialization.json.JsonPrimitive) bVar).g();
                this.expectingKey = false;
            } else if (bVar instanceof JsonObject) {
                // Objects and arrays cannot be keys and are rejected through
                // CameraPreconditions.invalidKeyKind.
                throw CameraPreconditions.invalidKeyKind(JsonPrimitiveType.descriptor);
            } else if (bVar instanceof kotlinx.serialization.json.JsonArray) {
                throw CameraPreconditions.invalidKeyKind(JsonArraySerializer.descriptor);
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            Map map = this.entries;
            String str2 = this.currentKey;
            if (str2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tag");
                throw null;
            }
            map.put(str2, bVar);
            this.expectingKey = true;
        }
    }

    @Override
    public final kotlinx.serialization.json.JsonElement getCurrentElement() {
        return new JsonObject((Map<String, kotlinx.serialization.json.JsonElement>) this.entries);
    }
}
