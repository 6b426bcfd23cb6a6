/*
 * Immutable pair of a name and a label; the constructor's value argument becomes label.
 */
package app.core;

import androidx.annotation.NonNull;

public final class NamedValue {
    public final String name;
    public final String label;

    public NamedValue(@NonNull String name, String value) {
        this.name = name;
        this.label = value;
    }
}
