/*
 * Gathers sign-up details one setter at a time in the SavedStateHandle, so they survive process
 * recreation, and sends them to RegistrationRepository. register, completeProfile and verifyOtp
 * read the stored fields at call time, so the matching setters must run first. Until set, text
 * fields read as empty strings, the halal flag as false and the invite code as null.
 */
package com.beldavik.android.auth.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.repository.RegistrationRepository
import java.util.UUID

class RegistrationViewModel(
    private val registrationRepository: RegistrationRepository,
    private val handle: SavedStateHandle
) : ViewModel() {

    /**
     * A random UUID if none is saved; it is never written back to the handle.
     */
    val sessionId = handle.get<String>(KEY_SESSION_ID) ?: UUID.randomUUID().toString()

    /**
     * Passes fields in a different order from validateRegistration: password comes before phone
     * number here, and after it there.
     */
    fun register() = registrationRepository.registerUser(
        getFirstName(), getLastName(), getEmail(), getPassword(),
        getPhoneNumber(), getUsername(), getInviteCode(), isHalal()
    )

    fun getEmail() = handle.get<String>(KEY_EMAIL) ?: ""
    fun setEmail(value: String) = handle.set(KEY_EMAIL, value)

    fun getFirstName() = handle.get<String>(KEY_FIRST_NAME) ?: ""
    fun setFirstName(value: String) = handle.set(KEY_FIRST_NAME, value)

    /**
     * The only nullable field, with no empty-string fallback, so a missing invite code reaches the
     * repository as null.
     */
    fun getInviteCode() = handle.get<String?>(KEY_INVITE_CODE)
    fun setInviteCode(value: String?) = handle.set(KEY_INVITE_CODE, value)

    fun getLastName() = handle.get<String>(KEY_LAST_NAME) ?: ""
    fun setLastName(value: String) = handle.set(KEY_LAST_NAME, value)

    fun getPassword() = handle.get<String>(KEY_PASSWORD) ?: ""
    fun setPassword(value: String) = handle.set(KEY_PASSWORD, value)

    fun getPhoneNumber() = handle.get<String>(KEY_PHONE_NUMBER) ?: ""
    fun setPhoneNumber(value: String) = handle.set(KEY_PHONE_NUMBER, value)

    fun getUsername() = handle.get<String>(KEY_USERNAME) ?: ""
    fun setUsername(value: String) = handle.set(KEY_USERNAME, value)

    fun isHalal() = handle.get<Boolean>(KEY_IS_HALAL) ?: false
    fun setHalal(value: Boolean) = handle.set(KEY_IS_HALAL, value)

    fun checkEmailAvailable(email: String) = registrationRepository.validateEmail(email)
    fun sendEmailCode(email: String) = registrationRepository.verifyAccount(email)
    fun sendEmailOtp(email: String) = registrationRepository.resetPassword(email)

    /**
     * Sends every stored field except the halal flag, which only register passes on.
     */
    fun completeProfile() = registrationRepository.validateRegistration(
        getFirstName(), getLastName(), getEmail(), getPhoneNumber(),
        getPassword(), getInviteCode(), getUsername()
    )
    /**
     * Uses the stored email, while resendOtp takes its address as an argument, so setEmail must
     * come before verifyOtp.
     */
    fun verifyOtp(otp: String) = registrationRepository.verifyOtp(getEmail(), otp)
    fun resendOtp(email: String) = registrationRepository.resendOtp(email)

    /** Checks the details held here with this username in place of the one held. */
    fun checkUsername(username: String) = registrationRepository.validateRegistration(
        getFirstName(), getLastName(), getEmail(), getPhoneNumber(),
        getPassword(), getInviteCode(), username
    )

    /** Whether the new account is already logged in. */
    fun isRegistered() = handle.get<Boolean>(KEY_IS_REGISTERED) ?: false
    /**
     * Reads as false until set, and nothing in this class sets it on its own.
     */
    fun setRegistered(value: Boolean) = handle.set(KEY_IS_REGISTERED, value)

    companion object {
        private const val KEY_SESSION_ID = "sessionID"
        private const val KEY_EMAIL = "email"
        private const val KEY_FIRST_NAME = "firstName"
        private const val KEY_PASSWORD = "password"
        private const val KEY_PHONE_NUMBER = "phoneNumber"
        private const val KEY_USERNAME = "username"
        private const val KEY_INVITE_CODE = "inviteCode"
        private const val KEY_LAST_NAME = "lastName"
        private const val KEY_IS_HALAL = "isHalal"
        private const val KEY_IS_REGISTERED = "isRegistered"
    }
}
