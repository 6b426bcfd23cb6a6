/*
 * Use case that gets the device's country code and that country's currency, then passes both to
 * the package repository's topUpESim together with the eSIM id and package type id. execute stops
 * when no country code is available. Params carries the two ids and has value equality.
 */
package app.core;

import io.mivezo.domain.core.usecase.UseCase;
import io.mivezo.domain.mobile.model.PurchasedESimPackage;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class ESimPackageUseCase extends UseCase<ESimPackageUseCase.Params, PurchasedESimPackage> {
     public final PackageRepository packageRepository;
     public final DeviceRepository countryProvider;
     
     public ESimPackageUseCase(PackageRepository packageRepository, DeviceRepository deviceRepository) {
          super(null);
          this.packageRepository = packageRepository;
          this.countryProvider = deviceRepository;
     }
     
     @Override
     public Object execute(Params params, Continuation<? super PurchasedESimPackage> continuation) {
          // The country code comes from the device repository, and a null code stops execution
          // before the repository is called.
          String country = countryProvider.getCountryCode();
          if (country == null) {
               String msg = "Top ESim: Missing country code";
               ViewBindings.fail(null, msg);
               // If fail returns normally, throw null raises a NullPointerException, so topUpESim
               // is never reached without a country.
               throw null;
          }
          String currencyCode = CreditRepositoriesKt.currencyCodeForCountry(country);
          // Sends both the country code and the currency of that country.
          return packageRepository.topUpESim(params.eSimId, params.packageTypeId, country, currencyCode, continuation);
     }
     
     /**
      * Argument object for execute; two Params are equal only when both the eSIM id and the
      * package type id match.
      */
     public static final class Params {
          public final String eSimId;
          public final long packageTypeId;
          
          public Params(long packageTypeId, String eSimId) {
               // A null eSimId throws here at construction, so equals and hashCode can use it
               // without null checks.
               Intrinsics.checkNotNullParameter(eSimId, "eSimId");
               this.eSimId = eSimId;
               this.packageTypeId = packageTypeId;
          }
          
          @Override
          public final String toString() {
               StringBuilder sb = new StringBuilder("Params(eSimId=");
               sb.append(eSimId);
               sb.append(", packageTypeId=");
               sb.append(packageTypeId);
               sb.append(')');
               return sb.toString();
          }
          
          @Override
          public final boolean equals(Object other) {
               if (this == other) {
                    return true;
               }
               if (!(other instanceof Params)) {
                    return false;
               }
               Params params = (Params) other;
               String str = params.eSimId;
               boolean sameId = Intrinsics.areEqual(eSimId, str);
               if (!sameId) {
                    return false;
               }
               if (packageTypeId != params.packageTypeId) {
                    return false;
               }
               return true;
          }
          
          @Override
          public final int hashCode() {
               int hash = eSimId.hashCode() * 31;
               long j = packageTypeId;
               // Folds the 64-bit id into 32 bits by XORing its high and low halves; an id of 5
               // with a string hash of h gives 31*h + 5.
               int result = (hash + (int) (j ^ j >>> 32) );
               return result;
          }
     }
}
