/*
 * Orders objects by one of three rules, chosen by the kind passed at construction. Each rule casts
 * both arguments to its own type, so an element of another type throws ClassCastException.
 */
package app.core;

import kotlin.text.Charsets;
import androidx.camera.core.impl.Config;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

public final class KindComparator implements Comparator<Object> {
    public final int kind;

    // kind 0: options by id, kind 1: byte arrays by length then content, otherwise: files by name, descending
    @Override
    public final int compare(Object obj, Object obj2) {
        int i = this.kind;
        if (i == 0) {
            return ((Config.Option) obj).getId().compareTo(((Config.Option) obj2).getId());
        }
        if (i == 1) {
            byte[] bArr = (byte[]) obj;
            byte[] bArr2 = (byte[]) obj2;
            int b = 0;
            if (bArr.length != bArr2.length) {
                // Shorter arrays sort first on length alone: lengths 3 and 5 give -2, and their
                // content is not compared.
                return bArr.length - bArr2.length;
            }
            while (b < bArr.length) {
                byte b2 = bArr[b];
                byte b3 = bArr2[b];
                if (b2 != b3) {
                    // Java bytes are signed, so a byte holding -1 sorts before one holding 0.
                    return bArr[b] - bArr2[b];
                }
                b++;
            }
            return 0;
        }
        File file = (File) obj;
        File file2 = (File) obj2;
        Charset charset = Charsets.UTF_8;
        // The arguments are swapped to reverse String order, so "b.txt" sorts before "a.txt".
        return file2.getName().compareTo(file.getName());
    }

    public KindComparator(int i) {
        this.kind = i;
    }
}
