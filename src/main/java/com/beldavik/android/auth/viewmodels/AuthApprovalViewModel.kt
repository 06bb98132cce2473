/*
 * Keeps login-approval state in the SavedStateHandle and passes each user action to
 * AuthRepository. verifyCode and submitAnswers read the approval id and primary flag at call time,
 * so their setters must run first; until set, these read as an empty string and false.
 */
package com.beldavik.android.auth.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.repository.AuthRepository
import java.util.UUID

class AuthApprovalViewModel(
    private val authRepository: AuthRepository,
    private val handle: SavedStateHandle
) : ViewModel() {

    /**
     * Fixed for the life of this instance; with no saved entry a random UUID is made, and it is
     * never stored back into the handle.
     */
    private val sessionId = handle.get<String>(KEY_SESSION_ID) ?: UUID.randomUUID().toString()

    fun verifyCode(code: String) = authRepository.approveLoginCode(getApprovalId(), code)

    fun submitAnswers(answer1: String, answer2: String) = authRepository.answerSecurityQuestions(answer1, answer2, isPrimary())

    fun getApprovalStatus() = authRepository.getLoginApproval()

    fun getApprovalId() = handle.get<String>(KEY_APPROVAL_ID) ?: ""
    fun setApprovalId(value: String) = handle.set(KEY_APPROVAL_ID, value)

    fun getSessionId() = sessionId

    fun isPrimary() = handle.get<Boolean>(KEY_IS_PRIMARY) ?: false
    fun setPrimary(value: Boolean) = handle.set(KEY_IS_PRIMARY, value)

    companion object {
        private const val KEY_SESSION_ID = "sessionID"
        private const val KEY_APPROVAL_ID = "approvalId"
        private const val KEY_IS_PRIMARY = "isPrimary"
    }
}
