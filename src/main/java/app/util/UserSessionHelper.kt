package app.util

import com.beldavik.android.data.models.SessionManager
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.data.network.models.UserID

/**
 * Wraps SessionManager. Flags are stored as strings and read as true only when they equal "1".
 */
class UserSessionHelper(private val sessionManager: SessionManager) {

    fun saveUserId(userId: UserID) {
        sessionManager.apply {
            // Hyphens are removed from the user ID before it is stored.
            setUserId(userId.userID.replace("-", ""))
            saveString("isNewUser", userId.isNewAccount)
            saveString("isReferredUser", userId.isReferredUser)
            saveString("referralAmount", userId.referralAmount)
            saveString("isNPowerUser", userId.isNPowerAccount)
        }
    }

    fun saveCurrencyStash(currency: String, dollarId: String) =
        sessionManager.saveStashId(currency, dollarId)

    fun putString(key: String, value: String?) = sessionManager.saveString(key, value)

    fun markNotNewUser() = putString("isNewUser", "0")

    fun saveEmail(email: String) = sessionManager.saveLogin(email)

    fun clearPrefs() = sessionManager.clearLogin()

    fun getHash(): String? = getString("hash")

    fun isNewUser(): Boolean = getString("isNewUser") == "1"

    fun isReferredUser(): Boolean = getString("isReferredUser") == "1"

    fun isLoggedIn(): Boolean = sessionManager.isLoggedIn()

    fun isHalalAccount(): Boolean = getString("isHalalAccount") == "1"

    /** Whether the account is an N-Power account (the "isNPowerUser" flag saveUserId stores). */
    fun hasNpowerAccount(): Boolean = getString("isNPowerUser") == "1"

    /** Whether the user chose to hide interest rates on their plans. */
    val isInterestHidden: Boolean get() = getString("isInterestHidden") == "1"

    /** Whether the user keeps savings; nothing stores the flag, so it reads false. */
    val hasSavings: Boolean get() = getString("hasSavings") == "1"

    /** Whether the investment lists hide their sections while empty (a stored "hideEmptySections" flag). */
    fun hideEmptySections(): Boolean = getString("hideEmptySections") == "1"

    /** Whether the account may not start a managed portfolio (a stored "isRestricted" flag). */
    fun isRestricted(): Boolean = getString("isRestricted") == "1"

    fun isTwoFactorEnabled(): Boolean = getString("is2FAEnabled") == "1"

    fun setBvnVerified() = putString("isBvnVerified", "1")

    /** Whether a BVN is needed before starting a duo (a stored "isBvnRequired" flag; nothing stores it, so it reads false). */
    fun isBvnRequired(): Boolean = getString("isBvnRequired") == "1"

    fun getString(key: String): String? = sessionManager.getString(key)

    /** Whether the user chose to hide balances (a stored "hideBalance" flag; shown unless set). */
    fun isBalanceHidden() = getString("hideBalance") == "true"

    fun remove(key: String) = sessionManager.removeKey(key)

    fun putLong(key: String, value: Long) {
        sessionManager.saveLong(key, value)
    }

    fun getLong(key: String, value: Long = 0): Long {
        return sessionManager.getLong(key, value)
    }

    fun setClearCacheTime(expirationTime: Long) {
        sessionManager.saveLong("clearCache", expirationTime)
    }

    fun getClearCacheTime() = getLong("clearCache")

    /**
     * Onboarding is needed when no user ID is stored, when any of the three flags written by
     * saveUserId is missing, or when the user is still marked new. markNotNewUser clears only the
     * last of these.
     */
    fun needsOnboarding(): Boolean {
        return userId.isBlank() ||
                getString("isNewUser") == null ||
                getString("isNPowerUser") == null ||
                getString("isReferredUser") == null ||
                isNewUser()
    }

    fun setSessionActive(isActive: Boolean) = sessionManager.setFirstTimeUser(isActive)

    fun resetTempState() {
        sessionManager.incrementAppReviewSightingCounter()
    }

    /** Drops what a fund purchase saved on the way (the fund's unit price). */
    fun clearSavedData() = remove("fundPriceKobo")

    fun clearReferral() {
        sessionManager.addAppReviewSightingBoost()
    }

    val auth get() = sessionManager.getEmail() ?: ""

    /** The stored e-mail, under the name most callers read it by. */
    val authToken get() = auth

    /** The stored user id (the {id} of users/{id}/... paths), under the name most callers read it by. */
    val refreshToken get() = userId

    val userId get() = sessionManager.getUserId() ?: ""

    fun currentUserId() = userId

    /** Every value is read from the stored session on each call, so nothing needs loading first. */
    fun initialize() {}

    val userName get() = sessionManager.getDollarStashId() ?: ""

    val deviceId get() = sessionManager.getNgnStashId() ?: ""

    // [money] the stored e-mail, the naira stash id and the halal flag under the names the stash screens read
    val email get() = auth

    fun getStashId() = deviceId

    fun isHalalUser() = isHalalAccount()

    val hasPin get() = sessionManager.isFirstTimeUser()

    fun clearAuthToken() {
        sessionManager.markAppReviewDialogSeen()
    }

    fun clearUserState() {
        sessionManager.markSecurityOnboardingSeen()
    }

    /**
     * The clear-cache time is read before clearAll and written back after it, so it survives
     * logout. Reading it after clearAll would lose it.
     */
    fun logout() {
        val time = getClearCacheTime()
        sessionManager.clearAll()
        TokenManager.clearTokens()
        setClearCacheTime(time)
        // Sets the first-time-user flag to true once everything else has been cleared.
        setSessionActive(true)
    }

    /**
     * True only after the review sighting counter reaches 8 and the review dialog has not been
     * seen.
     */
    val isEligibleAccount: Boolean
        get() {
            return sessionManager.getAppReviewSightingCounter() >= 8 &&
                    !sessionManager.hasSeenAppReviewDialog()
        }

    val needsPin get() = !sessionManager.hasSeenSecurityOnboardingDialog()

    val isAppUpdated get() = sessionManager.isAppUpdated()
}
