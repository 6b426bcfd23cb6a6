/*
 * Quirk implementation that declares no fields or methods of its own.
 */
package app.core;

import androidx.camera.core.impl.Quirk;

public final class DefaultQuirk implements Quirk {
}
