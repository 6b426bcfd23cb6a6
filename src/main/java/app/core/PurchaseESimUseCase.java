/*
 * Purchases an eSIM package. execute reads the device's country code and derives that country's
 * currency code. It then hands the package type id, country, currency and continuation to the
 * repository and returns whatever the repository call returns. When no country code is available,
 * the repository is never called.
 */
package app.core;

import io.mivezo.domain.core.usecase.UseCase;
import io.mivezo.domain.mobile.model.ESim;

import kotlin.coroutines.Continuation;

public final class PurchaseESimUseCase extends UseCase<PurchaseESimUseCase.Params, ESim> {

    public final PackageRepository repository;
    public final DeviceRepository countryProvider;

    public PurchaseESimUseCase(PackageRepository repository, DeviceRepository countryProvider) {
        super(null);
        this.repository = repository;
        this.countryProvider = countryProvider;
    }

    public static final class Params {
        public final long packageTypeId;

        public Params(long packageTypeId) {
            this.packageTypeId = packageTypeId;
        }

        @Override
        public final String toString() {
            return "Params(packageTypeId=" + packageTypeId + ')';
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof PurchaseESimUseCase.Params)) {
                return false;
            } else {
                PurchaseESimUseCase.Params params = (PurchaseESimUseCase.Params) other;
                // Equality rests only on packageTypeId, which is also the only input to hashCode.
                return this.packageTypeId == params.packageTypeId;
            }
        }

        @Override
        public final int hashCode() {
            long id = this.packageTypeId;
            // Folds the high 32 bits into the low 32 bits, as Long.hashCode does. For example, id
            // 2^32 + 1 becomes 2^32 after the XOR, whose low 32 bits are 0, so the hash is 0.
            return (int) (id ^ id >>> 32);
        }
    }

    @Override
    public final Object execute(PurchaseESimUseCase.Params params, Continuation<? super ESim> completion) {
        String country = this.countryProvider.getCountryCode();
        // Checked before any currency lookup or purchase call is made.
        if (country == null) {
            ViewBindings.fail(null, "Purchase ESim: Missing country code", 1);
            throw null;
        } else {
            // The currency of the country is sent along with the code itself.
            String currencyCode = CreditRepositoriesKt.currencyCodeForCountry(country);
            return repository.purchaseESimPackage(params.packageTypeId, country, currencyCode, completion);
        }
    }
}
