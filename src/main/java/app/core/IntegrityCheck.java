/*
 * Base for the integrity checks of an XZ stream. A subclass takes data through update and returns
 * its result from digest, and forCheckId picks the subclass for a given check id.
 */
package app.core;

import java.security.NoSuchAlgorithmException;

import org.tukaani.xz.UnsupportedOptionsException;

public abstract class IntegrityCheck {
    public int checkId;
    public String checkName;

    public IntegrityCheck() {
    }

    /**
     * Ids 0, 1, 4 and 10 map to NoCheck, Crc32Check, Crc64Check and Sha256Check. Any other id, and
     * id 10 when the platform lacks SHA-256, throws UnsupportedOptionsException naming the id.
     */
    public static IntegrityCheck forCheckId(int id) throws UnsupportedOptionsException {
        switch (id) {
            default: {
                throw new UnsupportedOptionsException(new StringBuffer("Unsupported Check ID ").append(id).toString());
            }
            case 10: {
                try {
                    return new Sha256Check();
                }
                catch (NoSuchAlgorithmException noSuchAlgorithmException) {
                    throw new UnsupportedOptionsException(new StringBuffer("Unsupported Check ID ").append(id).toString());
                }
            }
            case 4: {
                return new Crc64Check();
            }
            case 1: {
                return new Crc32Check();
            }
            // Case 0 has no body and falls out of the switch to the NoCheck return.
            case 0: 
        }
        return new NoCheck();
    }

    public abstract byte[] digest();

    public abstract void update(int offset, int length, byte[] data);
}
