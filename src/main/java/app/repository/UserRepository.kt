/*
 * Gives the app one entry point to user account data by pairing DAO reads with remote API calls.
 * Cached reads go through networkBoundResource, which is handed a DAO observer, an API fetch and a
 * save step that writes the fetched value into a DAO. Requests that change server state go through
 * networkOnlyResource, some with a save step that mirrors the change locally. Two Pager flows join
 * a NetworkRemoteMediator to a DAO paging source. Shared state sits in customDataSource: its
 * refreshToken keys many requests and rows, and its "hash", "is2FAEnabled" and "isHalalAccount"
 * strings are rewritten by several save steps.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.api.AccountApi
import app.api.BalanceApi
import app.api.UserApi
import app.data.dao.BalanceSummaryService
import app.data.dao.NotificationDao
import app.data.dao.NotificationPagingDao
import app.data.dao.UserDao
import app.util.UserSessionHelper
import app.util.booleanToBinaryString
import com.beldavik.android.data.models.BalanceSummary
import com.beldavik.android.data.models.BloomUser
import com.beldavik.android.data.models.HideBalance
import com.beldavik.android.data.models.NextOfKin
import com.beldavik.android.data.models.User
import com.beldavik.android.data.models.PortfolioGrowth
import com.beldavik.android.data.models.UserAvatar
import com.beldavik.android.data.network.models.UserAddress
import resource.networkBoundResource
import resource.networkOnlyResource

/**
 * Holds no state of its own beyond the injected DAOs, API clients and customDataSource, so every
 * method reads the current refreshToken at the moment its lambda runs rather than when the method
 * is called.
 */
