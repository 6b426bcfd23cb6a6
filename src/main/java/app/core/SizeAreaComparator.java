/*
 * Comparator that orders Size objects by area, width times height, smallest first.
 */
package app.core;

import android.util.Size;

import java.util.Comparator;

public final class SizeAreaComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Size size = (Size) first;
        Size size2 = (Size) second;
        // Areas are computed in long so large dimensions cannot overflow int. For example,
        // 1920x1080 compares below 3840x2160 and gives -1.
        return Long.signum((long) size.getWidth() * size.getHeight() - (long) size2.getWidth() * size2.getHeight());
    }
}
