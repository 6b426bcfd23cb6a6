/*
 * Holds one shared raw HashSet, exposed as a mutable static field.
 */
package app.core;

import java.util.HashSet;

public final class ActiveSetHolder {
    public static final HashSet active = new HashSet();
}
