/*
 * Immutable pair of an expected type descriptor and a response object, with value-style toString,
 * equals and hashCode over both fields.
 */
package app.core;

import io.ktor.util.reflect.TypeInfo;

import kotlin.jvm.internal.Intrinsics;

public final class HttpResponseContainer {
    public final TypeInfo expectedType;
    public final Object response;

    public HttpResponseContainer(TypeInfo expectedType, Object response) {
        // Both arguments are checked here, so a null fails at construction rather than later in
        // hashCode, which dereferences both fields without null checks.
        Intrinsics.checkNotNullParameter(expectedType, "expectedType");
        Intrinsics.checkNotNullParameter(response, "response");
        this.expectedType = expectedType;
        this.response = response;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("HttpResponseContainer(expectedType=");
        sb.append(this.expectedType);
        sb.append(", response=");
        sb.append(this.response);
        sb.append(')');
        return sb.toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HttpResponseContainer)) {
            return false;
        }
        HttpResponseContainer container = (HttpResponseContainer) obj;
        return Intrinsics.areEqual(this.expectedType, container.expectedType) &&
                Intrinsics.areEqual(this.response, container.response);
    }

    public final int hashCode() {
        // The expected type is folded first: type hash 2 and response hash 5 give 2 * 31 + 5 = 67.
        return this.response.hashCode() + (this.expectedType.hashCode() * 31);
    }
}
