package app.core;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;
import java.util.HashMap;
import kotlin.coroutines.CoroutineContext;

public class ViewModelScopeHolder extends ViewModel {
    public final CoroutineScope scope;

    public ViewModelScopeHolder() {
        // The view model's own scope: a supervisor job on the immediate main dispatcher, cancelled
        // when the view model is cleared.
        this.scope = ViewModelKt.getViewModelScope(this);
    }

    @Override
    public void onCleared() {
    }
}
