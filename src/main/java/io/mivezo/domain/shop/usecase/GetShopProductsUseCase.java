package io.mivezo.domain.shop.usecase;

import io.mivezo.domain.core.usecase.UseCase;

import app.core.ProductRepository;
import app.core.SuspendContinuation;
import app.core.UnitValue;
import app.core.ViewBindings;

/**
 * Use case that runs its work inside a coroutine scope tied to the caller's continuation. Its
 * input carries no data.
 */
public final class GetShopProductsUseCase extends UseCase {

    public final ProductRepository productRepository;

    public GetShopProductsUseCase(ProductRepository productRepository) {
        super(null);
        this.productRepository = productRepository;
    }

    @Override
    public final Object execute(Object input, SuspendContinuation continuation) {
        // Input must be a UnitValue. Any other type throws ClassCastException before any work
        // starts.
        UnitValue parameters = (UnitValue) input;

        Object object = ViewBindings.coroutineScope(new GetShopProductsUseCase$execute$2(this, null), continuation);

        return object;
    }
}
