/*
 * Context wrapper with no base context, plus a static check that returns early when the context or
 * its resources are already wrapped types.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * WrappedContext 是一个空的 ContextWrapper，用来标记已被包装过的上下文。
 */
public final class WrappedContext extends ContextWrapper {

    public static final Object LOCK = new Object();

    protected WrappedContext() {
        // With a null base, any call that reaches the base context fails until a base is attached.
        super(null);
    }

    // 上下文或其资源已是包装类型时直接返回；否则读取一次资源和平台版本信息。
    public static void checkContext(Context context) {
        // A WrappedContext short-circuits before getResources is called. A null context throws
        // NullPointerException here.
        if (context instanceof WrappedContext || context.getResources() instanceof WrappedResources) {
            return;
        }
        context.getResources();
        int level = PlatformInfo.level;
    }
}
