/*
 * Turns a plaintext message into an encrypted envelope for one or more recipients. pack builds a
 * compact header.payload.signature string and signs it with the sender's Ed25519 key through
 * libsodium. It then hands that string to encrypt with the sender's key pair and destroys the pair
 * afterwards. encrypt draws a fresh XChaCha20-Poly1305 content key, wraps it once per recipient
 * after converting the recipient's Ed25519 key to Curve25519, and encrypts the message with it.
 * Without a sender key pair the wrapping is anonymous; with one, each recipient also gets the
 * sender's public key sealed to it.
 */
package io.mivezo.domain.didcomm;

import kotlin.jvm.internal.Intrinsics;

import io.mivezo.crypto.AuthenticatedEncryption;
import io.mivezo.crypto.box.Box;
import io.mivezo.crypto.encoding.MultiBase;
import io.mivezo.crypto.sign.CryptoSign;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.Lazy;
import kotlin.Pair;
import app.core.CharArrayToStringKt;
import app.core.CharArrayStringKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

import com.goterl.lazysodium.LazySodium;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;

import app.core.JoseHeader;
import app.core.KeyMaterial;
import app.core.Key;
import app.core.KeyPair;
import app.core.PackedMessage;
import app.core.PrivateKey;
import app.core.PublicKey;
import app.core.RandomBytes;
import app.core.Recipient;
import app.core.RecipientHeader;
import app.core.RecipientKey;
import app.core.RecipientKeys;
import app.core.ReflectionHelper;
import app.core.SenderIdentity;
import app.core.SymmetricKey;
import app.core.ViewBindings;

public final class DidCommPacker {

    public final CryptoSign signer;
    public final AuthenticatedEncryption encryption;
    public final Box box;
    public final RandomBytes random;

    public DidCommPacker(CryptoSign signer, AuthenticatedEncryption encryption, Box box, RandomBytes random) {
        this.signer = signer;
        this.encryption = encryption;
        this.box = box;
        this.random = random;
    }

    /**
     * Multibase-encodes the key in base58btc, drops the first character and keeps the next six
     * (substring 1 to 7), then appends them to s after '#'. For example, an encoding "zAbCdEfGh"
     * with s = "did:x" yields "did:x#AbCdEf". An encoding shorter than seven characters throws.
     */
    public static String keyReference(PublicKey ri, String s) {
        String encoded = MultiBase.encode(MultiBase.Base.BASE58_BTC, ri.bytes());

        Intrinsics.checkNotNullParameter(encoded, "<this>");
        String fragment = encoded.substring(1, 7);
        Intrinsics.checkNotNullExpressionValue(fragment, "this as java.lang.String…ing(startIndex, endIndex)");
        return s + "#" + fragment;
    }

    public final PackedMessage pack(String msg, List<Recipient> list, SenderIdentity vc) {
        Intrinsics.checkNotNullParameter(msg, "msg");

        // The sender's key pair is destroyed in the finally block below even when encryption
        // throws, so callers must not reuse it after pack.
        KeyPair b = vc.keyPair;
        String s = keyReference(b.publicKey, vc.did);
        JoseHeader gl = new JoseHeader(s);
        Json d = Json.Default;

        // header.payload, both base64url encoded
        String s1 = toBase64Url(d.encodeToString(SerializersKt.serializer(d.getSerializersModule(), Reflection.typeOf(JoseHeader.class)), gl).getBytes(StandardCharsets.UTF_8)) + "." + toBase64Url(msg.getBytes(StandardCharsets.UTF_8));

        CryptoSign a2 = signer;
        a2.getClass();
        Intrinsics.checkNotNullParameter(s1, "message");
        Key d1 = b.privateKey;
        Intrinsics.checkNotNullParameter(d1, "privateKey");
        byte[] bs = s1.getBytes(StandardCharsets.UTF_8);
        byte[] bs1 = d1.bytes();
        a2.signerState.getClass();
        // Output buffer for the detached signature, which libsodium writes as 64 bytes over its
        // random contents.
        byte[] bs2 = RandomBytes.randomBytes(64);

        LazySodium sodium = a2.sodium.getValue();
        if (!sodium.cryptoSignDetached(bs2, bs, bs.length, bs1)) {
            ViewBindings.fail("Could not sign your message.", null, 2);
            throw null;
        }

        // Appends the signature as a third segment; this whole string, not the raw msg, is what
        // gets encrypted.
        String s2 = s1 + "." + toBase64Url(bs2);
        try {
            return encrypt(s2, list, b);
        } finally {
            b.destroy();
        }
    }

