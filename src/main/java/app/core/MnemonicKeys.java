/*
 * Turns a BIP39 mnemonic phrase into a seed, and a seed into a signing key pair. derive validates
 * the phrase and runs PBKDF2 with HMAC-SHA512 over it, salted with "mnemonic" plus the passphrase,
 * to get a 64-byte seed. wrap feeds a seed to HMAC-SHA512, splits the result into root key
 * material and walks five child derivations with Deriver. The leaf's private key then goes to
 * CryptoSign, and each intermediate is destroyed along the way. matches and toBytes only wrap
 * Mnemonic.Phrase.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import io.mivezo.crypto.Hmac;
import io.mivezo.crypto.bip39.Mnemonic;
import io.mivezo.crypto.sign.CryptoSign;

import org.bouncycastle.crypto.PBEParametersGenerator;
import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.params.KeyParameter;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

public final class MnemonicKeys implements CodecEngine {
    public final CryptoSign cryptoSign;
    public final Deriver deriver;

    public MnemonicKeys(CryptoSign cryptoSign) {
        Deriver newDeriver = new Deriver();

        this.cryptoSign = cryptoSign;
        this.deriver = newDeriver;
    }

    @Override
    public final KeyPair wrap(byte[] seed) {
        try {
            Intrinsics.checkNotNullParameter(seed, "seed");
            // Path segments in order are 1852, 1815 and then three zeros, each built with true.
            ChildSegment purpose = new ChildSegment(1852L, true);
            ChildSegment coinType = new ChildSegment(1815L, true);
            ChildSegment account = new ChildSegment(0L, true);
            ChildSegment role = new ChildSegment(0L, true);
            ChildSegment index = new ChildSegment(0L, true);
            Deriver deriver = this.deriver;
            // Only forces a null check on the field, because deriveChild is called statically
            // below.
            deriver.getClass();

            // Root material is the 64-byte HMAC-SHA512 of the seed and the fixed label.
            byte[] hmac = Hmac.INSTANCE.hmacSha512(seed, "ed25519 seed".getBytes(StandardCharsets.UTF_8));

            // The first 32 bytes and the last 32 bytes become the two halves of the root
            // KeyMaterial.
            byte[] left = Arrays.copyOfRange(hmac, 0, 32);
            byte[] right = Arrays.copyOfRange(hmac, 32, 64);
            KeyMaterial key = new KeyMaterial(left, right);

            // Walks the path 1852/1815/0/0/0, destroying every intermediate key once its child exists.
            KeyMaterial leaf;
            // Each finally destroys its level even if deriving the next one throws, and the root
            // key is destroyed last.
            try {
                KeyMaterial level1 = Deriver.deriveChild(key, purpose);
                try {
                    KeyMaterial level2 = Deriver.deriveChild(level1, coinType);
                    try {
                        KeyMaterial level3 = Deriver.deriveChild(level2, account);
                        try {
                            KeyMaterial level4 = Deriver.deriveChild(level3, role);
                            try {
                                leaf = Deriver.deriveChild(level4, index);
                            } finally {
                                level4.destroy();
                            }
                        } finally {
                            level3.destroy();
                        }
                    } finally {
                        level2.destroy();
                    }
                } finally {
                    level1.destroy();
                }
            } finally {
                key.destroy();
            }

            // The leaf is destroyed even when generateKeyPair throws, so the key pair has to be
            // built from the private key before this block exits.
            try {
                return this.cryptoSign.generateKeyPair(leaf.getPrivateKey());
            } finally {
                leaf.destroy();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final byte[] derive(char[] passphrase, char[] mnemonicCode) {
        Intrinsics.checkNotNullParameter(passphrase, "passphrase");
        Intrinsics.checkNotNullParameter(mnemonicCode, "mnemonicCode");

        Mnemonic.Phrase mnemonic = new Mnemonic.Phrase(mnemonicCode);
        // An invalid phrase makes validate throw here, before any key stretching.
        mnemonic.validate();

        char[] saltPrefix2 = "mnemonic".toCharArray();
        Intrinsics.checkNotNullExpressionValue(saltPrefix2, "this as java.lang.String).toCharArray()");

        int prefixLength = saltPrefix2.length;
        int passphraseLength = passphrase.length;
        // The salt is "mnemonic" followed by the passphrase; an empty passphrase leaves only the 8
        // prefix chars.
        char[] salt = Arrays.copyOf(saltPrefix2, prefixLength + passphraseLength);

        System.arraycopy(passphrase, 0, salt, prefixLength, passphraseLength);
        Intrinsics.checkNotNullExpressionValue(salt, "result");

        ArrayList<Byte> l = new ArrayList<>(salt.length);

        // Each char is cast to a byte, which keeps only its low 8 bits; an ASCII passphrase such
        // as "abc" gives the bytes of "mnemonicabc".
        for (char ch : salt) {
            l.add((byte) ch);
        }

        byte[] saltBytes = kotlin.collections.CollectionsKt.toByteArray(l);
        char[] password = mnemonic.chars;

        Intrinsics.checkNotNullParameter(password, "password");

        PKCS5S2ParametersGenerator pbkdf2 = new PKCS5S2ParametersGenerator(new SHA512Digest());
        // The PBKDF2 password is the phrase itself, encoded as UTF-8.
        byte[] passwordBytes = PBEParametersGenerator.PKCS5PasswordToUTF8Bytes(password);
        Intrinsics.checkNotNullExpressionValue(passwordBytes, "PKCS5PasswordToUTF8Bytes(password)");
        byte[] key;

        try{
            // 2048 iterations with a 512-bit output give a 64-byte seed.
            pbkdf2.init(passwordBytes, saltBytes, 2048);
            key = ((KeyParameter) pbkdf2.generateDerivedParameters(512)).getKey();
        } finally {
            // The UTF-8 password bytes are zeroed whether or not derivation throws.
            Arrays.fill(passwordBytes, (byte) 0);
        }

        Intrinsics.checkNotNullExpressionValue(key, "PKCS5PasswordToUTF8Bytes\u2026        key.key\n        }");

        return key;
    }

    @Override
    public final boolean matches(char[] mnemonicCode) {
        // Any Exception from parsing or validation is swallowed and counts as no match.
        boolean valid = false;

        try {
            new Mnemonic.Phrase(mnemonicCode).validate();
            valid = true;
        } catch (Exception error) {
        }

        return valid;
    }

    @Override
    public final byte[] toBytes(char[] mnemonicCode) {
        // No validate call is made here, unlike in derive.
        Mnemonic.Phrase mnemonic = new Mnemonic.Phrase(mnemonicCode);

        return mnemonic.toBytes();
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
