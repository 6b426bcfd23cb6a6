package io.mivezo.domain.did.generator

import app.core.Attachment
import app.core.DidDocument
import app.core.PublicKey
import app.core.WalletKeyProvider
import io.mivezo.crypto.encoding.MultiBase
import kotlinx.serialization.json.Json

class DidGenerator(private val keyProvider: WalletKeyProvider) {
    val json = Json { isLenient = false }

    companion object {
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
