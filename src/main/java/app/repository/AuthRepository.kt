/*
 * Runs the app's sign-in flows and reports each one as a LiveData stream of Resource states. Every
 * public flow calls a remote endpoint on Dispatchers.IO, first emits LoadingState, and then emits
 * DataResource, ErrorState, or DialogState when an IOException is thrown. Email login and
 * saved-token login both go through processLogin, which saves tokens, may fetch the user ID and
 * wallets, loads feature flags, saves the email and maps the token's device flags to a
 * DeviceSelectionResult. The login-code and security-question flows share a fetch-and-cache wallet
 * step and then refresh the stored devices. Session values live in customDataSource, and wallets
 * and devices are stored through the DAOs.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.api.AuthService
import app.api.DeviceApi
import app.api.UserApi
import app.api.WalletApi
import app.data.dao.DeviceService
import app.data.dao.UserDao
import app.data.dao.UserWalletDao
import app.util.AppHelper
import app.util.DeviceSelectionResult
import app.util.EmptyLiveData
import app.util.FeatureFlags
import app.util.UserSessionHelper
import com.beldavik.android.data.models.LoginApprovalCode
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.data.models.User
import com.beldavik.android.data.models.UserWallet
import com.beldavik.android.data.network.models.AccessToken
import com.beldavik.android.data.network.models.UserID
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.networkOnlyResource

/**
 * Keeps no state of its own; every flow reads and writes session data through customDataSource,
 * TokenManager and the DAOs, so each call sees the values earlier flows left behind.
 */
