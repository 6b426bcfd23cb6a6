/*
 * Generic predicate over a value, a File and Glide Options, returning a boolean.
 */
package app.core;

import com.bumptech.glide.load.Options;
import java.io.File;

public interface FileAcceptor<T> {
    boolean accept(T prefix, File file, Options options);
}
