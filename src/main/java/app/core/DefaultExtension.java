/*
 * Final subclass of ApiClientBase that declares no members of its own.
 */
package app.core;

public final class DefaultExtension extends ApiClientBase {
}
