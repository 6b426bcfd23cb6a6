package app.core

/** App data that LogoutUseCase clears when the account logs out. */
interface AddressDiscoveryService {
    /** Clears what the wallet keeps of the chain at logout: the chain service's connection is closed. */
    fun clear() = disconnect()

    /** Closes the connection to the chain service. */
    fun disconnect()

    /** Whether each of the addresses has been used on the chain, in their order. */
    suspend fun discoverAddresses(addresses: ArrayList<CardanoAddress>): List<Boolean>

    /** One page of the wallet's transactions on the given addresses. */
    suspend fun getAccountTransactions(addresses: List<CardanoAddress>, page: Int): PaginatedResult<List<core.WalletTransaction>>

    /** The assets held on the given addresses, re-emitted as they change; refresh asks the chain again. */
    fun getAccountAssetsFlow(addresses: List<CardanoAddress>, refresh: Boolean): kotlinx.coroutines.flow.Flow<List<TransactionEntry>>

    /** Builds the unsigned transaction spending from the wallet's addresses to the given address. */
    suspend fun buildTransaction(
        receiverAddresses: List<CardanoAddress>,
        senderAddress: CardanoAddress,
        outputs: List<TransactionEntry>,
        metaData: String?
    ): BuiltTransaction

    /** Submits a signed transaction; gives back the id it was submitted under. */
    suspend fun finalizeTransaction(signatureResponse: SignatureResponseModel): String

    /** The asset of a unit (policy id followed by the hex name). */
    suspend fun getCardanoAsset(policy: String?, assetId: String?, subject: String?, fullInfo: Boolean): Asset2
}
