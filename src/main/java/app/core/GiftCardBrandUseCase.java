/*
 * Use case that casts its parameter to a GiftCardBrand and hands it, with the continuation, to the
 * repository's getBrandDetails, returning whatever that call returns.
 */
package app.core;

import io.mivezo.domain.core.usecase.UseCase;
import io.mivezo.domain.shop.model.GiftCardBrand;

public final class GiftCardBrandUseCase extends UseCase {

  public final GiftCardRepository repository;

  public GiftCardBrandUseCase(GiftCardRepository repository) {
    super(null);
    this.repository = repository;
  }

  @Override public final Object run(Object params, SuspendContinuation continuation) {
    GiftCardBrand giftCardBrand = (GiftCardBrand) params;
    return repository.getBrandDetails(giftCardBrand, continuation);
  }
}
