/*
 * Immutable event value with a required payload and a priority, while its code is always null.
 * Equality and hashing accept any ItemResult and compare code, payload and priority.
 */
package app.core;

import com.google.android.datatransport.Priority;

public final class Event3<T> extends ItemResult<T> {
    /**
     * The code is fixed at null, so getCode always returns null, and hashCode uses 0 in its place.
     */
    public final Integer code = null;
    public final T payload;
    public final Priority priority;

    public Event3(Object payload, Priority priority) {
        // A null payload is rejected here because equals and hashCode call payload methods
        // directly and would otherwise fail later.
        if (payload != null) {
            this.payload = (T) payload;
            this.priority = priority;
            return;
        }
        throw new NullPointerException("Null payload");
    }

    @Override // app.core.ItemResult
    public final Integer getCode() {
        return this.code;
    }

    @Override // app.core.ItemResult
    public final T getPayload() {
        return this.payload;
    }

    @Override // app.core.ItemResult
    public final Priority getPriority() {
        return this.priority;
    }

    public final String toString() {
        return "Event{code=" + this.code + ", payload=" + this.payload + ", priority=" + this.priority + "}";
    }

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ItemResult) {
            ItemResult<?> otherEvent = (ItemResult<?>) o;
            Integer num = this.code;
            // Codes are compared null-safely, while payload and priority use their own equals, so
            // any ItemResult with the same three values counts as equal.
            if ((num == null ? otherEvent.getCode() == null : num.equals(otherEvent.getCode())) && this.payload.equals(otherEvent.getPayload()) && this.priority.equals(otherEvent.getPriority())) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        Integer num = this.code;
        // Folds code, payload and priority together with alternating XOR and multiplication by
        // 1000003; a null code contributes 0.
        return (((((num == null ? 0 : num.hashCode()) ^ 1000003) * 1000003) ^ this.payload.hashCode()) * 1000003) ^ this.priority.hashCode();
    }
}
