/*
 * A kotlinx Job that can also hand out a CancellationException on request.
 */
package app.core;

import kotlinx.coroutines.Job;

import java.util.concurrent.CancellationException;

public interface CancellableJob extends Job {
    CancellationException cancellationException();
}
