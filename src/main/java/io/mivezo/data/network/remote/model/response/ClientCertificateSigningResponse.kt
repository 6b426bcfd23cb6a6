package io.mivezo.data.network.remote.model.response

import kotlinx.serialization.Serializable

/** The client certificate (PEM) the network service signed for a CSR. */
@Serializable
class ClientCertificateSigningResponse(val certificate: String)
