/*
 * Key wrapping any non-null object: equality and hash come from the object, and the digest is
 * built from its toString text.
 */
package app.core;

import com.bumptech.glide.util.Preconditions;
import java.security.MessageDigest;

public final class ObjectKey implements DigestableKey {
    public final Object object;

    public ObjectKey(Object obj) {
        // Rejects null here, so the later equals, hashCode and digest calls can dereference the
        // object.
        Preconditions.checkNotNull(obj);
        this.object = obj;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // Two objects with the same toString text give the same digest bytes, even when equals
        // says they differ.
        messageDigest.update(this.object.toString().getBytes(DigestableKey.CHARSET));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            return this.object.equals(((ObjectKey) obj).object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }
}
