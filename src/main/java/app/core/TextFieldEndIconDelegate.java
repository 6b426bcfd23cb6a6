/*
 * End-icon delegate that adds nothing to its base class and only hands the end layout to the base
 * constructor.
 */
package app.core;

public final class TextFieldEndIconDelegate extends EndIconDelegateBase {
    public TextFieldEndIconDelegate(com.google.android.material.textfield.a endLayout) {
        super(endLayout);
    }
}
