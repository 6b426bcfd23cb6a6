/*
 * Keeps one KSerializer for values of type T, fixed at construction.
 */
package app.core;

import kotlinx.serialization.KSerializer;

public final class ResultHolder<T> {
    public final KSerializer<T> source;

    public ResultHolder(KSerializer<T> source) {
        this.source = source;
    }
}
