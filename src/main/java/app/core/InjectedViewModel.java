package app.core;

import io.mivezo.presentation.base.BaseViewModel$special$$inlined$inject$default$1;

import kotlin.LazyThreadSafetyMode;

public final class InjectedViewModel extends ViewModelScopeHolder implements KoinAware {
    public final LazyValue scopeLazy = kotlin.a.a(
            LazyThreadSafetyMode.SYNCHRONIZED,
            new BaseViewModel$special$$inlined$inject$default$1(this));

    public InjectedViewModel(int i) {
    }

    public InjectedViewModel() {
        this(0);
    }

    @Override
    public final EvaluationContext getKoin() {
        return KoinAware.KoinHolder.requireKoin();
    }
}
