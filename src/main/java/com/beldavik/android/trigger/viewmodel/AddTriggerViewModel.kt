/*
 * Holds the state of the add-trigger flow for one activity, keeping ids and the amount in
 * SavedStateHandle so they survive process recreation. triggerIdLive drives triggerSourceProfile,
 * which the source profile screen observes, and setTriggerId and refreshCard push values through
 * it. Setters called across the flow fill in the profile id, amount, card and channels, and
 * createTrigger reads them all at once. quote and planTypeValid derive a payment stream and a
 * validation stream from the plan type.
 */
package com.beldavik.android.trigger.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.repository.CardRepository
import app.repository.PaymentRepository
import app.repository.TriggerRepository
import app.util.EmptyLiveData
import app.util.InvestmentProduct
import app.util.SavingsPlanType
import com.beldavik.android.data.models.TriggerChannel
import app.util.getCharSequenceAsCents
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID
import javax.inject.Inject

@HiltViewModel
class AddTriggerViewModel @Inject constructor(
    private val handle: SavedStateHandle,
    private val triggerRepository: TriggerRepository,
    private val cardRepository: CardRepository,
    private val paymentRepository: PaymentRepository
): ViewModel() {
    /**
     * A set, so saving the same channel twice keeps one copy; saveChannels replaces its whole
     * content.
     */
    val selectedChannels = mutableSetOf<TriggerChannel>()
    private val triggerIdLive = handle.getLiveData<String?>("triggerId")
    private val planIdLive = handle.getLiveData<String?>("planID")
    val cardId = handle.getLiveData<String?>("cardID")
    val planType = handle.getLiveData<String?>("planType")
    /**
     * Read once at construction; a random UUID is used when the handle has none.
     */
    val sessionId = handle.get<String>("sessionID") ?: UUID.randomUUID().toString()
    /**
     * Starts true, so quote's switchMap runs as soon as quote is first observed.
     */
    private val isLoading = MutableLiveData(true)
    val loading get() = isLoading
    /**
     * These getters read the handle on every access, so they reflect the latest setKoboAmount or
     * setProfileId.
     */
    val koboAmount get() = handle.get<String>("koboAmount")
    val profileId get() = handle.get<String>("profileId")
    val triggerSourceProfile = triggerIdLive.switchMap {
        // A blank or missing trigger id yields an empty stream instead of a repository lookup.
        if (it.isNullOrBlank()) {
            EmptyLiveData.FACTORY.create()
        } else {
            triggerRepository.observeLocalTrigger(it)
        }
    }
    val planTypeValid: LiveData<Boolean?> = planType.distinctUntilChanged().switchMap {
        // A null plan type makes the switchMap return null, so planTypeValid emits nothing.
        // Otherwise it emits true exactly when the type equals one of the SavingsPlanType keys.
        it?.let { type ->
            MutableLiveData<Boolean?>(
                SavingsPlanType.values().map { plan -> plan.key }.contains(type)
            )
        }
    }
    val quote = isLoading.switchMap {
        // planType is read only when isLoading emits and is not observed, so a plan type change
        // alone doesn't recompute the quote. Only the EMERGENCY and NAIRA_MF products get a
        // payment, and a missing amount is sent as "0".
        if (planType.value == SavingsPlanType.EMERGENCY.key
            || planType.value == InvestmentProduct.NAIRA_MF.key
        ) {
            paymentRepository.createPayment(
                koboAmount = koboAmount ?: "0",
                product = planType.value ?: SavingsPlanType.REGULAR.key,
                paymentType = "naira_card",
                denomination = "kobo"
            )
        } else EmptyLiveData.FACTORY.create()
    }

    init {
        // Fetches the card only when no card id came in through the saved state. The result is set
        // on the main thread because setValue requires it.
        if (cardId.value == null) {
            viewModelScope.launch(Dispatchers.Default) {
                val card = cardRepository.getCardDetails()
                withContext(Dispatchers.Main) {
                    cardId.value = card?.id
                }
            }
        }
    }

    /**
     * Every value here is asserted non-null, so triggerId, planId, cardId and the amount must all
     * be set beforehand or this throws. profileId may be null.
     */
    fun createTrigger() = triggerRepository.createUserTrigger(
        triggerId = triggerIdLive.value!!,
        planId = planIdLive.value!!,
        cardId = cardId.value!!,
        amount = koboAmount!!,
        reference = profileId,
        channels = selectedChannels.map { it.key }
    )

    fun loadTriggerSource(id: String) = triggerRepository.getSourceTriggers(id)
    fun loadSourceProfile(sourceId: String) = triggerRepository.getSourceTriggerDetails(sourceId)

    fun refreshCard() {
        // Assigning the same id again makes the handle's LiveData emit again, so
        // triggerSourceProfile's switchMap queries the repository once more and the fragment
        // reloads its list.
        triggerIdLive.value = triggerIdLive.value
    }

    fun setProfileId(value: String?) {
        handle["profileId"] = value
    }

    fun setKoboAmount(value: String?) {
        handle["koboAmount"] = value
    }

    fun setTriggerId(id: String) {
        handle["triggerId"] = id
    }

    fun amount() = koboAmount

    /** Stores a naira amount as typed or picked ("1,000") in kobo. */
    fun setAmount(value: String) = setKoboAmount(value.getCharSequenceAsCents())

    fun amountType(): LiveData<String?> = planType

    /**
     * A snapshot that is null until the handle holds a trigger id.
     */
    fun triggerId() = triggerIdLive.value

    /** The channels the chosen trigger offers. */
    fun channels(): List<TriggerChannel> = triggerSourceProfile.value?.channels.orEmpty()

    fun selectedTrigger() = triggerSourceProfile

    fun saveChannels(channels: List<TriggerChannel>) {
        // Clearing first makes the new list a replacement, not an addition.
        selectedChannels.clear()
        selectedChannels.addAll(channels)
    }
}
