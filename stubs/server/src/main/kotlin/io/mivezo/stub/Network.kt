// Part of the local stand-in for the app's servers (development and tests only).
// The network service's CA: a fixed key pair (resources network-ca.key/.crt) whose certificate the
// app holds as its asset ca.crt, the CA it trusts for the premium Wi-Fi; it signs the app's CSRs.
package io.mivezo.stub

import org.bouncycastle.asn1.x500.X500Name
import java.security.KeyFactory
import java.security.KeyPair
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64

object NetworkCa {
    private fun pem(resource: String): ByteArray {
        val text = NetworkCa::class.java.getResourceAsStream("/$resource")!!.bufferedReader().readText()
        return Base64.getMimeDecoder().decode(text.substringAfter("-----\n").substringBefore("-----END"))
    }

    val certificate = CertificateFactory.getInstance("X.509").generateCertificate(pem("network-ca.crt").inputStream()) as X509Certificate
    val keys = KeyPair(certificate.publicKey, KeyFactory.getInstance("EC").generatePrivate(PKCS8EncodedKeySpec(pem("network-ca.key"))))
    val name: X500Name = X500Name.getInstance(certificate.subjectX500Principal.encoded)
}
