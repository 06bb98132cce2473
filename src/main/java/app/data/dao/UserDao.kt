/*
 * Declares storage operations for user data: user records, portfolio entries, addresses, badges,
 * notification settings and counts, avatar, next of kin, milestones, portfolio growth and
 * recipient addresses. Reads come back as LiveData or a badge PagingSource, and writes as suspend
 * calls. The bodied members chain abstract calls in a fixed order: replacements clear before
 * inserting, badge paging stores a remote key before inserting, and a balance visibility change
 * passes through four calls in turn. The imported Badge model is referred to throughout as
 * BadgeCount.
 */
package app.data.dao

import androidx.lifecycle.LiveData
import com.beldavik.android.data.models.Badge as BadgeCount
import com.beldavik.android.data.models.BloomUser
import com.beldavik.android.data.models.HideBalance
import com.beldavik.android.data.models.Milestone
import com.beldavik.android.data.models.NextOfKin
import com.beldavik.android.data.models.Notification
import com.beldavik.android.data.models.Portfolio
import com.beldavik.android.data.models.PortfolioGrowth
import com.beldavik.android.data.models.RecipientAddress
import com.beldavik.android.data.models.RemoteKey
import com.beldavik.android.data.models.User
import com.beldavik.android.data.models.UserAvatar
import com.beldavik.android.data.network.models.NotificationCount
import com.beldavik.android.data.network.models.UserAddress
import androidx.paging.PagingSource

interface UserDao {

    // --- Users ---
    suspend fun insertUser(user: User)

    fun observeUserById(userId: String): LiveData<User>

    fun observeAllUsers(): LiveData<List<User>>

    suspend fun deleteUserById(userId: String)

    suspend fun updateUserLevel(userId: String, isVip: Int)

    suspend fun deleteUser(userId: String)

    suspend fun insertBloomUser(bf: BloomUser)

    fun observeBloomUser(userId: String): LiveData<BloomUser>

    // --- Portfolio ---
    suspend fun clearPortfolio(userId: String)

    suspend fun insertPortfolio(portfolio: Portfolio)

    suspend fun insertPortfolioList(portfolio: List<Portfolio>)

    // --- User Addresses ---
    suspend fun insertUserAddress(address: UserAddress)

    suspend fun deleteAddresses(userId: String)

    fun observeUserAddresses(userId: String): LiveData<UserAddress>

    /**
     * The emitted user may be null, so observers must cope with no current user being stored.
     */
    fun observeCurrentUser(): LiveData<User?>

    suspend fun insertHideBalance(balance: HideBalance)

    suspend fun updateHideBalance(isHidden: Boolean)

    suspend fun insertBadgeCounts(items: List<BadgeCount>)

    fun observeNotifications(userId: String): LiveData<List<Notification>>

    // ----------------------------------
    // NOTIFICATION SETTINGS
    // ----------------------------------
    suspend fun updateNotificationsEnabled(
        userId: String,
        enabled: Boolean
    )

    suspend fun updateAlertsEnabled(
        userId: String,
        enabled: Boolean
    )

    suspend fun insertNotificationCount(
        notification: NotificationCount
    )

    suspend fun insertNextOfKin(nextOfKin: NextOfKin)

    fun observeNextOfKin(userId: String): LiveData<NextOfKin>

    fun observeUserAvatar(userId: String): LiveData<UserAvatar>

    suspend fun insertUserAvatar(avatar: UserAvatar)

    fun observeBadgeCount(userId: Int): LiveData<Int?>

    /**
     * Unlike observeUserById, the returned LiveData itself is nullable, so callers must null-check
     * it before observing.
     */
    fun observeUser(userId: String): LiveData<User>?

    fun observeBadges(userId: String): LiveData<List<BadgeCount>>

    fun observeUserPortfolio(userId: String): LiveData<Portfolio>

    fun observeHideBalance(): LiveData<Boolean?>

    fun observeBalances(): LiveData<HideBalance?>

    // ----------------------------------
    // BADGES
    // ----------------------------------

    suspend fun insertBadges(
        badges: List<BadgeCount>
    )

    fun observeBadgePage(
    ): PagingSource<Int, BadgeCount>

    suspend fun fetchBadgePage(
        limit: Int,
        offset: Int
    )

    suspend fun clearBadges()


    // Keys & Pagination
    suspend fun insertRemoteKey(key: RemoteKey)

    // Transactions
    suspend fun fetchBadges(page: Int)

    suspend fun saveBadgeList(badges: List<BadgeCount>, page: Int) {
        // Runs the page step for the given page before inserting; if it throws, the badges are not
        // inserted.
        fetchBadges(page)
        insertBadges(badges)
    }

    suspend fun insertBadgeItems(items: List<BadgeCount>, page: Int, nextPage: Int?, pageSize: Int) {
        // A single fixed key name is used for badges, so all badge paging shares one stored
        // position, and a null nextPage marks the last page.
        insertRemoteKey(RemoteKey("badge", nextPage))
        // No next page: -1 lifts the limit for the last page
        val limit = if (nextPage == null) -1 else pageSize
        // With page 2 and pageSize 25, this gives offset 25, and the limit is 25 while a next page
        // exists.
        val offset = (page - 1) * pageSize
        fetchBadgePage(limit, offset)
        insertBadgeCounts(items)
    }

    suspend fun updateBalanceVisibility(
        userId: String,
        isHidden: Boolean
    ) {
        // The four calls run in order and none is wrapped, so if the remote call throws, none of
        // the three local steps run; the last three receive no userId.
        hideBalanceRemote(userId, isHidden)
        hideBalanceLocal(isHidden)
        saveHideBalance(isHidden)
        updateHideBalance(isHidden)
    }

    suspend fun hideBalanceRemote(userId: String, isHidden: Boolean)

    suspend fun hideBalanceLocal(isHidden: Boolean)

    suspend fun saveHideBalance(isHidden: Boolean)


    suspend fun deletePortfolio(userId: String)


    suspend fun insertAll(addresses: List<UserAddress>)

    suspend fun deleteAll()

    suspend fun saveAddresses(addresses: List<UserAddress>) {
        // The delete step gets no user id, unlike deleteAddresses, so it is not narrowed to one
        // user before the new list is inserted.
        deleteAll()
        insertAll(addresses)
    }

    suspend fun replacePortfolio(
        userId: String,
        portfolio: List<Portfolio>
    ) {
        // Clears the given user's portfolio before inserting; unlike updateHoldings in the index
        // storage, the entries are not re-tagged with userId here.
        clearPortfolio(userId)
        insertPortfolioList(portfolio)
    }

    fun observeMilestones(slug: String): LiveData<List<Milestone>>

    suspend fun saveMilestones(slug: String, milestones: List<Milestone>)

    fun observeNotificationCount(userId: String): LiveData<NotificationCount>

    fun observePortfolioGrowth(days: Int): LiveData<List<PortfolioGrowth>>

    suspend fun savePortfolioGrowth(items: List<PortfolioGrowth>, days: Int)

    fun observeRecipientAddresses(): LiveData<List<RecipientAddress>>

    suspend fun insertRecipientAddresses(addresses: List<RecipientAddress>)

    /**
     * Looks up a key by the label it was written under, such as the fixed "badge" name used by
     * insertBadgeItems.
     */
    suspend fun getRemoteKey(label: String): RemoteKey?

    suspend fun fetchUser(userId: String): User?
}
