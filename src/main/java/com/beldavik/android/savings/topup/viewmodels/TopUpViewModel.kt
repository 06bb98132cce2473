/*
 * Holds the state of one top-up flow in the SavedStateHandle and turns it into repository calls.
 * The plan ID and plan type pick which repository is watched for the chosen plan. The amount, plan
 * type and payment method are chained into a fee request. The action methods convert the naira
 * amount text to kobo and call the plan or payment repositories. The later members are aliases
 * that forward to the core ones, so both names read and write the same handle keys.
 */
package com.beldavik.android.savings.topup.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import app.format.formatAmountShort
import app.repository.CirclePlanRepository
import app.repository.EmergencyFundRepository
import app.repository.PaymentRepository
import app.repository.PlanRepository2
import app.repository.PodPlanRepository
import app.repository.StashRepository
import app.util.BankPayment
import app.util.EmptyLiveData
import app.util.FundingSource
import app.util.NewCardPayment
import app.util.ParcelableEntity
import app.util.SavingsPlanType
import app.util.UserSessionHelper
import androidx.lifecycle.map
import com.beldavik.android.data.models.IPlan
import com.beldavik.android.data.network.models.ProcessingFeeResponse
import resource.Resource
import java.util.Calendar
import java.util.UUID
import kotlin.math.roundToLong

