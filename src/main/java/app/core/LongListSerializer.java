package app.core;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.encoding.Decoder;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Serializes a LongListHolder as a JSON list of primitives and reads such a
 * list back by parsing each element's content as a long.
 */
public final class LongListSerializer implements KSerializer {
    public static final LongListSerializer INSTANCE = new LongListSerializer();

    public static final ListElementSerializer jsonListSerializer =
        SerializerBuilders.listSerializer(kotlinx.serialization.json.c.Companion.serializer());

    @Override
    public TypeDescriptor getDescriptor() {
        // Formats see this as a list of JSON elements, not a list of longs.
        return jsonListSerializer.descriptor;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        Iterable list = (Iterable) jsonListSerializer.deserialize(decoder);
        ArrayList longList = new ArrayList(CollectionUtils.sizeOrDefault(list, 10));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            kotlinx.serialization.json.c element = (kotlinx.serialization.json.c) iterator.next();
            // loads the converter's shared scope before the element is parsed
            LongConverterScope longConverter = LongConverter.scope;
            Intrinsics.checkNotNullParameter(element, "<this>");
            // Any element whose content is not a base-10 long, such as "1.5" or an out-of-range
            // value, throws NumberFormatException and fails the whole list.
            longList.add(Long.parseLong(element.g()));
        }
        return new LongListHolder(longList);
    }

    @Override
    public void serialize(SerialEncoder encoder, Object value) {
        LongListHolder longListHolder = (LongListHolder) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(longListHolder, "value");
        Iterable iterable = (Iterable) longListHolder.values;
        ArrayList listOfLongs = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            // Every value must be a Number, otherwise the cast throws.
            listOfLongs.add(LongConverter.toPrimitive((Number) iterator.next()));
        }
        // Output goes through the same list serializer that deserialize reads, so the two stay
        // symmetric.
        jsonListSerializer.serialize(encoder, listOfLongs);
    }
}
