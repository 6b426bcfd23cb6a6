/*
 * Abstract base combining CancellationHandler with the coroutine NotCompleted marker interface,
 * adding no members of its own.
 */
package app.core;

import kotlinx.coroutines.NotCompleted;

abstract public class AbstractWorkUnit extends CancellationHandler implements NotCompleted {
}
