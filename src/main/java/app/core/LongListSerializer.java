/*
 * Maps a LongListHolder to and from a JSON array by delegating the wire format to a serializer for
 * lists of JsonPrimitive. Only the element conversion happens here: longs become primitives on the
 * way out, and primitive contents are parsed back to longs on the way in.
 */
package app.core;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonPrimitive;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Serializes a LongListHolder as a JSON list of primitives and reads such a
 * list back by parsing each element's content as a long.
 */
public final class LongListSerializer implements KSerializer {
    public static final LongListSerializer INSTANCE = new LongListSerializer();

    /**
     * Shared by both directions. getDescriptor returns its descriptor, so formats see the holder
     * as a plain list.
     */
    public static final KSerializer<java.util.List<JsonPrimitive>> jsonListSerializer =
        BuiltinSerializersKt.ListSerializer(JsonPrimitive.Companion.serializer());

    @Override
    public SerialDescriptor getDescriptor() {
        return jsonListSerializer.getDescriptor();
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        Iterable list = (Iterable) jsonListSerializer.deserialize(decoder);
        // Pre-sizes the result to the decoded list's size, or to 10 if the iterable is not a
        // Collection.
        ArrayList longList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            JsonPrimitive element = (JsonPrimitive) iterator.next();
            Intrinsics.checkNotNullParameter(element, "<this>");
            // getContent is the unquoted text, so both "42" and 42 parse to 42L. Content such as
            // 4.2, true, or a number beyond Long.MAX_VALUE throws NumberFormatException.
            longList.add(Long.parseLong(element.getContent()));
        }
        // Wraps a newly built ArrayList, so the holder never shares a list with the decoder.
        return new LongListHolder(longList);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        LongListHolder longListHolder = (LongListHolder) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(longListHolder, "value");
        Iterable iterable = (Iterable) longListHolder.getValues();
        ArrayList listOfLongs = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            // Each value is cast to Number, so a holder containing a non-numeric entry fails here
            // with ClassCastException.
            listOfLongs.add(JsonElementKt.JsonPrimitive((Number) iterator.next()));
        }
        jsonListSerializer.serialize(encoder, listOfLongs);
    }
}
