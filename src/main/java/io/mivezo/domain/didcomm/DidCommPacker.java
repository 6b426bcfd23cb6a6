package io.mivezo.domain.didcomm;

import kotlin.jvm.internal.Intrinsics;

import io.mivezo.crypto.AuthenticatedEncryption;
import io.mivezo.crypto.box.Box;
import io.mivezo.crypto.encoding.MultiBase;
import io.mivezo.crypto.sign.CryptoSign;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.c;

import app.core.ByteEncoding;
import app.core.ByteUtils;
import app.core.CharArrayStringKt;
import app.core.CharArrayToStringKt;
import app.core.CollectionUtils;
import app.core.CryptoVerifier;
import app.core.CurvePrivateKey;
import app.core.CurvePublicKey;
import app.core.Hashing;
import app.core.JoseHeader;
import app.core.JsonCodec;
import app.core.KeyEncoding;
import app.core.KeyMaterial;
import app.core.PackedMessage;
import app.core.PublicKeyInfo;
import app.core.RandomBytes;
import app.core.Recipient;
import app.core.RecipientHeader;
import app.core.RecipientKey;
import app.core.RecipientKeys;
import app.core.ReflectionHelper;
import app.core.SenderIdentity;
import app.core.SigningKeyPair;
import app.core.SymmetricKey;
import app.core.ValueSource2;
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
     * Returns "<s>#" plus characters 1 through 6 of the encoded key, skipping the first. For
     * example, "zABCDEFGH" gives "did#ABCDEF". Encoded keys shorter than 7 characters throw.
     */
    public static String keyReference(PublicKeyInfo ri, String s) {
        String encoded = KeyEncoding.encode(ri);

        Intrinsics.checkNotNullParameter(encoded, "<this>");
        String fragment = encoded.substring(1, 7);
        Intrinsics.checkNotNullExpressionValue(fragment, "this as java.lang.String…ing(startIndex, endIndex)");
        return s + "#" + fragment;
    }

    /**
     * Builds header.payload.signature from the sender's key and DID, then encrypts it for every
     * recipient in list. A false result from the sodium call ends packing before anything is
     * encrypted.
     */
    public final PackedMessage pack(String msg, List list, SenderIdentity vc) {
        Intrinsics.checkNotNullParameter(msg, "msg");

        SigningKeyPair b = vc.keyPair;
        String s = keyReference(b.publicKey, vc.did);
        JoseHeader gl = new JoseHeader(s);
        JsonCodec d = JsonCodec.DEFAULT;

        // header.payload, both base64url encoded
        String s1 = toBase64Url(CharArrayToStringKt.toBytes(d.encodeToString(CharArrayStringKt.serializer(d.serializersModule, ReflectionHelper.typeOf(JoseHeader.class)), gl))) + "." + toBase64Url(CharArrayToStringKt.toBytes(msg));

        CryptoSign a2 = signer;
        a2.getClass();
        Intrinsics.checkNotNullParameter(s1, "message");
        KeyMaterial d1 = b.privateKey;
        Intrinsics.checkNotNullParameter(d1, "privateKey");
        byte[] bs = CharArrayToStringKt.toBytes(s1);
        byte[] bs1 = d1.bytes();
        a2.signerState.getClass();
        // This 64-byte buffer is passed to the sodium call, and its contents become the third
        // dot-separated part.
        byte[] bs2 = RandomBytes.randomBytes(64);

        CryptoVerifier sodium = (CryptoVerifier) a2.sodium.getValue();
        if (!sodium.verifyLinked(bs2, bs, bs.length, bs1)) {
            ViewBindings.fail("Could not sign your message.", null, 2);
            throw null;
        }

        String s2 = s1 + "." + toBase64Url(bs2);
        try {
            return encrypt(s2, list, b);
        } finally {
            // The sender key pair is destroyed on success and on failure, so callers must not use
            // vc.keyPair after pack.
            b.destroy();
        }
    }

    /**
     * Without a sender key pair (w null), each recipient gets the content key sealed anonymously.
     * With w, each recipient gets the sender public key sealed separately, plus the content key
     * encrypted under a fresh 24-byte nonce. An empty list gives no recipient entries and a digest
     * over an empty key string.
     */
    public final PackedMessage encrypt(String s, List<Recipient> list, SigningKeyPair w) {
        AuthenticatedEncryption b = this.encryption;
        b.engine.getClass();
        // A fresh 32-byte content key, shared by all recipients of this message.
        byte[] bs = RandomBytes.randomBytes(32);
        ValueSource2 sodium = b.sodium;
        ((CryptoVerifier) sodium.getValue()).initialize(bs);

        // content key, sealed separately for every recipient
        KeyMaterial ao = new SymmetricKey(bs);

        Iterable<Recipient> iterable = (Iterable) list;
        ArrayList list1 = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable, 10));
        for (Recipient jl : iterable) {
            KeyMaterial b1 = jl.publicKey;
            CryptoSign a2 = signer;
            a2.getClass();
            Intrinsics.checkNotNullParameter(b1, "publicKey");
            // Receives the recipient's converted curve public key.
            byte[] bs1 = new byte[32];

            ValueSource2 signerSodium = a2.sodium;
            CryptoVerifier sodium2 = (CryptoVerifier) signerSodium.getValue();
            if (!sodium2.verifyPair(bs1, b1.bytes())) {
                ViewBindings.fail("Could not convert public key to elliptic curve key", null, 2);
                throw null;
            }

            CurvePublicKey zk = new CurvePublicKey(bs1);
            Box box = this.box;
            byte[] bs2;
            byte[] bs3;
            byte[] bs4;
            if (w == null) {
                bs2 = box.seal(ao.bytes(), zk);
                bs3 = null;
                bs4 = null;
            } else {
                KeyMaterial d = w.privateKey;
                Intrinsics.checkNotNullParameter(d, "privateKey");
                // Receives the sender's converted curve private key.
                byte[] bs5 = new byte[32];
                CryptoVerifier sodium3 = (CryptoVerifier) signerSodium.getValue();

                if (!sodium3.checkPair(bs5, d.bytes())) {
                    ViewBindings.fail("Could not convert private key to elliptic curve key", null, 2);
                    throw null;
                }
                KeyMaterial ao2 = new CurvePrivateKey(bs5);
                bs4 = box.seal(w.publicKey.bytes(), zk);

                RandomBytes random = this.random;
                random.getClass();
                bs3 = RandomBytes.randomBytes(24);

                byte[] bs3a = ao.bytes();
                Intrinsics.checkNotNullParameter(bs3, "nonce");
                int length = bs3a.length;
                // Room for the content key plus 16 bytes: 32 + 16 = 48, and with the 24-byte nonce
                // prefix the value is 72 bytes.
                byte[] bs3b = new byte[length + 16];
                CryptoVerifier sodium2b = (CryptoVerifier) box.sodium.getValue();
                if (!sodium2b.verifyHybrid(bs3b, bs3a, length, bs3, zk.bytes(), ao2.bytes())) {
                    ViewBindings.fail("Could not seal easy content.", null, 2);
                    throw null;
                }

                // nonce followed by the sealed content key
                bs2 = ByteUtils.concat(bs3, bs3b);
            }

            String s1 = toBase64Url(bs2);
            String s2 = bs3 != null ? toBase64Url(bs3) : null;
            String s3 = keyReference(jl.publicKey, jl.did);
            String s4 = bs4 != null ? MultiBase.encode(MultiBase.Base.BASE58_BTC, bs4) : null;
            RecipientHeader kl = new RecipientHeader(s2, s3, s4);
            list1.add(new RecipientKey(s1, kl));
        }

        Pair pair = new Pair<>(list1, ao);
        List list2 = (List) pair.a();
        KeyMaterial ao2 = (SymmetricKey) pair.b();

        // The recipients are iterated a second time, so the list must not change in between. Their
        // keys are joined with "." and digested into the protected header together with the mode.
        ArrayList list3 = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable, 10));
        for (Recipient jl : iterable) {
            list3.add(jl.publicKey);
        }
        String list3j = c.s0(list3, ".", null, null, DIDComm$getProtectedValue$keys$1.INSTANCE, 30);
        byte[] bs6 = CharArrayToStringKt.toBytes(list3j);
        byte[] bs7 = Hashing.digest(bs6);
        String s1 = ByteEncoding.encode(bs7);

        String s2 = w == null ? "Anoncrypt" : "Authcrypt";
        RecipientKeys ml = new RecipientKeys(s2, s1);

        JsonCodec d = JsonCodec.DEFAULT;
        String recipientKeysJSON = d.encodeToString(CharArrayStringKt.serializer(d.serializersModule, ReflectionHelper.typeOf(RecipientKeys.class)), ml);
        String s3 = toBase64Url(CharArrayToStringKt.toBytes(recipientKeysJSON));

        Intrinsics.checkNotNullParameter(s, "message");
        Intrinsics.checkNotNullParameter(ao2, "key");
        byte[] bs8 = CharArrayToStringKt.toBytes(s);
        // Ciphertext is the message length plus 16 bytes. A 100-byte message gives 116 bytes, and
        // with the 24-byte nonce prefix 140 bytes.
        byte[] bs8combined = new byte[bs8.length + 16];
        Number number = 0L;
        b.engine.getClass();
        byte[] bs9 = RandomBytes.randomBytes(24);
        CryptoVerifier sodium3 = (CryptoVerifier) sodium.getValue();

        if (!sodium3.verifyExtended(bs8combined, bs8, bs8.length, null, number.longValue(), bs9, ao2.bytes())) {
            ViewBindings.fail("Failed to detached encrypt", null, 2);
            throw null;
        }

        byte[] bs10 = ByteUtils.concat(bs9, bs8combined);
        // The first 24 bytes of nonce||ciphertext are the nonce itself, sent as a separate field
        // as well as inside the first one.
        byte[] bs11 = Arrays.copyOf(bs10, 24);
        Intrinsics.checkNotNullExpressionValue(bs11, "copyOf(this, newSize)");
        Pair pair2 = new Pair<>(bs10, bs11);
        byte[] bs12 = (byte[]) pair2.a();
        byte[] bs13 = (byte[]) pair2.b();

        return new PackedMessage(toBase64Url(bs12), toBase64Url(bs13), s3, list2);
    }

    public static String toBase64Url(byte[] bytes) {
        MultiBase.Base base = MultiBase.Base.BASE64_URL;
        String encoded = MultiBase.encode(base, bytes);

        return encoded;
    }
}
