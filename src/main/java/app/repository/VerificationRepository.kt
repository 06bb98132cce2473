/*
 * Wraps each request made through bvnClient in networkOnlyResource. loginWithOtp, validateBvn and
 * verifyNin also pass a save step that writes a returned User through userDao. fetchUser,
 * verifyBvn and sendOtp pass only the network call.
 */
package app.repository

import app.api.BvnApi
import app.data.dao.UserDao
import com.beldavik.android.data.models.User
import resource.networkOnlyResource

class VerificationRepository(
    private val userDao: UserDao,
    private val bvnClient: BvnApi) {

     /**
      * The save lambda skips a null User, so only a non-null result reaches userDao.insertUser.
      */
     fun loginWithOtp(otp: String, grantType: String, provider: String)  = networkOnlyResource(
         networkCall = { bvnClient.loginWithOtp(otp, grantType, provider) },
         saveResourceCall = { result: User? -> if (result!=null) userDao.insertUser(result) }
     )

    fun fetchUser()  = networkOnlyResource(
         networkCall = { bvnClient.fetchUser() })


    /**
     * validateBvn takes the same arguments and stores its result, but this call has no save step,
     * so nothing it returns is written to userDao.
     */
    fun verifyBvn(bvn: String, dateOfBirth: String, grantType: String, provider: String)  = networkOnlyResource(
         networkCall = { bvnClient.verifyBvn(bvn, dateOfBirth, grantType, provider) })

    fun validateBvn(bvn: String, dateOfBirth: String, grantType: String, provider: String)  = networkOnlyResource(
         networkCall = { bvnClient.validateBvn(bvn, dateOfBirth, grantType, provider) },
         saveResourceCall = { result: User? -> if (result!=null) userDao.insertUser(result) }
     )

    fun verifyNin(nin: String, dateOfBirth: String) = networkOnlyResource(
         networkCall = { bvnClient.verifyNin(nin, dateOfBirth) },
         saveResourceCall = { result: User? -> if (result!=null) userDao.insertUser(result) }
     )

    fun sendOtp(channel: String, contact: String, grantType: String, provider: String)  = networkOnlyResource(
         networkCall = { bvnClient.sendOtp(channel, contact, grantType, provider) })
}
