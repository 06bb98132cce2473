/*
 * Shows the summary of an emergency savings plan being created and runs its payment and plan
 * creation. The summary covers the target, the periodic amount, the frequency and the interest
 * rate. State lives in an activity-scoped EmergencyFundCreationViewModel, so planId,
 * paymentMethod, reference and sessionId are shared with the host activity's other fragments.
 * Pressing create opens the payment dialog. The chosen method comes back through
 * onPaymentMethodSelected, which either opens the add-card dialog or calls processPayment; that
 * creates the fund if needed and then charges by card, saved card or bank transfer. Each step
 * observes a LiveData of Resource states and mirrors loading, error and dialog states onto
 * whichever child dialog is showing, and every success path ends in navigateToPlanSuccess.
 */
package com.beldavik.android.emergencyfund.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.binding.SavingsSummaryBinding
import app.format.formatMoney
import app.format.formatPercent
import app.format.removeTrailingZeros
import app.util.AppHelper
import app.util.BankPayment
import app.util.CardPayment
import app.util.FundingSource
import app.util.NewCardPayment
import app.util.ParcelableEntity
import app.util.SavingsPlanType
import app.util.StashPayment
import app.util.showNoInternetSheet as clearBackStack
import com.beldavik.android.R
import com.beldavik.android.data.models.EmergencyFund
import com.beldavik.android.data.models.InterestRateResponse
import com.beldavik.android.data.network.models.BankTransferDetailsResponse
import com.beldavik.android.data.network.models.BankTransferInitializationResponse
import com.beldavik.android.emergencyfund.viewmodels.EmergencyFundCreationViewModel
import com.beldavik.android.savings.createplan.PlanCreationSuccessActivity
import com.beldavik.android.savings.topup.PayWithBankBottomSheetFragment
import com.beldavik.android.user.other.addmoney.CreatePlanPaymentDialogFragment
import com.beldavik.android.payment.cards.AddCardDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import kotlin.math.roundToInt
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource

/**
 * Implements three listener interfaces so the payment dialog, the add-card dialog and the
 * bank-transfer sheet, all shown in childFragmentManager, can call back into this fragment.
 */
