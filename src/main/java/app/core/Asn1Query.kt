/*
 * Wraps an ASN1Object so it can be walked and compared: children() treats it as an ASN1Sequence,
 * and equality and hash follow the wrapped object.
 */
package app.core

import com.appmattus.certificatetransparency.internal.utils.asn1.ASN1Object
import com.appmattus.certificatetransparency.internal.utils.asn1.ASN1Sequence

class Asn1Query(@JvmField val obj: ASN1Object) {
    /**
     * Any object that is not an ASN1Sequence throws ClassCastException here.
     */
    fun children(): ArrayList<Asn1Query> = (obj as ASN1Sequence).values.mapTo(ArrayList()) { Asn1Query(it) }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Asn1Query) {
            return false
        }
        return obj == other.obj
    }

    override fun hashCode(): Int = obj.hashCode()

    override fun toString(): String = "ASN1Query(obj=$obj)"
}
