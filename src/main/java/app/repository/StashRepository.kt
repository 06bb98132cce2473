/*
 * Stash data takes one of two paths. getStashSummary uses networkBoundResource, which shows the
 * DAO's cached wallets and saves the fetched list back into it. The other calls either read the
 * DAO alone or go network-only.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.api.PlanApi
import app.api.RateApi
import app.api.WalletApi
import app.data.dao.UserWalletDao
import app.util.AccountType
import com.beldavik.android.data.models.UserWallet
import resource.networkBoundResource
import resource.networkOnlyResource

/**
 * The user's stashes (wallets): the cached list refreshed from the server, single stashes read
 * from the cache, and transfers between two stashes.
 */
@Suppress("UNCHECKED_CAST")
class StashRepository(
    private val walletClient: WalletApi,
    private val planClient: PlanApi,
    private val userWalletDao: UserWalletDao,
    private val rateClient: RateApi
) {

    /**
     * The DAO's LiveData is cast to a list of UserWallet, and the save step inserts whatever
     * getWallets returned.
     */
    fun getStashSummary() = networkBoundResource(
        databaseCall = { userWalletDao.findAll() as LiveData<List<UserWallet>> },
        networkCall = { walletClient.getWallets() },
        saveResourceCall = { wallets -> userWalletDao.insert(wallets) }
    )

    fun getStashById(id: String): LiveData<UserWallet?> =
        userWalletDao.findById(id) as LiveData<UserWallet?>

    /**
     * Returns the same LiveData as getStashById; the two names can be used interchangeably.
     */
    fun observeStashById(id: String): LiveData<UserWallet?> = getStashById(id)

    /** The exchange rate of the given currency's stash against naira. */
    fun getStashes(currencyCode: String) = networkOnlyResource(
        networkCall = { rateClient.getExchangeRate(currencyCode) }
    )

    /**
     * The kobo string is forwarded unchanged. The transfer type is always AccountType.PLAN's
     * string form, whichever stashes are involved.
     */
    fun transfer(sourceStashId: String, destinationStashId: String, koboAmount: String) =
        networkOnlyResource(
            networkCall = {
                planClient.transfer(
                    sourceId = sourceStashId,
                    transferType = AccountType.PLAN.toString(),
                    amount = koboAmount,
                    destinationId = destinationStashId
                )
            }
        )
}
