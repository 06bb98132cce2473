/*
 * Backs the sign-up and account-recovery screens with calls to UserApi: checking fields and email,
 * sending and checking sign-up codes, creating the account, checking verification and starting a
 * password reset. Each method hands a lambda that calls UserApi to networkOnlyResource and returns
 * the LiveData it builds. Only registerUser passes a save step: it stores the returned user
 * through UserDao and writes account flags and the pin hash into UserSessionHelper.
 * UserSessionHelper also supplies the three utm values sent when the account is created.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.api.UserApi
import app.data.dao.UserDao
import app.util.UserSessionHelper
import app.util.booleanToBinaryString
import resource.Resource
import resource.networkOnlyResource
import com.beldavik.android.data.models.User

class RegistrationRepository(
    private val userClient: UserApi,
    private val userDao: UserDao,
    private val customDataSource: UserSessionHelper
) {

    /**
     * The utm_campaign, utm_medium and utm_source strings are read inside the network lambda, so
     * they take whatever values the session helper holds when that lambda runs.
     */
    fun registerUser(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        phoneNumber: String,
        username: String,
        referralCode: String?,
        isHalalAccount: Boolean
    ): LiveData<Resource<User>> {
        // If the response user is null, the save lambda returns early, so neither UserDao nor the
        // session helper is touched. The two flags are stored as binary strings through
        // booleanToBinaryString.
        return networkOnlyResource(
            networkCall = {
                userClient.createUser(
                    firstName,
                    lastName,
                    email,
                    password,
                    phoneNumber,
                    username,
                    referralCode,
                    isHalalAccount,
                    customDataSource.getString("utm_campaign"),
                    customDataSource.getString("utm_medium"),
                    customDataSource.getString("utm_source")
                )
            },
            saveResourceCall = { user ->
                if (user == null) return@networkOnlyResource
                userDao.insertUser(user)
                // Keep the account flags available to the rest of the app
                customDataSource.putString("is2FAEnabled", booleanToBinaryString(user.isTwoFactorEnabled))
                customDataSource.putString("isHalalAccount", booleanToBinaryString(user.isHalalAccount))
                val hash = user.pinHash
                if (hash != null) {
                    // The hash is written only when the response carries one, so an earlier stored
                    // hash stays in place when pinHash is null.
                    customDataSource.putString("hash", hash)
                }
            }
        )
    }

    /**
     * No save step is given, so nothing from the response is stored locally.
     */
    fun validateEmail(email: String): LiveData<*> {
        return networkOnlyResource(
            networkCall = {
                userClient.validateEmail(email)
            }
        )
    }

    fun verifyAccount(email: String): LiveData<*> {
        return networkOnlyResource(
            networkCall = {
                userClient.checkAccountVerified(email)
            }
        )
    }

    fun resendOtp(email: String): LiveData<*> {
        return networkOnlyResource(
            networkCall = {
                userClient.getSignupOtp(email)
            }
        )
    }

    /**
     * Arguments go to validateSignup by position, and phoneNumber and password are both String.
     * Swapping them here or in registerUser would send each in the other's place without a compile
     * error.
     */
    fun validateRegistration(
        firstName: String,
        lastName: String,
        email: String,
        phoneNumber: String,
        password: String,
        referralCode: String?,
        username: String
    ): LiveData<Resource<Any>> {
        return networkOnlyResource(
            networkCall = {
                userClient.validateSignup(
                    firstName,
                    lastName,
                    email,
                    phoneNumber,
                    password,
                    referralCode,
                    username
                )
            }
        )
    }

    /**
     * The email is sent along with the code so the check is tied to that address.
     */
    fun verifyOtp(email: String, otp: String): LiveData<Resource<Any>> {
        return networkOnlyResource(
            networkCall = {
                userClient.verifySignupOtp(email, otp)
            }
        )
    }

    fun resetPassword(email: String): LiveData<*> {
        return networkOnlyResource(
            networkCall = {
                userClient.initiatePasswordReset(email)
            }
        )
    }
}
