/*
 * Collects the inputs for creating or funding a duo invite and passes them to DuoRepository. The
 * amount, payment day, partner and onboarding flag live in SavedStateHandle, so they survive
 * process recreation. The selected card lives only in cardLiveData. createInvite and fundInvite
 * read these values when they are called. Trigger LiveData fields re-run repository fetches
 * through switchMap when their value is reassigned.
 */
package com.beldavik.android.duo.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.repository.DuoRepository
import app.util.UserSessionHelper
import com.beldavik.android.data.models.Card
import com.beldavik.android.data.models.Contact
import java.util.UUID

class DuoCreationViewModel(
    private val duoRepository: DuoRepository,
    private val handle: SavedStateHandle,
    customDataSource: UserSessionHelper
) : ViewModel() {

    /**
     * Falls back to a fresh random id when the handle has none. That fallback is not written back
     * into the handle.
     */
    val sessionID = handle.get<String>("sessionID") ?: UUID.randomUUID().toString()

    val entryPoint = handle.get<String>("entryPoint") ?: "save_list_screen"

    /**
     * Serves only as a trigger: the token value is not passed to getDuoInvites.
     */
    private val refreshTokenLiveData = MutableLiveData(customDataSource.refreshToken)

    val inviteCardLiveData = refreshTokenLiveData.switchMap { duoRepository.getDuoInvites() }

    /**
     * Fetched once, with the auth token as it was at construction.
     */
    val userDuosLiveData = duoRepository.fetchAllContacts(customDataSource.authToken)

    private val ixvaRioTrigger = MutableLiveData(Unit)

    /** The user's duo plans (first page, cached); fetched again by fetchIxvaRio. */
    val ixvaRio = ixvaRioTrigger.switchMap { duoRepository.getIxvaRio() }

    fun fetchIxvaRio() {
        ixvaRioTrigger.value = Unit
    }


    /**
     * Saved under "periodicAmount" with a default of "0". setPeriodicAmount writes to the same
     * key, so observers see its updates.
     */
    val periodicAmountLiveData = handle.getLiveData("periodicAmount", "0")

    val cardLiveData = MutableLiveData<Card?>(null)

    fun loadDateRange(startDate: String, endDate: String) =  duoRepository.getDuoPlanRates(startDate, endDate)

    fun findUser(username: String) = duoRepository.validateUserName(username)

    /**
     * Converts the amount string to hundredths, for example "12.50" becomes 1250.0. Throws if the
     * string is not numeric. The card id may be null here.
     */
    fun createInvite(invitedUserEmail: String) =
        duoRepository.sendDuoInvites(
            invitedUserEmail,
            debitCardId = cardLiveData.value?.id,
            duoAmount = periodicAmountLiveData.value!!.toDouble() * 100,
            false,
            autoDebitDebitCard = byDay
        )

    /**
     * Requires a selected card: it throws if cardLiveData is still null, and it scales the amount
     * exactly as createInvite does.
     */
    fun fundInvite(inviteId: String) = duoRepository.acceptDuoInvite(
        inviteId,
        debitCardId = cardLiveData.value!!.id,
        goalAmount = periodicAmountLiveData.value!!.toDouble() * 100,
        autoDebitDebitCard = byDay
    )

    fun inviteByPhone(phoneNumber: String) =
        duoRepository.findContactByPhone(phoneNumber = phoneNumber, intent = "duo")

    var partner: Contact?
        get() = handle.get<Contact?>("partner")
        set(value) {
            handle["partner"] = value
        }

    /**
     * Read at call time as autoDebitDebitCard by createInvite and fundInvite. It is null until
     * set.
     */
    var byDay: Int?
        get() = handle.get<Int>("byDay")
        set(value) {
            handle["byDay"] = value
        }

    var onboarding: Boolean?
        get() = handle.get<Boolean?>("onboarding")
        set(value) {
            handle["onboarding"] = value
        }

    fun setPeriodicAmount(periodicAmount: String) {
        handle["periodicAmount"] = periodicAmount
    }

    fun refresh() {
        // Reassigning the same value re-emits it, so the switchMap calls getDuoInvites again.
        refreshTokenLiveData.value = refreshTokenLiveData.value
    }

    fun cancelInvite(inviteId: String)  = duoRepository.cancelDuoInvite(inviteId)


}
