/*
 * Empty abstract base that implements Callback and adds no members of its own.
 */
package app.core;

public abstract class AbstractCallback implements Callback {
}