class TopUpViewModel(
  private val plansRepository: PlanRepository2,
  private val paymentRepository: PaymentRepository,
  private val emergencyFundRepository: EmergencyFundRepository,
  private val stashRepository: StashRepository,
  private val circleRepository: CirclePlanRepository,
  private val podRepository: PodPlanRepository,
  private val handle: SavedStateHandle,
  private val customDataSource: UserSessionHelper
) : ViewModel() {
  /**
   * The UUID fallback is not written back to the handle, so each new instance that lacks the key
   * gets a different ID.
   */
  val sessionId: String =
    handle.get<String>("sessionID") ?: UUID.randomUUID().toString()

  val entryPoint: String =
    handle.get<String>("entryPoint") ?: "add_money_screen"

  val planType: MutableLiveData<SavingsPlanType> =
    handle.getLiveData("planType", SavingsPlanType.REGULAR)

  val planId: MutableLiveData<String?> =
    handle.getLiveData("planID", null)

  /**
   * Only a change to planId triggers a lookup. planType.value is read at that moment, so the type
   * must be set before the ID, or a later type change will not re-query. A null ID or an unlisted
   * type yields an empty source, and the cast to LiveData<IPlan?> is unchecked.
   */
  val planLookup: LiveData<IPlan?> = planId.switchMap { planID ->
    if (planID != null) {
      (when (planType.value) {
        SavingsPlanType.EMERGENCY -> emergencyFundRepository.observeFundById(planID)
        SavingsPlanType.STASH -> stashRepository.observeStashById(planID)
        SavingsPlanType.CIRCLE -> circleRepository.observeCircleStats(planID)
        SavingsPlanType.REGULAR -> plansRepository.observePlanById(planID)
        SavingsPlanType.DUO -> podRepository.getPodPlanGroup(planID)
        else -> EmptyLiveData.create()
      }) as LiveData<IPlan?>
    } else {
      EmptyLiveData.create()
    }
  }

  /**
   * This is naira text, and it starts as "", so feeOptions emits nothing until a number is
   * entered.
   */
  val amount: MutableLiveData<String> =
    handle.getLiveData("amount", "")

  val paymentMethod: LiveData<FundingSource> =
    handle.getLiveData("paymentMethod", BankPayment)

  val debitCard: LiveData<ParcelableEntity> =
    handle.getLiveData("debitCard", NewCardPayment())

  /**
   * These getters read the handle on every access and fall back to false, 0.0 or null when the key
   * was never set.
   */
  val defaultCard: Boolean
    get() = handle["defaultCard"] ?: false

  val feeInNaira: Double
    get() = handle["feeInNaira"] ?: 0.0

  val reference: String?
    get() = handle["reference"]

  /** Money into the stash (its funding options), which ends on the transfer success screen. */
  val isFromTransferFlow: Boolean
    get() = handle["fundStash"] ?: false

  fun setPaymentMethod(payOption: FundingSource) {
    handle["paymentMethod"] = payOption
  }

  fun setPlanType(savingsPlanType: SavingsPlanType) {
    handle["planType"] = savingsPlanType
  }

  fun setReference(value: String?) {
    handle["reference"] = value
  }

  /**
   * The amount is converted to kobo, so "25.50" becomes 2550.0, which rounds to 2550 and is sent
   * as "2550". Non-numeric text throws NumberFormatException, and a missing plan ID throws a
   * NullPointerException.
   */
  fun transferBetweenPlans() = plansRepository.transferBetweenPlans(
    sourceId = paymentMethod.value!!.id,
    destinationId = planId.value!!,
    amount = (amount.value!!.toDouble() * 100).roundToLong().toString()
  )

  fun fundPlan() = plansRepository.fundPlan(
    planID = planId.value!!,
    amount = (amount.value!!.toDouble() * 100).roundToLong().toString(),
    cardID = paymentMethod.value!!.id
  )

  /**
   * Unlike fundPlan, this passes the caller's amount through unconverted and takes the default
   * flag from defaultCard.
   */
  fun withdrawFromPlan(amount: String, reference: String) =
    plansRepository.withdrawFromPlan(planID = planId.value!!, amount = amount, reference = reference, default = defaultCard)

  /** Starts a card charge of [koboAmount] into the plan: the gateway and its reference. */
  fun initializePayment(koboAmount: String) = paymentRepository.requestPayment(koboAmount, planId.value)

  fun transaction(transactionReference: String) =
    paymentRepository.getTransaction(transactionReference)

  /**
   * Appending the current epoch milliseconds makes each reference differ, for example
   * "pid:<planId>:<millis>".
   */
  fun startPayment(koboAmount: String) = paymentRepository.verifyPayment(
    amountInKobo = koboAmount,
    paymentReference = "pid:${planId.value!!}:${Calendar.getInstance().timeInMillis}"
  )

  fun depositIntoStash(stashId: String) = plansRepository.depositToPlan(
    stashId = stashId,
    planId = planId.value!!,
    amount = (amount.value!!.toDouble() * 100).roundToLong().toString()
  )

  fun setAmount(amount: String) {
    handle["amount"] = amount
  }

  fun setDebitCard(card: ParcelableEntity) {
    handle.set("debitCard", card)
  }

  fun setDefaultCard(value: Boolean) {
    handle.set("defaultCard", value)
  }

  fun setFeeInNaira(value: Double) {
    handle.set("feeInNaira", value)
  }

  // Payment options for the entered amount (in kobo); regular plans get none
  val feeOptions = amount.switchMap {
    val amountValue = it?.toDoubleOrNull()
    if (amountValue == null) {
      EmptyLiveData.create()
    } else {
      // For example, "100" becomes "10000" kobo.
      val amountInKobo = (amountValue * 100).roundToLong().toString()
      // The nested chain is rebuilt on every amount change, and distinctUntilChanged stops
      // re-requests when the same type or method is set again.
      planType.distinctUntilChanged().switchMap { type ->
        if (type != null) {
          paymentMethod.distinctUntilChanged().switchMap { it2 ->
            if (type != SavingsPlanType.REGULAR) {
              // REGULAR returns a null source, so no fee value is emitted for regular plans.
              paymentRepository.createPayment(amountInKobo, type.key, it2.toServerString(), "kobo")
            } else null
          }
        } else null
      }
    }
  }

  // [money] the names the top-up screens (amount, payment, plan chooser) call these by
  val email: String
    get() = customDataSource.auth

  /**
   * The aliases from here on add no state and only forward to the members above.
   */
  val sourceScreen: String
    get() = entryPoint

  val planIdLive: MutableLiveData<String?>
    get() = planId

  val selectedCard: LiveData<ParcelableEntity>
    get() = debitCard

  val processingFee: Double
    get() = feeInNaira

  /**
   * lazy builds the mapping once. The cast of each feeOptions value is unchecked.
   */
  val processingFeeResource: LiveData<Resource<ProcessingFeeResponse>> by lazy {
    feeOptions.map { it as Resource<ProcessingFeeResponse> }
  }

  val selectedPlan: LiveData<IPlan?>
    get() = planLookup

  fun amount() = amount

  fun selectedPlanId() = planId

  fun source() = entryPoint

  fun flowType() = sessionId

  fun selectPlanType(type: SavingsPlanType) = setPlanType(type)

  fun updateAmount(value: String) = setAmount(value)

  fun updatePaymentMethod(payOption: FundingSource) = setPaymentMethod(payOption)

  fun setPaymentOption(card: ParcelableEntity) = setDebitCard(card)

  fun setProcessingFee(value: Double) = setFeeInNaira(value)

  fun setPaymentRef(value: String?) = setReference(value)

  fun setAddToDefaultPlan(value: Boolean) = setDefaultCard(value)

  /** Asks for the fee again for this amount (the fee options follow the amount). */
  fun fetchProcessingFee(value: String) = setAmount(value)

  fun chargeCard() = fundPlan()

  fun chargeStash(stashId: String) = depositIntoStash(stashId)

  fun payFromPlan() = transferBetweenPlans()

  /**
   * Despite its name, this calls verifyPayment through startPayment with a generated reference.
   */
  fun startBankTransfer(koboAmount: String) = startPayment(koboAmount)

  /**
   * This fetches the transaction for the given reference.
   */
  fun fetchBankDetails(transactionReference: String) = transaction(transactionReference)

  /**
   * This withdraws from the current plan with the given kobo amount and reference. It does not
   * call a payment verification endpoint.
   */
  fun verifyCardCharge(koboAmount: String, paymentRef: String) = withdrawFromPlan(koboAmount, paymentRef)
}