class UserRepository(
    private val userDao: UserDao,
    private val balanceSummaryDao: BalanceSummaryService,
    private val popupNotificationDao: NotificationDao,
    private val notificationDao: NotificationPagingDao,
    private val customDataSource: UserSessionHelper,
    private val userClient : UserApi,
    private val user21Client: BalanceApi,
    private val user3Client: AccountApi,
) {

    /**
     * Declared with a getter, so each access builds a new LiveData that reruns isHidden() on every
     * list emitted by observeBalances.
     */
    val userAccounts get() = userDao.observeBalances().map { list -> list.isHidden() }

    /**
     * The slug is both the API argument and the key the fetched milestones are saved under, so
     * later observeMilestones(slug) calls see the same rows.
     */
    fun getPortfolioBySlug(
        slug: String,
    ) = networkBoundResource(
        databaseCall = { userDao.observeMilestones(slug) },
        networkCall = { userClient.getBadgeLevels(slug) },
        saveResourceCall = { items -> userDao.saveMilestones(slug, items) },
    )

    /**
     * The returned count object has its id overwritten with userId before insert, so the row lands
     * under the key that observeNotificationCount(userId) reads.
     */
    fun getCurrentUserPortfolio(
        userId: String
    ) = networkBoundResource(
        databaseCall = { userDao.observeNotificationCount(userId) },
        networkCall = { userClient.getUnreadNotificationCount(userId) },
        saveResourceCall = { count -> count.id = userId; userDao.insertNotificationCount(count) },
    )

    /**
     * Each access builds a new Pager of 20-item pages. pageKeyCall clears the notification table,
     * and each fetched page is inserted and then followed by fetchUser for the current
     * refreshToken. Rows are read back through notificationDao.pagingSource().
     */
    @OptIn(ExperimentalPagingApi::class)
    val portfolioGrowthFlow get() = Pager(
        config = PagingConfig(
            pageSize = 20
        ),
        remoteMediator = NetworkRemoteMediator(
            pageKeyCall = { notificationDao.deleteAll() },
            networkCall = { page -> userClient.getNotifications(customDataSource.refreshToken, page) },
            databaseCall = { data, pageId, offset, count ->
                notificationDao.insertPage(data, pageId, offset, count)
                userDao.fetchUser(customDataSource.refreshToken)
            }
        ),
        pagingSourceFactory = { notificationDao.pagingSource() }
    ).flow

    /**
     * Reads and refreshes the cached portfolio for one user id; the fetched portfolio is inserted
     * as returned.
     */
    fun getPortfolioForUser(currentUserID: String) = networkBoundResource(
        databaseCall = { userDao.observeUserPortfolio(currentUserID) },
        networkCall = { userClient.getPortfolio(currentUserID) },
        saveResourceCall = { portfolio -> userDao.insertPortfolio(portfolio) }
    )

    /**
     * A null period is stored and queried as -1 while the API still receives null. For example,
     * period = null reads observePortfolioGrowth(-1) and stamps each fetched row with days = -1,
     * while period = 30 reads and stamps 30, so the cache key matches the request.
     */
    fun getPortfolioGrowthByPeriod(
        period: Int?
    ) = networkBoundResource(
        databaseCall = { userDao.observePortfolioGrowth(period ?: -1) },
        networkCall = { userClient.getPortfolioGrowth(customDataSource.refreshToken, period) },
        saveResourceCall = { badges: List<PortfolioGrowth> ->
            badges.forEach { it.days = period ?: -1 }
            userDao.savePortfolioGrowth(badges, period ?: -1)
        }
    )

    /**
     * Takes no key: the whole recipient address list is observed, fetched and inserted as one set.
     */
    fun getLatestPortfolios() = networkBoundResource(
        databaseCall = { userDao.observeRecipientAddresses() },
        networkCall = { userClient.getRecipientAddresses() },
        saveResourceCall = { users -> userDao.insertRecipientAddresses(users) },
    )

    /**
     * Local read only; no network call is made.
     */
    fun getPopupNotifications() = popupNotificationDao.getUnnotifiedBadges()

    /**
     * Besides caching the user, the save step writes the two account flags as binary strings for
     * code that reads customDataSource instead of the DAO.
     */
    fun getUserById(id: String) = networkBoundResource(
        databaseCall = { userDao.observeUserById(id) },
        networkCall = { userClient.getUser(id) },
        saveResourceCall = { response ->
            userDao.insertUser(response)
            customDataSource.putString(
                "is2FAEnabled",
                booleanToBinaryString(response.isTwoFactorEnabled)
            )
            customDataSource.putString(
                "isHalalAccount",
                booleanToBinaryString(response.isHalalAccount)
            )
            response.pinHash?.let{
                // Runs only when pinHash is non-null, so a response without a hash leaves any
                // stored hash in place.
                customDataSource.putString("hash", it)
            }
        },
    )

    /**
     * Cached by id: fetched addresses are inserted for observeUserAddresses(id) to pick up.
     */
    fun getUserAddress(
        id: String
    ) = networkBoundResource(
        databaseCall = { userDao.observeUserAddresses(id) },
        networkCall = { userClient.getUserAddress(id) },
        saveResourceCall = { userAddress: UserAddress -> userDao.insertUserAddress(userAddress) }
    )

    /**
     * Cached avatar for one id, read and written through the same userDao avatar methods that
     * uploadUserAvatar writes into.
     */
    fun getUserAvatar(
        id: String
    ) = networkBoundResource(
        databaseCall = { userDao.observeUserAvatar(id) },
        networkCall = { userClient.getUserAvatar(id) },
        saveResourceCall = { userAvatar: UserAvatar -> userDao.insertUserAvatar(userAvatar) }
    )

    /**
     * The fetch is keyed by id, but the saved row's id is replaced with refreshToken before
     * insertRow, and getSummary() takes no key.
     */
    fun getBalanceSummary(
        id: String
    ) = networkBoundResource(
        databaseCall = { balanceSummaryDao.getSummary() },
        networkCall = { user21Client.getBalanceSummary(id) },
        saveResourceCall = { summary: BalanceSummary ->
            summary.id =
                customDataSource.refreshToken
            balanceSummaryDao.insertRow(summary)
        }
    )

    /**
     * Network-only check of the email through checkAccountVerified; nothing is cached.
     */
    fun getUserByEmail(
        email: String
    ) = networkOnlyResource(
        networkCall = { userClient.checkAccountVerified(email) }
    )

    /**
     * Writes the flag locally only; no server call is made.
     */
    suspend fun setHideBalance(
        hide: Boolean
    ) {
        // Wraps the flag in a HideBalance row so observeHideBalance subscribers see the new value.
        userDao.insertHideBalance(HideBalance(hide))
    }

    /**
     * Reads the flag written by setHideBalance.
     */
    fun observeHideBalance() = userDao.observeHideBalance()

    /**
     * Fetched fresh on each call; the tier is not cached.
     */
    fun getUserTier(id: String) = networkOnlyResource(
        networkCall = { userClient.getUserTier(id) }
    )

    /**
     * Calls initiatePinReset with no arguments and no save step.
     */
    fun getPortfolioSummaries() = networkOnlyResource(
        networkCall = { userClient.initiatePinReset()}
    )

    /**
     * address2 and country may be null and are passed through unchanged, along with the start and
     * end dates, to sendInvestmentLetter under the current refreshToken.
     */
    fun updateUserAddress(
        addresseeName: String,
        address1: String,
        address2: String?,
        city: String,
        state: String,
        country: String?,
        startDate: String,
        endDate: String
    ) = networkOnlyResource(
        networkCall = {
            userClient.sendInvestmentLetter(
                customDataSource.refreshToken,
                addresseeName,
                address1,
                address2,
                city,
                state,
                country,
                startDate,
                endDate
            )
        }
    )

    /** Forgets the stored PIN hash, so the PIN is asked for again. */
    fun clearPin() = customDataSource.remove("hash")

    /**
     * Calls resetPin with the PIN and OTP. A non-null returned user is stored and its pinHash
     * replaces the "hash" entry that clearPin removes.
     */
    fun verifyPin(
        pin: String,
        otp: String
    ) = networkOnlyResource(
        networkCall = { userClient.resetPin(pin, otp) },
        saveResourceCall = { user ->
            user?.let {
                userDao.insertUser(it)
                customDataSource.putString(
                    "hash",
                    it.pinHash
                )
            }
        }
    )

    /**
     * Deletes only the address rows keyed by the current refreshToken.
     */
    suspend fun deleteUserAddresses() {
        userDao.deleteAddresses(customDataSource.refreshToken)
    }

    /**
     * Sends the new PIN through setPin and refreshes the local user and stored hash the same way
     * as verifyPin and changePin.
     */
    fun resetPin(
        pin: String
    ) = networkOnlyResource(
        networkCall = { userClient.setPin(pin) },
        saveResourceCall = { user ->
            user?.let {
                userDao.insertUser(it)
                customDataSource.putString(
                    "hash",
                    it.pinHash
                )
            }
        }
    )

    /**
     * When the save step runs, it sets the local flag through updateBalanceVisibility(true) and
     * writes "1" to "is2FAEnabled"; setSecurityAnswers writes false and "0" to the same two
     * places.
     */
    fun enableTwoFactorAuth(
        secretKey: String,
        pin: String
    ) = networkOnlyResource(
        networkCall = { userClient.enableTwoFactor(customDataSource.refreshToken, secretKey, pin) },
        saveResourceCall = {
            userDao.updateBalanceVisibility(customDataSource.refreshToken, true)
            customDataSource.putString("is2FAEnabled",
                "1"
            )
        },
    )

    /**
     * Sends the storage reference, public URL and local URI together; a null avatar response skips
     * the insert.
     */
    fun uploadUserAvatar(firebaseReference: String, publicUrl: String, localUri:String) = networkOnlyResource(
        networkCall = { userClient.updateAvatar(customDataSource.refreshToken, firebaseReference, publicUrl, localUri) },
        saveResourceCall = { avatar -> avatar?.let{userDao.insertUserAvatar(it)} }
    )

    /**
     * Submits all eight fields through updateNextOfKin. A non-null response is stored as next of
     * kin, and then the user row keyed by refreshToken is deleted.
     */
    fun updateUserProfile(
        firstName: String,
        lastName: String,
        email: String,
        phone: String,
        account: String,
        bank: String,
        relationship: String,
        gender: String
    ) = networkOnlyResource(
        networkCall = {
            userClient.updateNextOfKin(
                customDataSource.refreshToken,
                firstName,
                lastName,
                email,
                phone,
                account,
                bank,
                relationship,
                gender
            )
        },
        saveResourceCall = { response ->
            response?.let {
                userDao.insertNextOfKin(it)
                userDao.deleteUser(customDataSource.refreshToken)
            }
        }
    )

    /**
     * otp may be null and is passed as is; a returned user replaces the cached one.
     */
    fun verifyPhoneNumber(
        phoneNumber: String,
        pin: String,
        otp: String?
    ) = networkOnlyResource(
        networkCall = { userClient.updatePhone(customDataSource.refreshToken, phoneNumber, pin, otp) },
        saveResourceCall = { response -> response?.let { userDao.insertUser(it) } }

    )

    /**
     * The save step ignores the response and sets the alerts-enabled value to true for the
     * refreshToken row.
     */
    fun setSecurityQuestions(
        question1: String,
        answer1: String,
        question2: String,
        answer2: String,
        pin: String,
        isRequested: Boolean
    ) = networkOnlyResource(
        networkCall = {
            userClient.updateSecurityQuestions(
                customDataSource.refreshToken,
                question1,
                answer1,
                question2,
                answer2,
                pin,
                isRequested
            )
        },
        saveResourceCall = {
            userDao.updateAlertsEnabled(customDataSource.refreshToken, true)
        }
    )

    /**
     * Sends username, address and flag through updateUser and caches the returned user if there is
     * one.
     */
    fun createUser(
        username: String,
        address: String,
        flag: Boolean
    ) = networkOnlyResource(
        networkCall = {
            userClient.updateUser(
                customDataSource.refreshToken,
                username,
                address,
                flag
            )
        },
        saveResourceCall = { user -> user?.let { userDao.insertUser(it) } }
    )

    /**
     * Passes the email as validateUser's first positional argument.
     */
    fun checkEmailExists(email: String) = networkOnlyResource(
        networkCall = { userClient.validateUser(email) }
    )

    /**
     * Passes the value by the named username argument, so the same endpoint is called with a
     * different field filled.
     */
    fun getUserByUsername(username: String) = networkOnlyResource(
        networkCall = { userClient.validateUser(username = username) }
    )

    /**
     * Nothing is cached or stored locally after the call.
     */
    fun changePassword(
        oldPassword: String,
        newPassword: String
    ) = networkOnlyResource(
        networkCall = { userClient.changePassword(oldPassword, newPassword) }
    )

    /**
     * Shares its save step with verifyPin and resetPin: the user row and "hash" are replaced
     * together from the same response.
     */
    fun changePin(
        oldPin: String, newPin: String
    ) = networkOnlyResource(
        networkCall = { userClient.changePin(oldPin, newPin) },
        saveResourceCall = { user ->
            user?.let {
                userDao.insertUser(it)
                customDataSource.putString(
                    "hash",
                    it.pinHash
                )
            }
        }
    )

    /**
     * Sends both answers and the PIN through deleteTwoFactor, then clears the local flag and
     * writes "0" to "is2FAEnabled".
     */
    fun setSecurityAnswers(answer1: String, answer2: String, pin: String) = networkOnlyResource(
        networkCall = { userClient.deleteTwoFactor(customDataSource.refreshToken, answer1, answer2, pin) },
        saveResourceCall = {
            userDao.updateBalanceVisibility(customDataSource.refreshToken, false)
            customDataSource.putString(
                "is2FAEnabled",
                "0"
            )
        }
    )

    /**
     * The only call routed through user3Client; nothing is stored.
     */
    fun submitAccountClosure(reason: String, answer1: String, answer2: String) = networkOnlyResource(
        networkCall = { user3Client.deleteOwnAccount(customDataSource.refreshToken, reason, answer1, answer2) }
    )

    /**
     * Passes the list straight to deleteDuoInvites; an empty list is handed over as is.
     */
    suspend fun saveNotifications(badgeNotifications: List<String>) {
        popupNotificationDao.deleteDuoInvites(badgeNotifications)
    }

    /**
     * Passes the list to deleteUnlockedBadges with no other step.
     */
    suspend fun replaceNotifications(badgeNotifications: List<String>) {
        popupNotificationDao.deleteUnlockedBadges(badgeNotifications)
    }

    /**
     * Sends the reason and password under the current refreshToken; nothing local changes.
     */
    fun deactivateAccount(reason: String, password: String) = networkOnlyResource(
        networkCall = {
            userClient.disableUser(
                customDataSource.refreshToken,
                reason,
                password
            )
        }
    )

    /**
     * When the save step runs, it writes "0" to "isHalalAccount" and sets notifications-enabled to
     * false, in step with setHalalAccount's "1" and true.
     */
    fun setConventionalAccount() = networkOnlyResource(
        networkCall = { userClient.deleteHalalStatus(customDataSource.refreshToken) },
        saveResourceCall = {
            customDataSource.putString(
                "isHalalAccount",
                "0"
            )
            userDao.updateNotificationsEnabled(
                customDataSource.refreshToken,
                false
            )
        },
    )

    /**
     * The save step writes "1" and true without reading the response.
     */
    fun setHalalAccount(enabled: Boolean) = networkOnlyResource(
        networkCall = { userClient.updateHalalStatus(customDataSource.refreshToken, enabled) },
        saveResourceCall = {
            customDataSource.putString(
                "isHalalAccount",
                "1"
            )
            userDao.updateNotificationsEnabled(
                customDataSource.refreshToken,
                true
            )
        }
    )

    /**
     * The cached read is keyed by ownersEmail, while the fetch is keyed by refreshToken.
     */
    fun getNextOfKin(ownersEmail: String) = networkBoundResource(
        databaseCall = { userDao.observeNextOfKin(ownersEmail) },
        networkCall = { userClient.getNextOfKin(customDataSource.refreshToken) },
        saveResourceCall = { nextOfKin: NextOfKin -> userDao.insertNextOfKin(nextOfKin) }
    )

    /**
     * Fetches all security questions fresh, with nothing cached.
     */
    fun getUserProfileFlow() = networkOnlyResource(
        networkCall = { userClient.getAllSecurityQuestions() }
    )

    /**
     * Fetches the service agreement status fresh on each call.
     */
    fun getCurrentUserDetails() = networkOnlyResource(
        networkCall = { userClient.getServiceAgreementStatus() }
    )

    /**
     * The !! turns a null DAO result into a NullPointerException here instead of returning null.
     */
    fun getUserRecordById(id: String): LiveData<User> = userDao.observeUser(id)!!

    fun getPendingVerifications() = networkOnlyResource(
        networkCall = { userClient.getUserSecurityQuestions(customDataSource.refreshToken) },
    )

    /**
     * Each access builds a new 20-item Pager. Its page key comes from the "badge" remote key,
     * pages come from getBadges(page), and rows are read back from observeBadgePage().
     */
    @OptIn(ExperimentalPagingApi::class)
    val portfolioHistoryFlow get() = Pager(
        config = PagingConfig(
            pageSize = 20
        ),
        remoteMediator = NetworkRemoteMediator(
            pageKeyCall = { userDao.getRemoteKey("badge") },
            networkCall = { page -> userClient.getBadges(page) },
            databaseCall = { data, pageId, offset, count ->
                userDao.insertBadgeItems(data, pageId, offset, count)
            }
        ),
        pagingSourceFactory = { userDao.observeBadgePage() }
    ).flow

    /**
     * Fetches only page 1 of getBadges and saves it through insertBadgeCounts, while the read side
     * is keyed by refreshToken.
     */
    fun getUserStatuses() = networkBoundResource(
        databaseCall = { userDao.observeBadges(customDataSource.refreshToken) },
        networkCall = { userClient.getBadges(1) },
        saveResourceCall = { badges -> userDao.insertBadgeCounts(badges) }
    )

    /**
     * Cached by id through the BloomUser observe and insert pair.
     */
    fun getBloomUserById(id: String) = networkBoundResource(
        databaseCall = { userDao.observeBloomUser(id) },
        networkCall = { userClient.getBloomUser(id) },
        saveResourceCall = { data: BloomUser -> userDao.insertBloomUser(data) }
    )

    /**
     * Local read of the same table that saveNotifications deletes from.
     */
    fun getPopupNotificationsLive() = popupNotificationDao.getDuoInvites()

    /**
     * The year is sent as a string to getRoundup, and the result is not cached.
     */
    fun getBalanceSummaryByYear(year: String) = networkOnlyResource(
        networkCall = { userClient.getRoundup(customDataSource.refreshToken, year) }
    )
}
