/*
 * Something that can be dismissed and asked whether it already was.
 */
package app.core;

public interface Dismissable {
    void dismiss();

    boolean isDismissed();
}