class AuthRepository(
    private val authClient: AuthService,
    private val userClient: UserApi,
    private val stashClient: WalletApi,
    private val deviceService: DeviceApi,
    private val customDataSource: UserSessionHelper,
    private val userDao: UserDao,
    private val deviceDao: DeviceService,
    private val userWalletDao: UserWalletDao
) {
    /**
     * Runs inside the caller's liveData coroutine and returns a single Resource rather than
     * emitting. Because tokens are saved first, they stay saved even when a later step returns an
     * ErrorState.
     */
    private suspend fun processLogin(
        email: String,
        tokenData: AccessToken
    ): Resource<Any> {
        TokenManager.saveTokens(tokenData)

        var userId: UserID? = null

        // Fetch the user ID only when onboarding is still needed
        if (customDataSource.needsOnboarding()) {
            val result = userClient.getUserId()
            // A failed user-ID call returns at once, so the wallet, feature-flag and email steps
            // are skipped for this login.
            if (!result.isSuccessful) {
                return ErrorState(AppHelper.extractErrorMessage(result.errorBody()?.string()))
            }
            // If the body or its data is null, the double-bang throws, and the caller's generic
            // Exception branch turns that into an ErrorState.
            userId = result.body()!!.data!!
        }

        // Save user ID if available
        userId?.let { customDataSource.saveUserId(it) }

        // Stays null unless wallets are fetched, so the forEach below saves no stash IDs when the
        // device is not approved or a device ID is already stored.
        var userWallets: List<UserWallet>? = null

        // Fetch and cache wallets only for an approved device with no stored device ID
        if (tokenData.isApprovedDevice) {
            // isBlank treats an empty ID and a whitespace-only ID the same, so both trigger the
            // wallet fetch.
            if (customDataSource.deviceId.isBlank()) {
                val result = stashClient.getWallets()
                if (!result.isSuccessful) {
                    return ErrorState(AppHelper.extractErrorMessage(result.errorBody()?.string()))
                }
                userWallets = result.body()!!.data!!
                // Wallets are cached in the DAO before their stash IDs are saved, so a failure
                // while saving IDs still leaves the cache filled.
                userWalletDao.insert(userWallets)
            }
        }

        // Save each wallet's currency stash ID if userWallets are available
        userWallets?.forEach { wallet ->
            customDataSource.saveCurrencyStash(wallet.currency, wallet.id)
        }

        // Fetch feature flags
        val flagsResult = userClient.getFeatureFlags()
        // A failed flags request is not fatal; FeatureFlags.enabledFlags keeps its earlier value
        // when the call fails or the body or data is null.
        if (flagsResult.isSuccessful) {
            flagsResult.body()?.data?.let { flags ->
                FeatureFlags.enabledFlags = flags.map { it.value }
            }
        }

        // Save email
        customDataSource.saveEmail(email)

        // Determine login state and return the resource
        val resultState = when {
            // The branches are checked in order, so hasPrimaryDevice only matters for a device
            // that is not approved. For example, approved=false with hasPrimary=true gives
            // REQUIRE_GRANT, and all flags false gives SET_PRIMARY_DEVICE.
            tokenData.isApprovedDevice && tokenData.isPrimaryDevice -> {
                DeviceSelectionResult.SUCCESS_AS_PRIMARY
            }
            tokenData.isApprovedDevice && !tokenData.isPrimaryDevice -> {
                DeviceSelectionResult.SUCCESS_AS_SECONDARY
            }
            tokenData.hasPrimaryDevice -> {
                DeviceSelectionResult.REQUIRE_GRANT
            }
            else -> DeviceSelectionResult.SET_PRIMARY_DEVICE
        }

        // Sends the enum name as text together with the device ID, which is null when the token
        // carries no device.
        return DataResource(resultState.toString(), tokenData.device?.deviceId)
    }


    /**
     * Submits a login approval code. On success it repeats the wallet caching from processLogin
     * and then refreshes the stored device list before emitting the response body.
     */
    fun approveLoginCode(
        approvalId: String,
        code: String
    ): LiveData<Resource<Any>> = liveData(Dispatchers.IO) {
        emit(LoadingState())
        try {
            val result = authClient.approveLoginCode(
                approvalId = approvalId,
                LoginApprovalCode(code)
            )

            if (result.isSuccessful) {
                var userWallets: List<UserWallet>? = null
                /**
                 * Fetch and cache wallets only when no device ID is stored
                 */
                if (customDataSource.deviceId.isBlank()) {
                    val stashResult = stashClient.getWallets()

                    if (!stashResult.isSuccessful) {
                        emit(ErrorState(AppHelper.extractErrorMessage(stashResult.errorBody()?.string())))
                        // Ends the stream with only the wallet error, even though the approval
                        // call itself succeeded; devices are not refreshed.
                        return@liveData
                    } else {
                        userWallets = stashResult.body()!!.data!!
                        userWalletDao.insert(userWallets)
                    }
                }
                /**
                 * Save each wallet's currency stash ID if available
                 */
                userWallets?.forEach {
                    customDataSource.saveCurrencyStash(
                        it.currency,
                        it.id
                    )
                }

                // A failed device fetch is ignored, and success is still emitted below.
                val deviceResult = deviceService.getDevices()
                if (deviceResult.isSuccessful) {
                    deviceDao.insertDevices(deviceResult.body()!!.data!!)
                }
                // Emits the whole approval response body, whereas answerSecurityQuestions emits a
                // fixed string.
                emit(DataResource(result.body()))
            } else {
                val errorMsg = result.errorBody()?.string()
                // Passes both the extracted message and the raw error body text.
                emit(ErrorState(AppHelper.extractErrorMessage(errorMsg), errorMsg))
            }
        } catch (exception: IOException) {
            // IOException is a subclass of Exception, so this catch must come first or network
            // failures would never reach DialogState.
            emit(DialogState())
        } catch (exception: Exception) {
            emit(ErrorState(exception.message))
        }
    }

    /**
     * Sends both answers with the forgotten-device flag, then follows the same wallet caching and
     * device refresh as approveLoginCode.
     */
    fun answerSecurityQuestions(
        answer1: String,
        answer2: String,
        isForgotDevice: Boolean
    ): LiveData<Resource<Any>> = liveData(Dispatchers.IO) {
        emit(LoadingState())
        try {
            val result = authClient.answerSecurityQuestions(
                answer1 = answer1,
                answer2 = answer2,
                forgottenDevice = isForgotDevice
            )

            if (result.isSuccessful) {
                var userWallets: List<UserWallet>? = null
                /**
                 * Fetch and cache wallets only when no device ID is stored
                 */
                if (customDataSource.deviceId.isBlank()) {
                    val stashResult = stashClient.getWallets()

                    if (!stashResult.isSuccessful) {
                        emit(ErrorState(AppHelper.extractErrorMessage(stashResult.errorBody()?.string())))
                        return@liveData
                    } else {
                        userWallets = stashResult.body()!!.data!!
                        userWalletDao.insert(userWallets)
                    }
                }
                /**
                 * Save each wallet's currency stash ID if available
                 */
                userWallets?.forEach {
                    customDataSource.saveCurrencyStash(
                        it.currency,
                        it.id
                    )
                }

                val deviceResult = deviceService.getDevices()
                if (deviceResult.isSuccessful) {
                    deviceDao.insertDevices(deviceResult.body()!!.data!!)
                }

                // Reports a fixed "Successful" string rather than any data from the response.
                emit(DataResource("Successful"))
            } else {
                val errorMsg = result.errorBody()?.string()
                emit(ErrorState(AppHelper.extractErrorMessage(errorMsg), errorMsg))
            }
        } catch (exception: IOException) {
            emit(DialogState())
        } catch (exception: Exception) {
            emit(ErrorState(exception.message))
        }
    }

    /**
     * Wraps userClient.cancelDeletionRequest(email) in networkOnlyResource, which supplies its own
     * loading and error handling.
     */
    fun requestEmailCode(email: String) = networkOnlyResource ({
        userClient.cancelDeletionRequest(
            email
        )
    })

    /**
     * Emits the body's data field, which can be null when the body or data is missing.
     */
    fun getLoginApproval(): LiveData<Resource<Any>> = liveData(Dispatchers.IO) {
        emit(LoadingState())
        try {
            val result = authClient.getLoginApproval()
            if (result.isSuccessful) {
                emit(DataResource(result.body()?.data))
            } else {
                val errorMsg = result.errorBody()?.string()
                // Unlike the other flows, only the extracted message is passed here, not the raw
                // error body.
                emit(ErrorState(AppHelper.extractErrorMessage(errorMsg)))
            }
        } catch (exception: IOException) {
            emit(DialogState())
        } catch (exception: Exception) {
            emit(ErrorState(exception.message))
        }
    }

    /**
     * A blank stored user ID gives an empty LiveData of User; any other ID observes that user in
     * the DAO.
     */
    fun getStoredUser() = customDataSource.userId.let { token ->
        if (!token.isBlank()) userDao.observeUserById(token)
        else EmptyLiveData.FACTORY.create<User>()
    }

    fun loginWithEmail(email: String, password: String) = liveData(Dispatchers.IO) {
        emit(LoadingState())
        try {
            val result = authClient.loginWithEmail(
                email = email,
                password = password
            )

            if (result.isSuccessful) {
                // A successful response must have a body; a null body throws and ends up as an
                // ErrorState with the exception message.
                emit(processLogin(email, result.body()!!))
            } else {
                // A 401 response is shown as a fixed credentials message instead of the server's
                // error text.
                if (result.code() == 401) {
                    emit(ErrorState("Incorrect email or password."))
                } else {
                    val errorMsg = result.errorBody()?.string()
                    emit(ErrorState(AppHelper.extractErrorMessage(errorMsg), errorMsg))
                }
            }
        } catch (exception: IOException) {
            emit(DialogState())
        } catch (exception: Exception) {
            emit(ErrorState(exception.message))
        }
    }

    /**
     * Signs in with the refresh and access tokens already held by TokenManager, so it depends on
     * an earlier login having saved them.
     */
    fun loginWithSavedToken() = liveData(Dispatchers.IO) {
        emit(LoadingState())
        try {
            val result = authClient.loginWithToken(
                deviceToken = TokenManager.refreshToken,
                accessToken = TokenManager.accessToken
            )

            if (result.isSuccessful) {
                // The stored email is passed to processLogin, which saves it again with saveEmail.
                val email = customDataSource.email
                emit(processLogin(email, result.body()!!))
            } else {
                if (result.code() == 401) {
                    // A 401 here means the stored tokens were rejected, and the message points the
                    // user to password login.
                    emit(ErrorState("Couldn't sign in. Try using password"))
                } else {
                    val errorMsg = result.errorBody()?.string()
                    emit(ErrorState(AppHelper.extractErrorMessage(errorMsg), errorMsg))
                }
            }
        } catch (exception: IOException) {
            emit(DialogState())
        } catch (exception: Exception) {
            emit(ErrorState(exception.message))
        }
    }
}
