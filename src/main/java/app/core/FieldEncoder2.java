/*
 * Base for encoding FieldElement values of a Field into byte arrays.
 */
package app.core;

import net.i2p.crypto.eddsa.math.Field;
import net.i2p.crypto.eddsa.math.FieldElement;

public abstract class FieldEncoder2 {
    public Field field;

    public abstract byte[] encode(FieldElement element);
}
