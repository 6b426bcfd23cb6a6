/*
 * Value object pairing an Android Context with optional hermetic file overrides, with equality and
 * hashing defined over both. equals accepts any FlagsContextBase and compares through its getters,
 * so other implementations can compare equal to this one.
 */
package app.core;

import android.content.Context;

public final class FlagsContext extends FlagsContextBase {
    public final Context context;
    public final FileOverrides hermeticFileOverrides;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof FlagsContextBase) {
            FlagsContextBase other = (FlagsContextBase) obj;
            if (this.context.equals(other.getContext())) {
                FileOverrides overrides = this.hermeticFileOverrides;
                // A null overrides field matches only a null on the other side; otherwise
                // FileOverrides.equals decides.
                if (overrides == null) {
                    if (other.getHermeticFileOverrides() == null) {
                        return true;
                    }
                } else if (overrides.equals(other.getHermeticFileOverrides())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For a context hash h and null overrides, the result is (h ^ 1000003) * 1000003, because
        // the final XOR with 0 changes nothing.
        int hashCode = (this.context.hashCode() ^ 1000003) * 1000003;
        FileOverrides overrides = this.hermeticFileOverrides;
        return hashCode ^ (overrides == null ? 0 : overrides.hashCode());
    }

    public FlagsContext(Context context, FileOverrides hermeticFileOverrides) {
        // context must be non-null, since equals, hashCode and toString all dereference it.
        this.context = context;
        this.hermeticFileOverrides = hermeticFileOverrides;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    public final FileOverrides getHermeticFileOverrides() {
        return this.hermeticFileOverrides;
    }

    @Override
    public final String toString() {
        return "FlagsContext{context=" + this.context.toString() + ", hermeticFileOverrides=" + this.hermeticFileOverrides + "}";
    }
}