    public final PackedMessage encrypt(String s, List<Recipient> list, KeyPair w) {
        AuthenticatedEncryption b = this.encryption;
        b.engine.getClass();
        // A 32-byte buffer that the keygen call below fills with the content key.
        byte[] bs = RandomBytes.randomBytes(32);
        Lazy<LazySodium> sodium = b.sodium;
        sodium.getValue().cryptoAeadXChaCha20Poly1305IetfKeygen(bs);

        // content key, sealed separately for every recipient
        Key ao = new SymmetricKey(bs);

        Iterable<Recipient> iterable = (Iterable) list;
        ArrayList list1 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Recipient jl : iterable) {
            Key b1 = jl.publicKey;
            CryptoSign a2 = signer;
            a2.getClass();
            Intrinsics.checkNotNullParameter(b1, "publicKey");
            byte[] bs1 = new byte[32];

            Lazy<LazySodium> signerSodium = a2.sodium;
            LazySodium sodium2 = signerSodium.getValue();
            // Box operations need Curve25519 keys, so the recipient's Ed25519 public key is
            // converted first; a failed conversion aborts the whole pack.
            if (!sodium2.convertPublicKeyEd25519ToCurve25519(bs1, b1.bytes())) {
                ViewBindings.fail("Could not convert public key to elliptic curve key", null, 2);
                throw null;
            }

            PublicKey zk = new PublicKey(bs1);
            Box box = this.box;
            byte[] bs2;
            byte[] bs3;
            byte[] bs4;
            // Anonymous mode: the content key is sealed to the recipient alone, and no nonce or
            // sender field is produced.
            if (w == null) {
                bs2 = box.seal(ao.bytes(), zk);
                bs3 = null;
                bs4 = null;
            } else {
                Key d = w.privateKey;
                Intrinsics.checkNotNullParameter(d, "privateKey");
                byte[] bs5 = new byte[32];
                LazySodium sodium3 = signerSodium.getValue();

                if (!sodium3.convertSecretKeyEd25519ToCurve25519(bs5, d.bytes())) {
                    ViewBindings.fail("Could not convert private key to elliptic curve key", null, 2);
                    throw null;
                }
                Key ao2 = new PrivateKey(bs5);
                // The sender's Ed25519 public key is sealed to the recipient so it can learn who
                // sent the message; it ends up base58btc encoded in the recipient header.
                bs4 = box.seal(w.publicKey.bytes(), zk);

                RandomBytes random = this.random;
                random.getClass();
                bs3 = RandomBytes.randomBytes(24);

                byte[] bs3a = ao.bytes();
                Intrinsics.checkNotNullParameter(bs3, "nonce");
                int length = bs3a.length;
                // Leaves room for the 16-byte authentication tag: a 32-byte content key becomes 48
                // bytes, so with the 24-byte nonce prefixed below, the encrypted key totals 72
                // bytes.
                byte[] bs3b = new byte[length + 16];
                LazySodium sodium2b = box.sodium.getValue();
                // Authenticated wrap of the content key, from the sender's converted private key
                // to the recipient's converted public key.
                if (!sodium2b.cryptoBoxEasy(bs3b, bs3a, length, bs3, zk.bytes(), ao2.bytes())) {
                    ViewBindings.fail("Could not seal easy content.", null, 2);
                    throw null;
                }

                // nonce followed by the sealed content key
                bs2 = ArraysKt.plus(bs3, bs3b);
            }

            String s1 = toBase64Url(bs2);
            String s2 = bs3 != null ? toBase64Url(bs3) : null;
            String s3 = keyReference(jl.publicKey, jl.did);
            String s4 = bs4 != null ? MultiBase.encode(MultiBase.Base.BASE58_BTC, bs4) : null;
            // The header holds the nonce (null in anonymous mode), the recipient's key reference
            // and the sealed sender key.
            RecipientHeader kl = new RecipientHeader(s2, s3, s4);
            list1.add(new RecipientKey(s1, kl));
        }

