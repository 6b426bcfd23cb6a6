/*
 * A ModelMapper that writes its first argument, cast to String, through its second, cast to
 * ValueWriter.
 */
package app.core;

import java.io.IOException;

public final class StringWriter2 implements ModelMapper {
    @Override
    public final void map(Object obj, Object obj2) throws IOException {
        ((ValueWriter) obj2).writeString((String) obj);
    }
}