class EmergencyFundSummaryFragment :
  Hilt_EmergencyFundSummaryFragment(R.layout.fragment_emergency_fund_summary),
  CreatePlanPaymentDialogFragment.PaymentListener,
  AddCardDialogFragment.AddCardListener,
  PayWithBankBottomSheetFragment.BankTransferCallback {

  private var binding: SavingsSummaryBinding? = null
  /**
   * Non-null access to the binding: checkNotNull throws IllegalStateException if this is read
   * before onViewCreated or after onDestroyView, so it is only usable while the view exists.
   */
  private val requireBinding: SavingsSummaryBinding get() = checkNotNull(binding)

  /**
   * Scoped to the activity rather than the fragment, so values set on earlier screens, and the
   * planId set here, are read and written by the activity's other fragments too.
   */
  private val viewModel by activityViewModels<EmergencyFundCreationViewModel>()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding = SavingsSummaryBinding.bind(view)

    // The onboarding flag is read from the host activity's intent and defaults to false;
    // navigateToPlanSuccess reads it again to pick which creation event to log.
    if (requireActivity().intent.getBooleanExtra("onboarding", false)) {
      eventTracker.trackOnboardingSavingsSummaryViewed(
        sessionId = viewModel.sessionId,
        planType = "emergency_savings"
      )
    }

    // After recreation the fragment manager restores any child dialogs, but not their listener
    // references, so each one still showing is pointed back at this fragment; findFragment gives
    // null for dialogs that are not shown, and the safe calls skip them.
    savedInstanceState?.let {
      CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.setPaymentListener(this@EmergencyFundSummaryFragment)
      AddCardDialogFragment.findFragment(childFragmentManager)?.addCardListener = this@EmergencyFundSummaryFragment
      PayWithBankBottomSheetFragment.findFragment(childFragmentManager)?.setListener(this@EmergencyFundSummaryFragment)
    }

    val model = viewModel
    requireBinding.apply {
      target.text = getString(R.string.formatted_naira, model.target.formatMoney().removeTrailingZeros())
      // periodicAmount must already hold a value when this screen opens; the !! throws otherwise.
      savings.text =
        getString(
          R.string.formatted_naira,
          model.periodicAmount.value!!.formatMoney().removeTrailingZeros()
        )
      frequency.text = model.frequency.format(model.byDay)

      // Halal accounts get a fixed interest-free label with the info drawable removed and no rate
      // request; other accounts load today's rate and open the rate explanation on tap.
      if (customDataSource.isHalalAccount()) {
        interestRate.text = getString(R.string.interest_free)
        interestRateText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
      } else {
        observeInterestRate()
        interestRateText.setOnClickListener { showInterestRateInfo(it) }
      }
      targetText.setOnClickListener { showTargetInfo(it) }
      createButton.setOnClickListener { onPayClicked(it) }
    }
  }

  private fun showInterestRateInfo(anchor: View) {
    AlertDialogBuilder(requireContext())
      .setTitle("Dynamic Interest Rates")
      .setMessage(
        "The interest rate on your emergency plan changes daily. It is based on the " +
          "average performance of conservative mutual funds on Nestvault."
      )
      .setPositiveButton("GOT IT") { _, _ -> }
      .show()
  }

  private fun showTargetInfo(anchor: View) {
    AlertDialogBuilder(requireContext())
      .setTitle("Target")
      .setMessage(
        "This is how much savings you need to set aside to cover your expense for " +
          "at least 5 months in case of an emergency."
      )
      .setPositiveButton("OK") { _, _ -> }
      .show()
  }

  private fun onPayClicked(anchor: View) {
    // The amount is passed as a whole-number string of periodicAmount times 100, rounded, e.g.
    // 1234.567 gives 123456.7 and then "123457".
    CreatePlanPaymentDialogFragment.show(
      childFragmentManager,
      (viewModel.periodicAmount.value!!.times(100)).roundToInt().toString(),
      "Emergency Plan",
      SavingsPlanType.EMERGENCY,
      viewModel.isAutomated,
      listener = this
    )
    eventTracker.trackEmergencySavingsPaymentViewed(
      viewModel.sessionId,
      viewModel.entryPoint
    )
  }

  private fun processPayment(amount: String) {
    // A plan is created only while planId is null, so a second attempt after the fund exists goes
    // straight to the payment step instead of creating another plan.
    if (viewModel.planId == null) {
      viewModel.createFund().observe(viewLifecycleOwner) {
        when (it) {
          is LoadingState -> CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.setButtonState(true, "Creating Plan...")

          is DataResource -> {
            CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.setButtonState(false)
            // A null payload only resets the button; the dialog stays open and nothing further
            // happens.
            val data = it.data as EmergencyFund?
            if (data != null) {
              // Dashes are stripped from the returned id before it is stored, e.g. "ab-12-cd"
              // becomes "ab12cd"; this stored form is what the success screen receives as planID.
              viewModel.planId = data.id.replace("-", "")
              when {
                // For an automated plan whose selected method is a ParcelableEntity, no charge is
                // made here: the flow moves on as soon as the plan exists.
                viewModel.isAutomated && viewModel.paymentMethod.value is ParcelableEntity -> navigateToPlanSuccess()
                else -> observePayment(amount)
              }
            }
          }

          is ErrorState ->
            CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.apply {
              setButtonState(false)
              showError(it.message)
            }
          is DialogState -> CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.apply {
            setButtonState(false)
            childFragmentManager.clearBackStack()
          }
        }
      }
    } else {
      when {
        viewModel.isAutomated && viewModel.paymentMethod.value is ParcelableEntity -> navigateToPlanSuccess()
        else -> observePayment(amount)
      }
    }
  }

  private fun observePayment(amount: String) {
    // Nothing runs when the view is gone, since every observer here is bound to
    // viewLifecycleOwner.
    view?.let {
      // One observer serves both the card and saved-card charges; bank transfer uses its own
      // two-step chain instead.
      val observer = Observer<Resource<*>> { state ->
        when (state) {
          is LoadingState -> CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.setButtonState(true, "Paying...")
          is DataResource -> {
            CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.setButtonState(false)
            navigateToPlanSuccess()
          }
          is ErrorState ->
            CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.apply {
              setButtonState(false)
              showError(state.message)
            }
          is DialogState -> CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.apply {
            setButtonState(false)
            childFragmentManager.clearBackStack()
          }
        }
      }
      // The when picks which LiveData to observe: CardPayment calls transferFunds and StashPayment
      // calls chargeSavedCard. BankPayment starts the bank chain and returns early. Any other
      // method, including null, returns without observing anything.
      when (viewModel.paymentMethod.value) {
        is CardPayment -> viewModel.transferFunds()
        is StashPayment -> viewModel.chargeSavedCard()
        is BankPayment -> {
          observeBankTransferInit(amount)
          return
        }
        else -> return
      }.observe(viewLifecycleOwner, observer)
    }
  }

  private fun observeInterestRate() {
    // Start and end dates are both today in yyyy-MM-dd form, so the summary covers a single day.
    val now = AppHelper.formatNow("yyyy-MM-dd")
    viewModel.getPeriodSummary(now, now).observe(viewLifecycleOwner) {
      // Only the data state is handled; while loading or after an error, the rate text keeps
      // whatever the layout set.
      if (it is DataResource) {
        (it.data!! as InterestRateResponse).let { rate ->
          requireBinding.interestRate.text =
            rate.emergencyInterestRate.toDouble().formatPercent() + "% p.a."
        }
      }
    }
  }

  override fun onCancelled() {}

  override fun onPaymentMethodSelected(paymentMethod: FundingSource, totalPrice: String) {
    // The method is stored before branching so that processPayment, observePayment and
    // navigateToPlanSuccess can read it from the view model. A NewCardPayment goes through
    // AddCardDialogFragment, which reports back via onCardAdded; any other method is paid at once.
    viewModel.setPaymentMethod(paymentMethod)
    if (paymentMethod is NewCardPayment) {
      AddCardDialogFragment.show(
        childFragmentManager, totalPrice, viewModel.reference,
        "new_emergency_plan", viewModel.planId, this@EmergencyFundSummaryFragment
      )
    } else {
      processPayment(totalPrice)
    }
  }

  /**
   * Dismissal ends the flow the same way as onPaymentSuccessful: both open the success screen.
   */
  override fun onDismissed(plaidCharge: String?) {
    navigateToPlanSuccess()
  }

  override fun onCardAdded(koboAmount: String, paymentRef: String, isDefaultCard: Boolean) {
    viewModel.apply {
      // The payment reference and default-card flag are written into the view model before
      // createFund is called below.
      reference = paymentRef
      this.isDefaultCard = isDefaultCard
    }
    // On success this goes directly to the success screen, with no separate charge step
    // afterwards.
    viewModel.createFund().observe(viewLifecycleOwner) {
      when (it) {
        is LoadingState -> {
          AddCardDialogFragment.findFragment(childFragmentManager)?.apply {
            updateSubmitButton(true, "Creating Plan...")
          }
        }
        is DataResource -> {
          AddCardDialogFragment.findFragment(childFragmentManager)?.updateSubmitButton(false)
          val data = it.data as EmergencyFund?
          if (data != null) {
            viewModel.planId = data.id.replace("-", "")
            navigateToPlanSuccess()
          }
        }
        is ErrorState -> {
          AddCardDialogFragment.findFragment(childFragmentManager)?.apply {
            updateSubmitButton(false)
            showSnackbarMessage(it.message)
          }
        }
        is DialogState -> {
          AddCardDialogFragment.findFragment(childFragmentManager)?.apply {
            updateSubmitButton(false)
            childFragmentManager.clearBackStack()
          }
        }
      }
    }
  }

  override fun onPaymentSuccessful(plaidCharge: String?) {
    navigateToPlanSuccess()
  }

  private fun navigateToPlanSuccess() {
    viewModel.apply {
      // Creation is logged only when a payment method is set. Onboarding sessions log the
      // regular-savings event with planType emergency_savings; all others log the
      // emergency-savings event.
      paymentMethod.value?.let {
        if (requireActivity().intent.getBooleanExtra("onboarding", false)) {
          eventTracker.trackRegularSavingsCreated(
            sessionId = viewModel.sessionId,
            entryPoint = viewModel.entryPoint,
            planType = "emergency_savings",
            paymentMethod = it
          )
        } else {
          eventTracker.trackEmergencySavingsCreated(
            sessionId = sessionId,
            entryPoint = viewModel.entryPoint,
            paymentMethod = it
          )
        }
      }
    }
    startActivity(
      Intent(context, PlanCreationSuccessActivity::class.java).apply {
        putExtra("subText", "You just created an emergency plan")
        putExtra("isEmergencyPlan", true)
        putExtra("planID", viewModel.planId)
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
      }
    )
    // Finishing the host activity after starting the success screen removes this summary from the
    // back stack.
    activity?.finish()
  }

  private fun observeBankTransferInit(amount: String) {
    // First bank-transfer step: the initialization response supplies the transaction reference and
    // gateway that observeBankTransfer needs.
    viewModel.initiatePayment(amount).observe(viewLifecycleOwner) {
      when (it) {
        is LoadingState -> {
          CreatePlanPaymentDialogFragment.findFragment(
            childFragmentManager
          )?.setButtonState(true, "Generating...")
        }
        is DataResource -> {
          (it.data!! as BankTransferInitializationResponse).apply {
            observeBankTransfer(amount, transactionReference, gateway)
          }
        }

        is ErrorState ->
          CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.apply {
            setButtonState(false)
            showError(it.message)
          }
        is DialogState -> CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.apply {
          setButtonState(false)
          childFragmentManager.clearBackStack()
        }
      }
    }
  }

  private fun observeBankTransfer(
    amount: String,
    reference: String,
    gateway: String
  ) {
    // Second step: verifying the reference returns the account number, bank name and account
    // duration shown in the bank sheet. The sheet then reports back to this fragment through its
    // listener.
    viewModel.verifyTransaction(reference).observe(viewLifecycleOwner) {
      when (it) {
        is LoadingState -> {
          CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.setButtonState(true, "Generating...")
        }
        is DataResource -> {
          val response = it.data!! as BankTransferDetailsResponse
          // The sheet is not shown if the view has already been destroyed by the time the data
          // arrives.
          view?.let {
            CreatePlanPaymentDialogFragment.findFragment(
              childFragmentManager
            )?.setButtonState(false)
            PayWithBankBottomSheetFragment.show(
              childFragmentManager,
              amount, response.accountNumber,
              response.bankName,
              response.accountDurationSeconds,
              reference, gateway,
              listener = this@EmergencyFundSummaryFragment
            )
          }
        }
        is ErrorState -> CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.apply {
          setButtonState(false)
          showError(it.message)
        }
        is DialogState -> CreatePlanPaymentDialogFragment.findFragment(
          childFragmentManager
        )?.apply {
          setButtonState(false)
          childFragmentManager.clearBackStack()
        }
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Cleared so the fragment holds no reference to the destroyed view; requireBinding throws from
    // here until the next onViewCreated.
    binding = null
  }

}
