package app.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.api.Bank3Service
import app.api.BankClient
import app.data.dao.BankDao
import app.data.dao.CachedListDao
import resource.networkBoundResource
import resource.networkOnlyResource

/** Repository for managing Bank technologies components. */
class BankRepository constructor(
  val bankClient: BankClient,
  val bank3Client: Bank3Service,
  private val bankDao: CachedListDao,
  private val userBankDao: BankDao
){

    /**
     * Links the account through bank3Client; a null result is not saved, otherwise the returned
     * bank info is inserted into userBankDao.
     */
    fun linkBankAccount(
        accountName: String,
        accountNumber: String,
        bankCode: String,
        answer1: String,
        answer2: String
    ) = networkOnlyResource(
        networkCall = {
            bank3Client.linkAccount(
                accountName, accountNumber, bankCode,
                answer1, answer2
            )
        },
        saveResourceCall = { bankInfo -> bankInfo?.let { userBankDao.insertUserBank(it) } }
    )

    /**
     * userId is sent to the service as a string.
     */
    fun getBankInfo(userId: Int) = networkOnlyResource(
        networkCall = { bankClient.fetchBankInfo(userId.toString()) },
        saveResourceCall = { bankInfo -> bankInfo?.let { userBankDao.insertUserBank(it) } }
    )

    /**
     * Banks are read from bankDao and refreshed from bankClient.fetchBanks, with fetched banks
     * replacing the stored ones in bankDao.
     */
    fun getBanks() = networkBoundResource(
        databaseCall = { bankDao.observeItems() },
        networkCall = { bankClient.fetchBanks() },
        saveResourceCall = { banks -> bankDao.replaceItems(banks) }
    )

    /**
     * Pages hold 20 items. The mediator writes remote pages into userBankDao, and shown items
     * always come from its email-filtered pagingSource.
     */
    @OptIn(ExperimentalPagingApi::class)
    fun findBankByEmail(email: String) = Pager(
        config = PagingConfig(pageSize = 20),
        remoteMediator = NetworkRemoteMediator(
            pageKeyCall = userBankDao::deleteBanks,
            networkCall = bankClient::fetchBanksPage,
            databaseCall = userBankDao::refreshBanks
        )
    ) {
        userBankDao.pagingSource(email)
    }.flow

    /**
     * Deletes the saved bank on the server, then from the local store.
     */
    fun deleteBank(bankId: Int) = networkOnlyResource(
        networkCall = { bankClient.deleteBank(bankId.toString()) },
        saveResourceCall = { userBankDao.deleteUserBank(bankId) }
    )

    /**
     * Reads only the local store; no network call is made.
     */
    fun getUserBank(userId: Int) = userBankDao.observeBank(userId)

    /** The user's saved banks (the first page), from the server; kept in the local store, where a picked bank is read. */
    fun getUserBanks() = networkOnlyResource(
        networkCall = { bankClient.fetchBanksPage(1) },
        saveResourceCall = { banks -> banks?.let { userBankDao.insertBanks(it) } }
    )

    /** The banks as the server lists them, with the swift codes and linking the bank table does not keep. */
    fun getBankList() = networkOnlyResource(networkCall = { bankClient.getBanks() })

    /** Adds a dollar (domiciliary) account with the intermediary bank its dollars pass through. */
    fun linkDollarAccount(
        accountName: String,
        accountNumber: String,
        bankCode: String,
        bankId: Int?,
        intermediaryBankName: String,
        intermediaryBankAddress: String,
        intermediaryBankSwiftCode: String,
        intermediaryBankAbaNumber: String,
        intermediaryBankAccountNumber: String,
        answer1: String,
        answer2: String
    ) = networkOnlyResource(
        networkCall = {
            bank3Client.linkDollarAccount(
                accountName, accountNumber, bankCode, bankId, "USD",
                intermediaryBankName, intermediaryBankAddress, intermediaryBankSwiftCode,
                intermediaryBankAbaNumber, intermediaryBankAccountNumber, answer1, answer2
            )
        },
        saveResourceCall = { bankInfo -> bankInfo?.let { userBankDao.insertUserBank(it) } }
    )

    fun verifyAccount(accountNumber: String, bankCode: String) = networkOnlyResource(
        networkCall = { bankClient.verifyAccount(accountNumber, bankCode) }
    )
}
