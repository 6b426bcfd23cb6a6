/*
 * Mutable holder grouping one client's configuration objects: callback, service, settings, device
 * and network parts. All fields are public and stay null until a caller assigns them.
 */
package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.zzpi;
import com.google.android.gms.internal.mlkit_vision_barcode.zzpk;

public final class ClientComponents {
    public zzpi callbackConfig;
    public BarcodeOptions clientSupervisor;
    public zzpk serviceConfig;
    public ClientSettings settings;
    public DeviceConfig deviceConfig;
    public NetworkConfig networkConfig;
}
