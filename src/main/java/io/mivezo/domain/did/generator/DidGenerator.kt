package io.mivezo.domain.did.generator

import app.core.Attachment
import app.core.DidDocument
import app.core.PublicKey
import app.core.WalletKeyProvider
import io.mivezo.crypto.encoding.MultiBase
import io.mivezo.crypto.sodium.SodiumProvider
import kotlinx.serialization.json.Json

class DidGenerator(private val keyProvider: WalletKeyProvider) {
    val json get() = Companion.json

    companion object {
          private val json = Json { isLenient = false }

          /**
           * The DID's identifier: multibase base64url of the BLAKE2b-256 hash of the serialized
           * DID document. The hash covers the exact JSON text, so any change to the json settings
           * or to the document fields yields a different DID.
           */
          fun identifier(publicKey: PublicKey): String {
              val bytes = json.encodeToString(DidDocument.Companion.serializer(), buildDocument(publicKey)).toByteArray()
              val shortHash = ByteArray(32).apply {
                  SodiumProvider.instance.cryptoGenericHash(this, 32, bytes, bytes.size.toLong())
              }
              return MultiBase.encode(MultiBase.Base.BASE64_URL, shortHash)
          }

          /**
           * Throws StringIndexOutOfBoundsException when the encoded key is shorter than seven
           * characters, since the id spans indexes 1 to 6.
           */
          fun buildDocument(publicKey: PublicKey): DidDocument {
              val authKeyBase58 = MultiBase.encode(MultiBase.Base.BASE58_BTC, publicKey.bytes())

              val context = listOf("https://w3id.org/did/v1")
              // The attachment id is characters 1 to 6 of the encoded key
              val id = authKeyBase58.substring(1, 7)

              val attachments = arrayListOf(Attachment(id, authKeyBase58))

              return DidDocument(context, attachments)
          }
    }


}
