/*
 * Provider that returns the Context held in the module's target, throwing NullPointerException
 * when that target is null rather than returning null.
 */
package app.core;

import android.content.Context;

public final class ContextProvider implements Provider {
    public final CacheHolder module;
    public ContextProvider(CacheHolder module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        Context context=(Context) module.target;
        if(context==null){
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return context;
    }
}
