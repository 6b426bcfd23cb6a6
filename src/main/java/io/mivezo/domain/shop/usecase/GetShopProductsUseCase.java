/*
 * Loads shop products as a suspending use case that takes no input. execute opens a child
 * coroutine scope and passes it, with productRepository, to collectShopProducts, and that call's
 * GetShopProductsResult becomes the use case's result.
 */
package io.mivezo.domain.shop.usecase;

import io.mivezo.domain.core.usecase.UseCase;
import app.core.ViewBindings;

import app.core.ShopDataSource;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class GetShopProductsUseCase extends UseCase<Unit, GetShopProductsResult> {

    public final ShopDataSource productRepository;

    public GetShopProductsUseCase(ShopDataSource productRepository) {
        super(null);
        this.productRepository = productRepository;
    }

    @Override
    public final Object execute(Unit input, Continuation<? super GetShopProductsResult> continuation) {
        // coroutineScope completes only after every coroutine launched in the scope has finished.
        // It returns either the finished result or the suspension marker, and execute hands that
        // value straight back to its caller.
        Object object = CoroutineScopeKt.coroutineScope(
                (scope, c) -> GetShopProductsUseCaseExecute2Kt.collectShopProducts((CoroutineScope) scope, productRepository, c),
                continuation);

        return object;
    }
}
