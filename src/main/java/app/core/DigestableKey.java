/*
 * Contract for keys that feed their identity into a MessageDigest and also define value equality.
 */
package app.core;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface DigestableKey {
    Charset CHARSET = Charset.forName("UTF-8");

    @Override
    boolean equals(Object object);

    @Override
    int hashCode();

    void updateDigest(MessageDigest messageDigest);
}
