/*
 * Comparator with two behaviours chosen by mode. Mode 0 orders ReportModel.Attribute values by
 * their key(). Any other mode orders File objects by the first ReportFiles.NAME_PREFIX_LENGTH
 * characters of their names.
 */
package app.core;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

public final class CacheEntryComparator implements Comparator {
    public final int mode;

    @Override
    public final int compare(Object object, Object object2) {
        switch (this.mode) {
            case 0: {
                ReportModel.Attribute first = (ReportModel.Attribute) object;
                ReportModel.Attribute second = (ReportModel.Attribute) object2;
                return first.key().compareTo(second.key());
            }
            default: {
                File first = (File) object;
                File second = (File) object2;
                Charset charset = ReportFiles.CHARSET;
                String name = first.getName();
                int prefixLength = ReportFiles.NAME_PREFIX_LENGTH;
                // A name shorter than the prefix length makes substring throw
                // StringIndexOutOfBoundsException. Files sharing a prefix compare as equal
                // whatever follows it.
                return name.substring(0, prefixLength).compareTo(second.getName().substring(0, prefixLength));
            }
        }
    }

    public CacheEntryComparator(int mode) {
        this.mode = mode;
    }
}
