/*
 * Concrete, non-final subclass of Base that adds no members.
 */
package app.core;

public class DefaultBase extends Base {}
