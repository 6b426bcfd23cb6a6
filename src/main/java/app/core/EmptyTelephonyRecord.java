/*
 * Subclass of ObjectUtils that declares no members of its own.
 */
package app.core;

public final class EmptyTelephonyRecord extends ObjectUtils {}
