/*
 * Abstract result carrying a nullable code, a typed payload and a Priority.
 */
package app.core;

import com.google.android.datatransport.Priority;

public abstract class ItemResult<T> {
    public abstract Integer getCode();

    public abstract T getPayload();

    public abstract Priority getPriority();
}
