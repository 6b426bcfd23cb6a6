/*
 * Koin-backed view model base. It resolves the device repository lazily from the global Koin
 * context and exposes it, and the country code read through it, to subclasses.
 */
package app.core;

import io.mivezo.presentation.base.BaseViewModelSpecialInject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

public class InjectedViewModel extends ViewModelScopeHolder implements KoinComponent {
    /**
     * SYNCHRONIZED lazy: the first access from any thread builds the value once, and every later
     * getDeviceRepository call reuses it.
     */
    public final Lazy scopeLazy = LazyKt.lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            new BaseViewModelSpecialInject(this));

    public InjectedViewModel(int i) {
    }

    public InjectedViewModel() {
        this(0);
    }

    @Override
    public final Koin getKoin() {
        // Always the process-wide default Koin context, not a per-scope one.
        return KoinPlatformTools.INSTANCE.defaultContext().get();
    }

    public final DeviceRepository getDeviceRepository() {
        return (DeviceRepository) scopeLazy.getValue();
    }

    /** The country the device is in, as the settings keep it. */
    public final String countryCode() {
        return getDeviceRepository().getCountryCode();
    }
}
