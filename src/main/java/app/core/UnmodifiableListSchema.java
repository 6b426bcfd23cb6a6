/*
 * Handles list-valued fields of message objects, which are reached by raw field offset through
 * UnsafeFields. One method freezes the list stored at an offset. The other appends another
 * message's list at the same offset. Both choose a strategy by the list's runtime type: lazy
 * string lists, primitive lists with switchable mutability, JDK unmodifiable wrappers, or any
 * other List.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UnmodifiableListSchema extends ListSchema {
    public static final Class unmodifiableListClass;

    static {
        // Holds the class the JDK uses to wrap an empty list; a list of this class or a subclass
        // is treated as already unmodifiable.
        Class cls = Collections.unmodifiableList(Collections.emptyList()).getClass();
        unmodifiableListClass = cls;
    }

    @Override
    public final void makeImmutableListAt(long offset, Object message) {
        List list = (List) UnsafeFields.getObject(offset, message);
        List unmodifiableList;
        if (list instanceof LazyStrings) {
            // A lazy string list is replaced by its own unmodifiable view rather than by a JDK
            // wrapper.
            unmodifiableList = ((LazyStrings) list).getUnmodifiableView();
        } else {
            Class cls = list.getClass();
            if (unmodifiableListClass.isAssignableFrom(cls)) {
                return;
            }
            // A primitive list is frozen in place and the field keeps the same object; one that is
            // already frozen is left untouched.
            if ((list instanceof PrimitiveListMarker) && (list instanceof ModifiableList)) {
                ModifiableList modifiableList = (ModifiableList) list;
                if (modifiableList.isModifiable()) {
                    modifiableList.makeImmutable();
                    return;
                }
                return;
            }
            unmodifiableList = Collections.unmodifiableList(list);
        }
        UnsafeFields.putObject(message, offset, unmodifiableList);
    }

    @Override
    public final void mergeListsAt(Object message, long offset, Object other) {
        List list = (List) UnsafeFields.getObject(offset, other);
        int size = list.size();
        List list2 = (List) UnsafeFields.getObject(offset, message);
        if (list2.isEmpty()) {
            // An empty target is replaced by a fresh mutable list of a matching kind, sized to the
            // source.
            list2 = list2 instanceof LazyStrings ? new LazyStringArrayList(size) : (!(list2 instanceof PrimitiveListMarker) || !(list2 instanceof ModifiableList)) ? new ArrayList(size) : ((ModifiableList) list2).mutableCopyWithCapacity(size);
            UnsafeFields.putObject(message, offset, list2);
        } else {
            if (unmodifiableListClass.isAssignableFrom(list2.getClass())) {
                // A JDK unmodifiable target is copied into a new ArrayList so it can grow.
                ArrayList arrayList = new ArrayList(list2.size() + size);
                arrayList.addAll(list2);
                list2 = arrayList;
                UnsafeFields.putObject(message, offset, list2);
            } else if (list2 instanceof UnmodifiableRandomAccessList) {
                LazyStringArrayList lazyStringArrayList = new LazyStringArrayList(list2.size() + size);
                UnmodifiableRandomAccessList unmodifiableRandomAccessList = (UnmodifiableRandomAccessList) list2;
                lazyStringArrayList.addAll(lazyStringArrayList.size(), unmodifiableRandomAccessList);
                list2 = lazyStringArrayList;
                UnsafeFields.putObject(message, offset, list2);
            } else if ((list2 instanceof PrimitiveListMarker) && (list2 instanceof ModifiableList)) {
                ModifiableList modifiableList = (ModifiableList) list2;
                if (!modifiableList.isModifiable()) {
                    list2 = modifiableList.mutableCopyWithCapacity(list2.size() + size);
                    UnsafeFields.putObject(message, offset, list2);
                }
            }
        }
        int size2 = list2.size();
        int size3 = list.size();
        // Appends only when both lists have elements; for example, target [a, b] and source [c]
        // become [a, b, c].
        if (size2 > 0 && size3 > 0) {
            list2.addAll(list);
        }
        // If the target is still empty, the source list object itself is stored, so both messages
        // then share one list and the empty list stored above is dropped.
        if (size2 > 0) {
            list = list2;
        }
        UnsafeFields.putObject(message, offset, list);
    }
}
