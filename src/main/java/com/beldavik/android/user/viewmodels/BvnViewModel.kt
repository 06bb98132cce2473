/*
 * Runs a BVN check flow through VerificationRepository: it validates or confirms a BVN with a date
 * of birth, sends an OTP, logs in with the OTP and fetches the user. The values stored under the
 * PASSWORD and PHONE keys live in the SavedStateHandle and are added to every one of those calls.
 * When nothing has been stored under a key, its getter returns an empty string, so the setters
 * should run before the repository calls.
 */
package com.beldavik.android.user.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import java.util.UUID
import resource.Resource
import com.beldavik.android.data.network.models.BvnSource
import app.repository.VerificationRepository

class BvnViewModel(
    private val bvnRepository: VerificationRepository,
    private val handle: SavedStateHandle,
) : ViewModel() {

  companion object {
    private const val PHONE = "provider"
    private const val PASSWORD = "grantType"
    private const val EXPIRE_TIME = "expireTime"
    private const val SESSION_ID = "sessionID"
  }

  /**
   * Reads the saved ID first and creates a random UUID only when none exists. Writing the new ID
   * back to the handle keeps the same ID for the life of the saved state.
   */
  private val _sessionId =
      handle.get<String>(SESSION_ID) ?: UUID.randomUUID().toString().also { handle.set(SESSION_ID, it) }

  /**
   * Held in a plain field and not in the handle, so the list starts empty again when the ViewModel
   * is recreated.
   */
  private var _availableBanks: List<BvnSource> = emptyList()

  fun bvnVerificationStatus() = bvnRepository.fetchUser()

  fun verifyOtp(otp: String): LiveData<out Resource<*>> {
    return bvnRepository.loginWithOtp(otp, getPassword(), getPhone())
  }

  fun getAvailableBanks(): List<BvnSource> = _availableBanks

  /**
   * Null until setExpireTime stores a value.
   */
  fun getExpireTime(): Long? = handle.get<Long>(EXPIRE_TIME)

  fun getPassword(): String {
    return handle.get<String>(PASSWORD) ?: ""
  }

  fun getPhone(): String {
    return handle.get<String>(PHONE) ?: ""
  }

  fun getSessionId(): String = _sessionId

  fun verifyBvn(bvn: String, dateOfBirth: String): LiveData<out Resource<*>> {
    return bvnRepository.validateBvn(bvn, dateOfBirth, getPassword(), getPhone())
  }

  fun confirmBvn(bvn: String, dateOfBirth: String): LiveData<out Resource<*>> {
    return bvnRepository.verifyBvn(bvn, dateOfBirth, getPassword(), getPhone())
  }

  fun sendOtp(channel: String, contact: String): LiveData<out Resource<*>> {
    return bvnRepository.sendOtp(channel, contact, getPassword(), getPhone())
  }

  fun setAvailableBanks(banks: List<BvnSource>) {
    _availableBanks = banks
  }

  fun setExpireTime(value: Long?) {
    handle.set(EXPIRE_TIME, value)
  }

  fun setPassword(value: String) {
    handle.set(PASSWORD, value)
  }

  fun setPhone(value: String) {
    handle.set(PHONE, value)
  }
}
