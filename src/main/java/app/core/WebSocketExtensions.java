/*
 * Immutable value holding six settings named after the permessage-deflate extension parameters.
 * They are an enable flag, client and server window-bit limits that may be null, two
 * no-context-takeover flags and an unknownValues flag. The no-argument constructor gives the value
 * with every flag false and both limits null. equals, hashCode and toString each cover every
 * field.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class WebSocketExtensions {
    public final boolean perMessageDeflate;
    public final Integer clientMaxWindowBits;
    public final boolean clientNoContextTakeover;
    public final Integer serverMaxWindowBits;
    public final boolean serverNoContextTakeover;
    public final boolean unknownValues;

    public WebSocketExtensions() {
        this(false, null, false, null, false, false);
    }

    public WebSocketExtensions(boolean perMessageDeflate, Integer clientMaxWindowBits, boolean clientNoContextTakeover,
            Integer serverMaxWindowBits, boolean serverNoContextTakeover, boolean unknownValues) {
        this.perMessageDeflate = perMessageDeflate;
        this.clientMaxWindowBits = clientMaxWindowBits;
        this.clientNoContextTakeover = clientNoContextTakeover;
        this.serverMaxWindowBits = serverMaxWindowBits;
        this.serverNoContextTakeover = serverNoContextTakeover;
        this.unknownValues = unknownValues;
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order and prints null for absent window bits.
        return new StringBuilder("WebSocketExtensions(perMessageDeflate=").append(perMessageDeflate)
                .append(", clientMaxWindowBits=").append(clientMaxWindowBits).append(", clientNoContextTakeover=").append(clientNoContextTakeover)
                .append(", serverMaxWindowBits=").append(serverMaxWindowBits).append(", serverNoContextTakeover=").append(serverNoContextTakeover)
                .append(", unknownValues=").append(unknownValues).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebSocketExtensions)) {
            return false;
        }
        WebSocketExtensions other = (WebSocketExtensions) obj;
        // Fields are compared in declaration order, stopping at the first mismatch.
        if (perMessageDeflate != other.perMessageDeflate) {
            return false;
        }
        // Intrinsics.areEqual compares the boxed Integers by value and treats two nulls as equal.
        if (!Intrinsics.areEqual(clientMaxWindowBits, other.clientMaxWindowBits)) {
            return false;
        }
        if (clientNoContextTakeover != other.clientNoContextTakeover) {
            return false;
        }
        if (!Intrinsics.areEqual(serverMaxWindowBits, other.serverMaxWindowBits)) {
            return false;
        }
        if (serverNoContextTakeover != other.serverNoContextTakeover) {
            return false;
        }
        return unknownValues == other.unknownValues;
    }

    @Override
    public final int hashCode() {
        // Chains the fields with 31, counting true as 1 and null as 0. All defaults give 0, and
        // perMessageDeflate alone gives 31^5 = 28629151.
        int result = (perMessageDeflate ? 1 : 0) * 31;
        // A window-bits value ends up multiplied by 31^4, so 15 adds 13852815.
        result = (result + (clientMaxWindowBits == null ? 0 : clientMaxWindowBits.hashCode())) * 31;
        result = (result + (clientNoContextTakeover ? 1 : 0)) * 31;
        result = (result + (serverMaxWindowBits != null ? serverMaxWindowBits.hashCode() : 0)) * 31;
        result = (result + (serverNoContextTakeover ? 1 : 0)) * 31;
        return result + (unknownValues ? 1 : 0);
    }
}
