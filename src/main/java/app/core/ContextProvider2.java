/*
 * Abstract source of an Android Context and a TaskScheduler, for subclasses to supply.
 */
package app.core;

import android.content.Context;

public abstract class ContextProvider2 {
    public abstract Context getContext();

    public abstract TaskScheduler getTaskScheduler();
}
