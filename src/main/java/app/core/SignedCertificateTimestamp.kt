/*
 * Holds the parts of a Certificate Transparency signed certificate timestamp as a value type.
 * equals, hashCode and toString compare and print the extensions byte array by content, not by
 * identity.
 */
package app.core

import com.appmattus.certificatetransparency.internal.verifier.model.DigitallySigned
import com.appmattus.certificatetransparency.internal.verifier.model.Version
import com.appmattus.certificatetransparency.internal.verifier.model.LogId
import java.time.Instant

/**
 * Signed Certificate Timestamp
 */
public class SignedCertificateTimestamp(
    public val version: Version,
    public val id: LogId,
    public val timestamp: Instant,
    public val signature: DigitallySigned,
    public val extensions: ByteArray
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as SignedCertificateTimestamp

        if (version != other.version) return false
        if (id != other.id) return false
        if (timestamp != other.timestamp) return false
        if (signature != other.signature) return false

        // Arrays use identity in !=, so contentEquals is needed for two timestamps with equal
        // bytes to be equal.
        if (!extensions.contentEquals(other.extensions)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = version.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + signature.hashCode()
        // contentHashCode matches the contentEquals in equals, so equal timestamps hash the same.
        result = 31 * result + extensions.contentHashCode()
        return result
    }

    override fun toString(): String {
        // The version prints under the label sctVersion.
        return "SignedCertificateTimestamp(sctVersion=$version, id=$id, timestamp=$timestamp, signature=$signature, extensions=${extensions.contentToString()})"
    }
}
