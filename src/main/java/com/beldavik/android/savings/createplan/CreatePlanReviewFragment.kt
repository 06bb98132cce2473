/*
 * Shows the review step of a regular savings plan and then drives payment once the user continues.
 * All plan state lives in the activity-scoped PlanCreationViewModel: the fragment reads it to fill
 * the summary, then opens a payment dialog, an add-card dialog or a bank-transfer bottom sheet,
 * which call back through the three listener interfaces it implements. Each callback starts a
 * chain of LiveData requests (create the plan, then pay by card, stash or bank transfer). Their
 * Loading, Data, Error and Dialog states drive the child dialog's button and messages. Successful
 * paths end in openSuccessScreen, which needs planId set before it runs.
 */
package com.beldavik.android.savings.createplan

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.InvestmentDetailsBinding
import app.format.formatAmount
import app.format.formatCurrency
import app.format.formatAmount as formatDecimalAmount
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
import app.util.dpToPx
import app.util.showNoInternetSheet as popAllBackStack
import breakdown.BreakdownAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonObject
import com.beldavik.android.R
import com.beldavik.android.data.models.Plan
import com.beldavik.android.data.network.models.BankTransferDetailsResponse
import com.beldavik.android.data.network.models.BankTransferInitializationResponse
import com.beldavik.android.data.network.models.FVResponse
import com.beldavik.android.savings.createplan.viewmodels.PlanCreationViewModel
import com.beldavik.android.savings.topup.PayWithBankBottomSheetFragment
import com.beldavik.android.user.other.addmoney.CreatePlanPaymentDialogFragment
import com.beldavik.android.payment.cards.AddCardDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource

