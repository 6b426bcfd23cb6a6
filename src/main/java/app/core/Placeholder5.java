/*
 * An empty final class with no fields or methods, so it holds no state.
 */
package app.core;

public final class Placeholder5
{
}
