/*
 * Final class with no fields or methods, only the default constructor.
 */
package app.core;

public final class EmptyHolder3 {
}
