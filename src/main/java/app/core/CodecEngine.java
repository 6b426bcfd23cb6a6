/*
 * Wraps key material into a KeyPair and converts, matches or derives from a PIN.
 */
package app.core;

/**
 * Contract for key wrapping.
 */
public interface CodecEngine {

  KeyPair wrap(byte[] keyMaterial);

  byte[] toBytes(char[] pin);

  boolean matches(char[] pin);

  byte[] derive(char[] pin, char[] salt);
}
