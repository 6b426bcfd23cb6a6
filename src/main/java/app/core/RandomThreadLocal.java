/*
 * Gives each thread its own java.util.Random, created on that thread's first get().
 */
package app.core;

import java.util.Random;

public final class RandomThreadLocal extends ThreadLocal {
    public RandomThreadLocal() {
        super();
    }

    @Override
    public Object initialValue() {
        return new Random();
    }
}