        Pair pair = new Pair<>(list1, ao);
        List list2 = (List) pair.getFirst();
        Key ao2 = (SymmetricKey) pair.getSecond();

        ArrayList<PublicKey> list3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Recipient jl : iterable) {
            list3.add(jl.publicKey);
        }
        // Recipient keys are base58btc encoded and joined with '.' in list order with no limit
        // (-1), so the digest below changes if the recipients are reordered.
        String list3j = CollectionsKt.joinToString(list3, ".", "", "", -1, "...", key -> MultiBase.encode(MultiBase.Base.BASE58_BTC, key.bytes()));
        byte[] bs6 = list3j.getBytes(StandardCharsets.UTF_8);
        byte[] bs7;
        try {
            bs7 = MessageDigest.getInstance("SHA-256").digest(bs6);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        String s1 = toBase64Url(bs7);

        // A null sender key pair selects "Anoncrypt", otherwise "Authcrypt"; this label and the
        // key digest form the protected header.
        String s2 = w == null ? "Anoncrypt" : "Authcrypt";
        RecipientKeys ml = new RecipientKeys(s2, s1);

        Json d = Json.Default;
        String recipientKeysJSON = d.encodeToString(SerializersKt.serializer(d.getSerializersModule(), Reflection.typeOf(RecipientKeys.class)), ml);
        String s3 = toBase64Url(recipientKeysJSON.getBytes(StandardCharsets.UTF_8));

        Intrinsics.checkNotNullParameter(s, "message");
        Intrinsics.checkNotNullParameter(ao2, "key");
        byte[] bs8 = s.getBytes(StandardCharsets.UTF_8);
        byte[] bs8combined = new byte[bs8.length + 16];
        Number number = 0L;
        b.engine.getClass();
        byte[] bs9 = RandomBytes.randomBytes(24);
        LazySodium sodium3 = sodium.getValue();

        // Encrypts with no additional data and a random 24-byte nonce; the ciphertext with its
        // 16-byte tag fills bs8combined.
        if (!sodium3.cryptoAeadXChaCha20Poly1305IetfEncrypt(bs8combined, null, bs8, bs8.length, null, number.longValue(), null, bs9, ao2.bytes())) {
            ViewBindings.fail("Failed to detached encrypt", null, 2);
            throw null;
        }

        // bs10 is nonce, ciphertext and tag in that order, and bs11 is its first 24 bytes, the
        // nonce alone; e.g. a 100-byte message gives 24 + 116 = 140 bytes in bs10.
        byte[] bs10 = ArraysKt.plus(bs9, bs8combined);
        byte[] bs11 = Arrays.copyOf(bs10, 24);
        Intrinsics.checkNotNullExpressionValue(bs11, "copyOf(this, newSize)");
        Pair pair2 = new Pair<>(bs10, bs11);
        byte[] bs12 = (byte[]) pair2.getFirst();
        byte[] bs13 = (byte[]) pair2.getSecond();

        return new PackedMessage(toBase64Url(bs12), toBase64Url(bs13), s3, list2);
    }

    /**
     * Returns MultiBase's base64url output unchanged; unlike keyReference, it strips no leading
     * character.
     */
    public static String toBase64Url(byte[] bytes) {
        MultiBase.Base base = MultiBase.Base.BASE64_URL;
        String encoded = MultiBase.encode(base, bytes);

        return encoded;
    }
}
