/*
 * A list of strings whose backing ArrayList can hold decoded String values, zzje values or raw
 * byte arrays. get decodes an element on demand and, when the source passes a check, writes the
 * String back into the same slot so later reads skip decoding. Mutators call ensureMutable first
 * and then bump modCount, and getUnmodifiableView gives read-only callers a view. getElement and
 * getBacking expose the raw elements, which addAll uses to copy another list of this kind without
 * decoding it.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzje;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringArrayList extends AbstractProtoList implements RandomAccess, RawStringList {
    /**
     * Elements are String, zzje or byte[]; any other type makes the byte[] cast in get, remove or
     * set throw.
     */
    public final ArrayList strings;

    public LazyStringArrayList() {
        this(10);
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        Collection elements;
        ensureMutable();
        if (collection instanceof RawStringList) {
            elements = ((RawStringList) collection).getBacking();
        } else {
            elements = collection;
        }
        boolean addAll = this.strings.addAll(index, elements);
        this.modCount++;
        return addAll;
    }

    @Override
    public final void clear() {
        ensureMutable();
        this.strings.clear();
        this.modCount++;
    }

    @Override
    public final RawStringList getUnmodifiableView() {
        // Only a mutable list needs a wrapper; a frozen list is returned as it is.
        if (this.isMutable) {
            return new UnmodifiableRandomAccessList(this);
        }
        return this;
    }

    @Override
    public final String get(int index) {
        Object element = this.strings.get(index);
        if (element instanceof String) {
            return (String) element;
        }
        if (element instanceof zzje) {
            zzje byteString = (zzje) element;
            Charset charset = Encoding.charset;
            String decoded = "";
            // A zzje whose h() is 0 decodes to the empty string without calling l; the String
            // replaces the slot only when o() is true.
            if (byteString.h() != 0) {
                decoded = byteString.l(charset);
            }
            if (byteString.o()) {
                this.strings.set(index, decoded);
            }
            return decoded;
        }
        // For example, bytes that pass validation are decoded once and the slot becomes a String;
        // bytes that fail are decoded again on every get because they stay raw.
        byte[] rawBytes = (byte[]) element;
        String decoded = new String(rawBytes, Encoding.charset);
        int length = rawBytes.length;
        // Cache the decoded string only when the bytes are valid UTF-8
        if (Utf8Validator.isValid(0, length, rawBytes)) {
            this.strings.set(index, decoded);
        }
        return decoded;
    }

    @Override
    public final Object getElement(int index) {
        return this.strings.get(index);
    }

    @Override
    public final List getBacking() {
        return Collections.unmodifiableList(this.strings);
    }

    @Override
    public final CopyableList mutableCopyWithCapacity(int capacity) {
        // A capacity below the current size throws; with size 3, a capacity of 2 fails and 3 or
        // more succeeds. The copy shares the same element objects, including any still raw.
        if (capacity >= size()) {
            ArrayList copy = new ArrayList(capacity);
            copy.addAll(this.strings);
            return new LazyStringArrayList(copy);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final Object remove(int index) {
        ensureMutable();
        Object removed = this.strings.remove(index);
        this.modCount++;
        // The removed element is decoded by the same rules as get, with no write-back since its
        // slot is gone.
        String decoded = "";
        if (removed instanceof String) {
            return (String) removed;
        }
        if (removed instanceof zzje) {
            zzje byteString = (zzje) removed;
            Charset charset = Encoding.charset;
            if (byteString.h() != 0) {
                decoded = byteString.l(charset);
            }
            return decoded;
        }
        byte[] rawBytes = (byte[]) removed;
        return new String(rawBytes, Encoding.charset);
    }

    @Override
    public final Object set(int index, Object element) {
        String value = (String) element;
        ensureMutable();
        Object previous = this.strings.set(index, value);
        String decoded = "";
        if (previous instanceof String) {
            return (String) previous;
        }
        if (previous instanceof zzje) {
            zzje byteString = (zzje) previous;
            Charset charset = Encoding.charset;
            if (byteString.h() != 0) {
                decoded = byteString.l(charset);
            }
            return decoded;
        }
        byte[] rawBytes = (byte[]) previous;
        return new String(rawBytes, Encoding.charset);
    }

    public LazyStringArrayList(int capacity) {
        ArrayList arrayList = new ArrayList(capacity);
        this.strings = arrayList;
    }

    public LazyStringArrayList(ArrayList strings) {
        this.strings = strings;
    }

    @Override
    public final void add(int index, Object element) {
        String value = (String) element;
        ensureMutable();
        this.strings.add(index, value);
        this.modCount++;
    }

    @Override
    public final boolean addAll(Collection collection) {
        return addAll(size(), collection);
    }

    @Override
    public final int size() {
        return this.strings.size();
    }

    static {
        new LazyStringArrayList(10).isMutable = false;
    }

    @Override
    public final void add(zzje byteString) {
        ensureMutable();
        this.strings.add(byteString);
        this.modCount++;
    }
}