@AndroidEntryPoint
class CreatePlanReviewFragment : Hilt_CreatePlanReviewFragment(R.layout.fragment_create_plan_review),
		CreatePlanPaymentDialogFragment.PaymentListener, PayWithBankBottomSheetFragment.BankTransferCallback,
		AddCardDialogFragment.AddCardListener {

	/**
	 * Holds a value only between onViewCreated and onDestroyView. Reading binding outside that
	 * window throws, because of the !! in the getter.
	 */
	private var _binding: InvestmentDetailsBinding? = null
	private val binding get() = _binding!!
	/**
	 * Shared with the activity, so values set on earlier creation steps (amount, frequency, dates)
	 * are visible here and survive this fragment being recreated.
	 */
	private val viewModel: PlanCreationViewModel by activityViewModels()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		_binding = InvestmentDetailsBinding.bind(view)
		if (requireActivity().intent.getBooleanExtra("onboarding", false)) {
			beldavikEvent.trackOnboardingSavingsSummaryViewed(
					viewModel.sessionId, "regular_savings")
		}
		// A null state means the view is new, so the summary-viewed event fires once. On restore,
		// any child dialogs still in childFragmentManager get this new instance set again as their
		// listener, so their callbacks reach a live fragment.
		if (savedInstanceState == null) {
			beldavikEvent.trackRegularSavingsSummaryViewed(
					viewModel.sessionId, viewModel.entryPoint)
		} else {
			CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.setPaymentListener(this)
			AddCardDialogFragment.findFragment(childFragmentManager)?.addCardListener = this
			PayWithBankBottomSheetFragment.findFragment(childFragmentManager)?.setListener(this)
		}
		// describe receives byDay and the literal "Not Applicable"; the literal is passed as
		// shown.
		binding.frequency.text = viewModel.frequency.describe(viewModel.byDay, "Not Applicable")
		binding.amount.text = getString(R.string.formatted_naira,
				viewModel.koboAmount.formatAmount().removeTrailingZeros())

		// Default colour for the frequency text; it is switched to the 70 variant below when the
		// frequency is not recurring.
		var textColor = R.color.colorTextDark
		// In this branch the screen shows a rate and future value from the server plus a tappable
		// rate breakdown. The else branch shows an interest-free plan with a locally computed
		// estimate.
		if (viewModel.isCustomDataDisabled) {
			viewModel.paymentLive
					.observe(viewLifecycleOwner, result@{
						// Emissions without an FVResponse payload, such as while loading, leave
						// the previous text unchanged.
						val data = it.data as FVResponse?
								?: return@result
						binding.interestRate.text = data.interestRate.toDouble().formatPercent()
								.plus("% per annum")
						binding.estimatedAmount.text =
								requireActivity().resources.getString(R.string.naira_sign)
										.plus(data.futureValue.formatCurrency())
					})

			//setup breakdown
			val rvBreakdown = RecyclerView(requireContext())
			rvBreakdown.layoutManager = LinearLayoutManager(requireContext(),
					RecyclerView.VERTICAL, false)
			rvBreakdown.setPadding(rvBreakdown.left, rvBreakdown.context.dpToPx(12f),
					rvBreakdown.right, rvBreakdown.context.dpToPx(12f))
			// Built once per view and reused on every tap. The positive button has no action and
			// only closes the dialog.
			val dialog = MaterialAlertDialogBuilder(requireContext())
					.setTitle("Rate Breakdown")
					.setView(rvBreakdown)
					.setPositiveButton("GOT IT") { _, _ -> }
					.create()
			// Dismisses on the view's ON_DESTROY so the dialog is not left showing after the view
			// it was created with is gone.
			viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
				if (event == Lifecycle.Event.ON_DESTROY) dialog.dismiss()
			})
			binding.interestRateText.setOnClickListener {
				dialog.show()
			}

			// Each entry's value must be an object with string "tenure" and "rate" fields; entry
			// keys are ignored. For example, {"x":{"tenure":"6","rate":"8"}} becomes
			// Pair("6","8"). A missing field makes the get/asString chain throw.
			viewModel.plans.observe(viewLifecycleOwner, { data ->
				val jsonObject = data.data as JsonObject?
						?: return@observe
				rvBreakdown.adapter = BreakdownAdapter(jsonObject.entrySet().map { Pair(it.value.asJsonObject["tenure"].asString,
						it.value.asJsonObject["rate"].asString) })
			})
		} else {
			binding.interestRate.text = getString(R.string.interest_free)
			binding.interestRate.setTextColor(
					ContextCompat.getColor(requireContext(), R.color.colorTextDark))
			// Clears the compound drawables on the rate label. No click listener is set in this
			// branch, so the breakdown cannot be opened.
			binding.interestRateText.setCompoundDrawables(null, null, null, null)
			viewModel.withdrawalDateLive
					.observe(viewLifecycleOwner) { date ->
						if (date.isNullOrEmpty()) return@observe
						if (viewModel.isAutomated) {
							val periods = AppHelper.countPeriods(viewModel.startDate, date,
									viewModel.frequency.toString())
							val value = (periods * viewModel.koboAmount.toDouble()) / 100
							binding.estimatedAmount.text =
									requireActivity().resources.getString(R.string.naira_sign)
											.plus(value.formatDecimalAmount())
						} else {
							// Without automation the estimate is just the single amount.
							binding.estimatedAmount.text =
									requireActivity().resources.getString(R.string.naira_sign)
											.plus(viewModel.koboAmount.formatCurrency())
						}
					}
		}

		// Reads the current value once instead of observing it, so a later change to the
		// withdrawal date does not update the maturity date or the info text.
		val formattedDate = AppHelper.formatMediumDate(viewModel.withdrawalDateLive.value)
		binding.maturityDate.text = formattedDate
		binding.infoText.text = SpannedString(SpannableStringBuilder().apply {
			append("To ensure the big goal happens, your plan will be locked until ")
			val color = ForegroundColorSpan(ContextCompat
					.getColor(requireContext(), R.color.colorTextDark))
			// The length is captured before the date is appended, so the colour span covers only
			// the date and not the fixed sentence before it.
			val len = length
			append(formattedDate)
			setSpan(color, len, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
		})

		if (!viewModel.frequency.isRecurring()) textColor = R.color.colorTextDark70
		binding.frequency.setTextColor(ContextCompat.getColor(requireContext(), textColor))
		// Each tap shows the payment dialog with this fragment as listener, which leads to
		// onPaymentMethodSelected.
		binding.continueButton.setOnClickListener {
			CreatePlanPaymentDialogFragment.show(
					childFragmentManager, viewModel.koboAmount,
					"Regular Plan", SavingsPlanType.REGULAR,
					viewModel.isAutomated, listener = this
			)
			beldavikEvent.trackRegularSavingsPaymentViewed(viewModel.sessionId, viewModel.entryPoint)
		}
		//force card payment for new users
		if (viewModel.isNewUser) viewModel.setPaymentMethod(NewCardPayment())
	}

	/**
	 * Nulls the binding before super so no view references are kept after the view is destroyed.
	 */
	override fun onDestroyView() {
		_binding = null
		super.onDestroyView()
	}

	/**
	 * totalPrice replaces the stored amount, so later requests use the price chosen in the dialog.
	 * A new card is handled by AddCardDialogFragment and comes back through onCardAdded; every
	 * other method goes straight to plan creation or payment.
	 */
	override fun onPaymentMethodSelected(paymentMethod: FundingSource, totalPrice: String) {
		viewModel.setPaymentMethod(paymentMethod)
		viewModel.setKoboAmount(totalPrice)
		if (paymentMethod is NewCardPayment) {
			AddCardDialogFragment.show(
					childFragmentManager, viewModel.koboAmount, viewModel.reference,
					"new_regular_savings_plan", viewModel.planId, this
			)
		} else {
			subscribeCreatePlanPayment()
		}
	}

	/**
	 * If no plan exists yet it is created now. Otherwise the existing plan's amount is updated
	 * with the card payment reference.
	 */
	override fun onCardAdded(koboAmount: String, paymentRef: String, shouldDelete: Boolean) {
		viewModel.setReference(paymentRef)
		viewModel.setDefaultCard(shouldDelete)
		//if plan has been created, update
		if (viewModel.planId == null) subscribeCreatePlanAddCard()
		else subscribeAddCardPayment(koboAmount, paymentRef)
	}

	/**
	 * Cancelling the bank sheet has no effect here.
	 */
	override fun onCancelled() {

	}

	/**
	 * A successful bank payment and a dismissed sheet are handled the same way: the method is
	 * recorded as BankPayment and the success screen opens.
	 */
	override fun onPaymentSuccessful(transactionID: String?) {
		viewModel.setPaymentMethod(BankPayment)
		openSuccessScreen()
	}

	override fun onDismissed(transactionID: String?) {
		viewModel.setPaymentMethod(BankPayment)
		openSuccessScreen()
	}

	/**
	 * createPlanLiveData returns null once the view is gone, and the safe call then skips
	 * observing.
	 */
	private fun subscribeCreatePlanAddCard() {
		createPlanLiveData()?.observe(viewLifecycleOwner) { resource ->
			if (resource is LoadingState) {
				AddCardDialogFragment.findFragment(childFragmentManager)
						?.updateSubmitButton(true, "Creating Plan...")
			} else if (resource is DataResource) {
				// The plan id must be stored before openSuccessScreen, which reads it with !!.
				viewModel.setPlanId((resource.data!! as Plan).id)
				viewModel.setSuccessMessage(resource.message)
				AddCardDialogFragment.findFragment(childFragmentManager)?.updateSubmitButton(false)
				openSuccessScreen()
			} else if (resource is ErrorState) {
				AddCardDialogFragment.findFragment(childFragmentManager)?.apply {
					updateSubmitButton(false)
					showSnackbarMessage(resource.message)
				}
			} else if (resource is DialogState) {
				// Every outcome that is not a success resets the submit button first so the dialog
				// does not stay in its busy state.
				val fragment = AddCardDialogFragment.findFragment(childFragmentManager)
				fragment?.apply {
					updateSubmitButton(false)
					popAllBackStack(childFragmentManager)
				}
			}
		}
	}

	private fun subscribeAddCardPayment(amount: String, reference: String) {
		// Observing with viewLifecycleOwner needs a view, so the call is skipped when there is
		// none.
		if (view == null) return
		viewModel.updatePlanAmount(amount, reference)
				.observe(viewLifecycleOwner) { resource ->
					if (resource is LoadingState) {
						AddCardDialogFragment.findFragment(childFragmentManager)?.updateSubmitButton(true)
					} else if (resource is DataResource) {
						AddCardDialogFragment.findFragment(childFragmentManager)?.updateSubmitButton(false)
						openSuccessScreen()
					} else if (resource is ErrorState) {
						AddCardDialogFragment.findFragment(childFragmentManager)?.apply {
							updateSubmitButton(false)
							showSnackbarMessage(resource.message)
						}
					} else if (resource is DialogState) {
						val fragment = AddCardDialogFragment.findFragment(childFragmentManager)
						fragment?.apply {
							updateSubmitButton(false)
							popAllBackStack(childFragmentManager)
						}
					}
				}
	}

	/**
	 * Skips plan creation when planId is already set, for example when payment is retried after
	 * the plan was created. It then goes straight to the payment step.
	 */
	private fun subscribeCreatePlanPayment() {
		if (viewModel.planId == null) {
			createPlanLiveData()?.observe(viewLifecycleOwner) { resource ->
				if (resource is LoadingState) {
					CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)
							?.setButtonState(true, "Creating...")
				} else if (resource is DataResource) {
					viewModel.setPlanId((resource.data!! as Plan).id)
					viewModel.setSuccessMessage(resource.message)
					//automated periodic plan
					if (viewModel.isAutomated && viewModel.paymentMethodLive.value is ParcelableEntity) {
						CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)
								?.setButtonState(false)
						openSuccessScreen()
					} else {
						observePaymentMethod()
					}
				} else if (resource is ErrorState) {
					CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.apply {
						setButtonState(false)
						showError(resource.message)
					}
				} else if (resource is DialogState) {
					CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.apply {
						setButtonState(false)
						popAllBackStack(childFragmentManager)
					}
				}
			}
		} else {
			//automated periodic plan
			if (viewModel.isAutomated && viewModel.paymentMethodLive.value is ParcelableEntity) {
				CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)
						?.setButtonState(false)
				openSuccessScreen()
			} else {
				observePaymentMethod()
			}
		}
	}

	/**
	 * The description is npowerDescription when it is set. Otherwise it is the periodic-plan
	 * string for automated plans paid with a ParcelableEntity and the saye string for the rest.
	 * The cast lets every caller handle the result as Resource<*>.
	 */
	private fun createPlanLiveData(): LiveData<Resource<*>>? {
		val data = if (view == null) null else {
			val description = viewModel.npowerDescription
					?: getString(if (viewModel.isAutomated &&
							viewModel.paymentMethodLive.value is ParcelableEntity)
						R.string.periodic_plan_description else R.string.saye_description)
			viewModel.createPlan(description)
		}
		@Suppress("UNCHECKED_CAST")
		return data as LiveData<Resource<*>>?
	}

	private fun observePaymentMethod() {
		if (view == null) return
		// One observer is shared by the card and stash requests so both update the dialog the same
		// way.
		val observer = Observer<Resource<*>> { resource ->
			if (resource is LoadingState) {
				CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)
					?.setButtonState(true, "Paying...")
			} else if (resource is DataResource) {
				CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)
					?.setButtonState(false)
				openSuccessScreen()
			} else if (resource is ErrorState) {
				CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.apply {
					setButtonState(false)
					showError(resource.message)
				}
			} else if (resource is DialogState) {
				CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.apply {
					setButtonState(false)
					popAllBackStack(childFragmentManager)
				}
			}
		}
		// The request depends on the stored method type. Any other type, including null, starts
		// nothing and leaves the dialog as it is.
		when (viewModel.paymentMethodLive.value) {
			is CardPayment -> {
				viewModel.createAutomatedPlan().observe(viewLifecycleOwner, observer)
			}
			is StashPayment -> viewModel.createSavingsPlan().observe(viewLifecycleOwner, observer)
			is BankPayment -> {
				subscribeBankTransferInit(viewModel.koboAmount)
			}
			else -> {}
		}
	}

	/**
	 * Bank transfer runs in two steps: first a payment reference is requested, then that reference
	 * is passed to subscribeBankTransferDetails for the account details.
	 */
	private fun subscribeBankTransferInit(amount: String) {
		viewModel.requestPaymentReference(amount).observe(viewLifecycleOwner) { resource ->
			if (resource is LoadingState) {
				CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.
				setButtonState(true, "Generating...")
			} else if (resource is DataResource) {
				(resource.data!! as BankTransferInitializationResponse)
						.apply { subscribeBankTransferDetails(amount, transactionReference, gateway) }
			} else if (resource is ErrorState) {
				CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.apply {
					setButtonState(false)
					showError(resource.message)
				}
			} else if (resource is DialogState) {
				CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.apply {
					setButtonState(false)
					popAllBackStack(childFragmentManager)
				}
			}
		}
	}

	private fun subscribeBankTransferDetails(amount: String, reference: String, gateway: String) {
		// The response supplies account number, bank name and how long the account stays valid;
		// all are passed to the bottom sheet.
		viewModel.verifyTransaction(reference).observe(viewLifecycleOwner) { resource ->
			if (resource is LoadingState) {
				CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.
				setButtonState(true, "Generating...")
			} else if (resource is DataResource) {
				(resource.data!! as BankTransferDetailsResponse).apply {
					// Showing the sheet in childFragmentManager after the view is gone is avoided
					// by returning early.
					if (view == null) return@apply
					CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.setButtonState(false)
					// This fragment is the sheet's callback, so the result comes back through
					// onPaymentSuccessful or onDismissed.
					PayWithBankBottomSheetFragment.show(childFragmentManager, amount,
							accountNumber, bankName, accountDurationSeconds,
							reference, gateway, resource.message,
							this@CreatePlanReviewFragment)
				}
			} else if (resource is ErrorState) {
				CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.apply {
					setButtonState(false)
					showError(resource.message)
				}
			} else if (resource is DialogState) {
				CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.apply {
					setButtonState(false)
					popAllBackStack(childFragmentManager)
				}
			}
		}
	}

	/**
	 * Reports creation with the payment method when one is set, using the onboarding event during
	 * onboarding. It then starts the success activity.
	 */
	private fun openSuccessScreen() {
		val paymentMethod = viewModel.paymentMethodLive.value
		paymentMethod?.also {
			if (requireActivity().intent.getBooleanExtra("onboarding", false)) {
				beldavikEvent.trackRegularSavingsCreated(viewModel.entryPoint ?: "",
						viewModel.sessionId, "regular_savings", it)
			} else {
				beldavikEvent.trackRegularSavingsCreatedWithPayment(viewModel.sessionId,
						it, viewModel.entryPoint)
			}
		}
		Intent(context, PlanCreationSuccessActivity::class.java).apply {
			// Hyphens are stripped from the id, so "ab-12-cd" is sent as "ab12cd". A null planId
			// throws here.
			putExtra("planID", viewModel.planId!!.replace("-", ""))
			putExtra("subText", viewModel.successMessage)
			// CLEAR_TASK with NEW_TASK removes the current task, so Back cannot return to this
			// review screen.
			flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
		}.also {
			startActivity(it)
		}
	}

}
