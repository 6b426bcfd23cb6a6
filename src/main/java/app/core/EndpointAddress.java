/*
 * Parses a hexadecimal id, IP and port into numbers, keeping only the IP and port.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

public final class EndpointAddress {
    public final long localIp;
    public final int localPort;

    public EndpointAddress(String id, String localIp, String localPort) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(localIp, "localIp");
        Intrinsics.checkNotNullParameter(localPort, "localPort");
        CharsKt.checkRadix(16);
        Integer.parseInt(id, 16);
        CharsKt.checkRadix(16);
        // Parsed as a long because a full 32-bit address overflows an int: "C0A80001" gives
        // 3232235521, above 2147483647.
        this.localIp = Long.parseLong(localIp, 16);
        CharsKt.checkRadix(16);
        // For example "1F90" gives 8080; a string that is not hex throws NumberFormatException.
        this.localPort = Integer.parseInt(localPort, 16);
    }
}
