/*
 * Holds the outcome of a composition load, either a value or an error; the constructor that did
 * not get a field leaves it null.
 */
package app.core;

import com.airbnb.lottie.LottieComposition;

import java.util.Arrays;

public final class LoadResult<V> {
    public final Throwable error;
    public final V value;

    public LoadResult(LottieComposition v) {
        this.value = (V) v;
        this.error = null;
    }

    /**
     * Equal when the same object, when this value is non-null and equals the other's, or when both
     * errors are non-null with the same toString. A result with both fields null equals only
     * itself.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof LoadResult)) {
            return false;
        } else {
            LoadResult non_null = (LoadResult) o;
            V value = this.value;
            if (value != null && value.equals(non_null.value)) {
                return true;
            } else {
                Throwable th1 = this.error;
                if (th1 != null) {
                    Throwable th2 = ((LoadResult) o).error;
                    if (th2 != null) {
                        return th1.toString().equals(th2.toString());
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.value, this.error});
    }


    public LoadResult(Throwable closable) {
        this.error = closable;
        this.value = null;
    }

}
