/*
 * Getters only, so a component reaches all its collaborators through one object that it cannot
 * change.
 */
package app.core;

import android.content.Context;

/** What a service component reaches: its thread checker, log, config, shared component and context. */
public interface ServiceContext {
    ThreadChecker getThreadChecker();

    MeasurementLog getLog();

    ServiceConfig getConfig();

    SharedComponent getSharedComponent();

    Context getContext();
}
