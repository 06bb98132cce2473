/*
 * Keeps login state, user identity, one-off dialog flags, stash IDs, an app review counter and the
 * last seen version code in one private SharedPreferences file. Reads go straight to
 * sharedPreferences, while every write takes a fresh editor and commits it at once, so each call
 * persists on its own. The generic saveString, saveLong, getString, getLong and removeKey methods
 * use caller-supplied keys in the same file, so they can read or overwrite the named keys below.
 * isAppUpdated both checks and records the version, so only its first call after an install or
 * upgrade returns true.
 */
package com.beldavik.android.data.models

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

class SessionManager(
    private val currentContext: Context
) {
    companion object {
        private const val SHARED_PREFERENCE_NAME = "SessionManager"
        private const val IS_FIRST_TIME_USER = "firstTimeUser"
        private const val IS_LOGIN_KEY = "isloggedin"
        private const val USERID_KEY = "userid"
        private const val EMAIL_KEY = "email"
        private const val HAS_SEEN_AMBASSADOR_ONBOARDING = "ambassadorIsOnboarded"
        private const val HAS_SEEN_APP_REVIEW_DIALOG = "app_review_dialog_seen"
        private const val HAS_SEEN_SECURITY_ONBOARDING_DIALOG =
            "app_security_onboarding_seen"
        private const val STASH_ID_KEY = "NGN_STASH_ID"
        private const val DOLLAR_STASH_ID_KEY = "USD_STASH_ID"
        private const val SHOW_APP_REVIEW_COUNTER = "app_review_sighting_counter"

    }

    private val sharedPreferences: SharedPreferences =
        currentContext.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE)

    /**
     * Each access returns a new Editor, so chained changes must be committed on that same object;
     * separate editor calls commit separately.
     */
    private val editor: SharedPreferences.Editor
        get() = sharedPreferences.edit()


    /**
     * Used to store a Long value under the given key
     */
    fun saveLong(key: String, value: Long) {
        editor.putLong(key, value).commit()
    }

    /**
     * The stored flag is the inverse of the answer: a missing key reads false, so a fresh install
     * counts as first-time.
     */
    fun isFirstTimeUser(): Boolean {
        return !sharedPreferences.getBoolean(IS_FIRST_TIME_USER, false)
    }

    /**
     * Stores the negation, e.g. setFirstTimeUser(false) saves true and isFirstTimeUser then
     * returns false.
     */
    fun setFirstTimeUser(status: Boolean) {
        val firstTimeUserStatus = !status
        editor.putBoolean(IS_FIRST_TIME_USER, firstTimeUserStatus).commit()
    }

    fun saveLogin(email: String) {
        // run keeps a single editor so the login flag and email are committed together.
        editor.run {
            putBoolean(IS_LOGIN_KEY, true)
            putString(EMAIL_KEY, email)
            commit()
        }
    }

    fun isLoggedIn(): Boolean {
        return sharedPreferences.getBoolean(IS_LOGIN_KEY, false)
    }

    fun getEmail(): String? {
        return sharedPreferences.getString(EMAIL_KEY, null)
    }

    fun setUserId(userID: String) {
        editor.putString(USERID_KEY, userID).commit()
    }

    fun getUserId(): String? {
        return sharedPreferences.getString(USERID_KEY, "")
    }

    /**
     * Used to store Strings
     */
    fun saveString(key: String, value: String?) {
        editor.putString(key, value).commit()
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return sharedPreferences.getLong(key, defaultValue)
    }

    fun getString(key: String): String? {
        return sharedPreferences.getString(key, null)
    }

    fun removeKey(key: String) {
        editor.remove(key).commit()
    }

    /**
     * Removes only the login flag; email, user ID and other keys remain.
     */
    fun clearLogin() {
        editor
            .remove(IS_LOGIN_KEY)
            .commit()
    }

    /**
     * Wipes every key in this file, including the stored version code and review counter, so the
     * next isAppUpdated call sees the default -1.
     */
    fun clearAll() {
        editor
            .clear()
            .commit()
    }

    // Marks the app review dialog as already seen
    fun markAppReviewDialogSeen() {
        editor.putBoolean(HAS_SEEN_APP_REVIEW_DIALOG, true).commit()
    }

    // Returns true if the app review dialog has been already shown
    fun hasSeenAppReviewDialog(): Boolean {
        return sharedPreferences.getBoolean(HAS_SEEN_APP_REVIEW_DIALOG, false)
    }

    // Marks the app security onboarding dialog as already seen
    fun markSecurityOnboardingSeen() {
        editor.putBoolean(HAS_SEEN_SECURITY_ONBOARDING_DIALOG, true).commit()
    }

    // Returns true if the app security onboarding dialog has been already shown
    fun hasSeenSecurityOnboardingDialog(): Boolean {
        return sharedPreferences.getBoolean(HAS_SEEN_SECURITY_ONBOARDING_DIALOG, false)
    }

    fun getNgnStashId(): String? {
        return sharedPreferences.getString(STASH_ID_KEY, null)
    }

    fun getDollarStashId(): String? {
        return sharedPreferences.getString(DOLLAR_STASH_ID_KEY, null)
    }

    /**
     * Key is built from the currency, e.g. "NGN" gives NGN_STASH_ID and "USD" gives USD_STASH_ID,
     * the keys the two getters read.
     */
    fun saveStashId(currency: String, stashID: String) {
        editor.putString("${currency}_STASH_ID", stashID).commit()
    }

    fun isAppUpdated(): Boolean {
        val newVersionCodeLong: Long
        val pInfo: PackageInfo
        var isUpdated = false

        // API 33 and later use the PackageInfoFlags overload; older levels take an int flag.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            pInfo = currentContext.packageManager.getPackageInfo(
                currentContext.packageName,
                PackageManager.PackageInfoFlags.of(0)
            )
        } else {
            pInfo = currentContext.packageManager.getPackageInfo(currentContext.packageName, 0)
        }


        // longVersionCode exists from API 28; before that the int versionCode is widened to Long.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            newVersionCodeLong = pInfo.longVersionCode
        } else {
            newVersionCodeLong = pInfo.versionCode.toLong()
        }

        // -1 means no version has been recorded yet, so the first call on a fresh install returns
        // true.
        val oldVersionCodeLong =
            sharedPreferences.getLong("last_version_code_long", -1L) //default is -1L

        // E.g. stored 41 and installed 42 returns true and saves 42; a second call then returns
        // false. This write uses apply, which persists asynchronously.
        if (newVersionCodeLong > oldVersionCodeLong) {
            isUpdated = true
            sharedPreferences.edit().putLong("last_version_code_long", newVersionCodeLong).apply()
        }
        return isUpdated
    }

    /**
     * Reads the counter and writes it back plus one, starting from 0 when unset.
     */
    fun incrementAppReviewSightingCounter() {
        val defaultValue = 0
        val currentValue =
            sharedPreferences.getInt(SHOW_APP_REVIEW_COUNTER, defaultValue)
        editor.putInt(SHOW_APP_REVIEW_COUNTER, currentValue + 1).commit()
    }

    /**
     * Adds 8 in one step, e.g. 3 becomes 11.
     */
    fun addAppReviewSightingBoost() {
        val defaultValue = 0
        val currentValue =
            sharedPreferences.getInt(SHOW_APP_REVIEW_COUNTER, defaultValue)
        editor.putInt(SHOW_APP_REVIEW_COUNTER, currentValue + 8).commit()
    }

    fun getAppReviewSightingCounter(): Int {
        val defaultValue = 0
        return sharedPreferences.getInt(SHOW_APP_REVIEW_COUNTER, defaultValue)
    }
}
