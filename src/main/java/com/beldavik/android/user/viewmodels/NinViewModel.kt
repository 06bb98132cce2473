package com.beldavik.android.user.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.repository.VerificationRepository
import java.util.UUID

/**
 * NIN verification: the NIN and date of birth (yyyy-MM-dd) are checked by the server, which then
 * holds the NIN and the verified user.
 */
class NinViewModel(
    private val verificationRepository: VerificationRepository,
    private val handle: SavedStateHandle,
) : ViewModel() {

    /** One id ties the screen's analytics events together; it survives process death in the handle. */
    fun trackingId(): String =
        handle.get<String>("sessionID") ?: UUID.randomUUID().toString().also { handle["sessionID"] = it }

    fun verifyNin(nin: String, dateOfBirth: String) = verificationRepository.verifyNin(nin, dateOfBirth)
}
