package io.mivezo.domain.did.generator

import app.core.Attachment
import app.core.DidDocument
import app.core.KeyCodec
import app.core.PublicKey
import app.core.WalletKeyProvider
import kotlinx.serialization.json.Json

class DidGenerator(private val keyProvider: WalletKeyProvider) {
    private val json = Json { isLenient = false }

    companion object {
          /**
           * Throws StringIndexOutOfBoundsException when the encoded key is shorter than seven
           * characters, since the id spans indexes 1 to 6.
           */
          fun buildDocument(publicKey: PublicKey): DidDocument {
              val authKeyBase58 = KeyCodec.encode(publicKey)

              val context = listOf("https://w3id.org/did/v1")
              // The attachment id is characters 1 to 6 of the encoded key
              val id = authKeyBase58.substring(1, 7)

              val attachments = arrayListOf(Attachment(id, authKeyBase58))

              return DidDocument(context, attachments)
          }
    }


}
