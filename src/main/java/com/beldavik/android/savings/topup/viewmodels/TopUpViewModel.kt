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
  private val handle: SavedStateHandle
) : ViewModel() {
  /**
   * Falls back to a fresh UUID when no session id was passed in.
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
   * Only a change of planId re-runs this lookup. planType is read once at that moment, so set the
   * type before the id.
   */
  val planLookup = planId.switchMap { planID ->
    if (planID != null) {
      when (planType.value) {
        SavingsPlanType.EMERGENCY -> emergencyFundRepository.observeFundById(planID)
        SavingsPlanType.STASH -> stashRepository.observeStashById(planID)
        SavingsPlanType.CIRCLE -> circleRepository.observeCirclePlanStat(planID)
        SavingsPlanType.REGULAR -> plansRepository.observePlanById(planID)
        SavingsPlanType.DUO -> podRepository.getPodPlanGroup(planID)
        else -> EmptyLiveData.create()
      }
    } else {
      EmptyLiveData.create()
    }
  }

  val amount: MutableLiveData<String> =
    handle.getLiveData("amount", "")

  val paymentMethod: LiveData<FundingSource> =
    handle.getLiveData("paymentMethod", BankPayment)

  val debitCard: LiveData<ParcelableEntity> =
    handle.getLiveData("debitCard", NewCardPayment())

  val defaultCard: Boolean
    get() = handle["defaultCard"] ?: false

  val feeInNaira: Double
    get() = handle["feeInNaira"] ?: 0.0

  val reference: String?
    get() = handle["reference"]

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
   * Needs planId, amount and paymentMethod to be set before it is called.
   */
  fun transferBetweenPlans() = plansRepository.transferBetweenPlans(
    paymentId = paymentMethod.value!!.id,
    planID = planId.value!!,
    amount = formatAmountShort(amount.value!!.toDouble() * 100)
  )

  /**
   * Converts naira to kobo, rounding rather than truncating: "0.29" * 100 gives 28.999999999999996
   * as a double, which rounds to 29. planId and amount must be set first, or this throws; the
   * default blank amount fails to parse.
   */
  fun fundPlan() = plansRepository.fundPlan(
    planID = planId.value!!,
    amount = (amount.value!!.toDouble() * 100).roundToLong().toString(),
    paymentID = paymentMethod.value!!.id
  )

  fun withdrawFromPlan(amount: String, reference: String) =
    plansRepository.withdrawFromPlan(planID = planId.value!!, amount = amount, reference = reference, default = defaultCard)

  fun transaction(transactionReference: String) =
    paymentRepository.getTransaction(transactionReference)

  /**
   * The plan id plus the current millisecond makes the id differ between calls on the same plan,
   * unless two calls land in the same millisecond.
   */
  fun startPayment(koboAmount: String) = paymentRepository.verifyPayment(
    amount = koboAmount,
    id = "pid:${planId.value!!}:${Calendar.getInstance().timeInMillis}"
  )

  /**
   * The current planId is passed as the payment source, and stashId is the destination.
   */
  fun depositIntoStash(stashId: String) = plansRepository.depositToPlan(
    planID = stashId,
    paymentID = planId.value!!,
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
    // Blank or unparsable input yields no fee options instead of throwing.
    val amountValue = it?.toDoubleOrNull()
    if (amountValue == null) {
      EmptyLiveData.create()
    } else {
      val amountInKobo = (amountValue * 100).roundToLong().toString()
      // distinctUntilChanged stops a repeated type or payment method from creating another payment
      // for the same amount.
      planType.distinctUntilChanged().switchMap { type ->
        if (type != null) {
          paymentMethod.distinctUntilChanged().switchMap { it2 ->
            if (type != SavingsPlanType.REGULAR) {
              paymentRepository.createPayment(amountInKobo, type.key, it2.toServerString(), "kobo")
            } else null
          }
        } else null
      }
    }
  }
}
