/*
 * Shows the final summary of a Duo savings request and then sends it as an invite paid by debit
 * card. onViewCreated fills in the monthly frequency, the amount, the partner and both avatars
 * from the activity-scoped view models. It then either marks the plan interest-free or loads an
 * interest rate for a one-year span. Once a rate is shown, or at once for the interest-free case,
 * the main button opens the payment dialog. This fragment is that dialog's listener, and a chosen
 * card starts sendDuoRequest, whose progress and errors are drawn on the dialog's own button.
 */
package com.beldavik.android.duo.create.fragments

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.beldavik.android.R
import com.beldavik.android.data.models.InterestRateResponse
import com.beldavik.android.data.models.User
import com.beldavik.android.data.models.UserAvatar
import com.beldavik.android.duo.viewmodels.DuoCreationViewModel
import com.beldavik.android.user.other.addmoney.CreatePlanPaymentDialogFragment
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentDuoCreationSummaryBinding as PlanDetailsBinding
import app.format.formatMoney
import app.format.formatPercent
import app.format.loadAvatar
import app.format.loadImage
import app.format.removeTrailingZeros
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import app.util.CardPayment
import app.util.PlanFrequency as Frequency
import app.util.FundingSource
import app.util.SavingsPlanType
import app.util.hideView
import app.util.setViewAlpha
import app.util.showNoInternetSheet as showDialogState
import app.util.showToast

@AndroidEntryPoint
class DuoCreationSummaryFragment : Hilt_DuoCreationSummaryFragment(R.layout.fragment_duo_creation_summary), CreatePlanPaymentDialogFragment.PaymentListener {
    /**
     * Set in onViewCreated and cleared in onDestroyView; the non-null binding getter throws if it
     * is read outside that window.
     */
    private var _binding: PlanDetailsBinding? = null
    private val binding: PlanDetailsBinding get() = _binding!!
    /**
     * Activity-scoped, so the partner, amount, card and session values set by earlier screens of
     * the same activity are visible here.
     */
    private val duoViewModel by activityViewModels<DuoCreationViewModel>()
    private val accountViewModel by activityViewModels<AccountViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = PlanDetailsBinding.bind(view)
        // A first creation logs the view event, while a recreation instead hands this fragment
        // back to a payment dialog that survived in childFragmentManager, so its selection
        // callback still arrives.
        if (savedInstanceState == null) {
            eventTracker.trackDuoSavingsRequestSummaryViewed(duoViewModel.sessionID, duoViewModel.entryPoint)
        } else {
            val paymentOptionsDialogFragment: CreatePlanPaymentDialogFragment? = CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)
            paymentOptionsDialogFragment?.setPaymentListener(this)
        }

        binding.run {
            // The frequency is always shown as monthly, described with the view model's byDay
            // value.
            frequency.text = Frequency.MONTHLY.describe(duoViewModel.byDay)

            duoViewModel.run {
                // Each new amount is shown as the naira sign followed by the formatted money with
                // trailing zeros stripped.
                periodicAmountLiveData.observe(viewLifecycleOwner) { amount ->
                    binding.amount.text = getString(R.string.naira_sign) + amount.toDouble().formatMoney().removeTrailingZeros()
                }
            }

            // All of this runs only when a partner is set; without one no rate is fetched and the
            // button gets no click listener here.
            duoViewModel.partner?.run {
                val partnerName = "$firstName $lastName".trim()
                // Example: first name "Ada" and user name "ada" give "Ada (@ada)", while empty
                // names give " @ada" with no brackets.
                partner.text = "$partnerName ${if (partnerName.isEmpty()) "" else "("}@${userName}${if (partnerName.isEmpty()) "" else ")"}"
                val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                val calendar: Calendar = Calendar.getInstance()
                calendar.time = Date()
                // The maturity date is 365 days after today, in the same yyyy-MM-dd format as the
                // start date.
                calendar.add(Calendar.DAY_OF_YEAR, 365)
                val maturityDate = dateFormat.format(calendar.time)

                // In the interest-free case no rate request is made, so the button can open the
                // payment dialog straight away.
                if (customDataSource.isHalalUser()) {
                    binding.interestRate.text = getString(R.string.interest_free)
                    binding.button.setOnClickListener {
                        showPaymentDialog()
                    }
                } else {
                    val startDate = dateFormat.format(Date())
                    fetchInterestRate(startDate, maturityDate)
                }

                accountViewModel.run {
                    // The first avatar slot is filled only when the account balances resource
                    // carries data.
                    accountBalances.observe(viewLifecycleOwner) {
                        (it?.data as UserAvatar?)?.let { avatar ->
                            binding.duoImage.userAvatar1.loadAvatar(avatar)
                        }
                    }

                    accountLookup.observe(viewLifecycleOwner) {
                        (it?.data as User?)?.let { accTag ->
                            val tag = accTag.firstName

                            // The header is set only when both first names are non-empty;
                            // otherwise the layout's own text stays.
                            if (firstName.isNotEmpty() && tag.isNotEmpty()) {
                                binding.headerText.text = "$tag and $firstName's"
                            }
                        }
                    }

                }

                binding.run {
                    // The second avatar uses the partner's avatar, with ic_avatar2 passed as the
                    // fallback drawable.
                    duoImage.userAvatar2.loadImage(avatar, R.drawable.ic_avatar2)
                }
            }
        }
    }

    /**
     * Each call observes a new LiveData from loadDateRange for the same dates. On success the rate
     * is shown and the button opens the payment dialog. On an error or dialog state the button
     * becomes a retry that calls this method again.
     */
    private fun fetchInterestRate(startDate: String, endDate: String) {
        duoViewModel.loadDateRange(startDate, endDate).observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is DataResource -> {
                    showProgress(false, "Choose payment method")
                    val interestRate = resource.data!! as InterestRateResponse
                    // Example: an emergencyInterestRate formatted as 10 is shown as "10% p.a.".
                    binding.interestRate.text = "${interestRate.emergencyInterestRate.toDouble().formatPercent()}% p.a."
                    binding.button.setOnClickListener {
                        showPaymentDialog()
                    }
                }
                is LoadingState -> {
                    showProgress(true, "Fetching Interest Rate...")
                }
                is ErrorState -> {
                    showToast(requireContext(), resource.message.toString())
                    setupFetchRateButton(startDate, endDate)
                }
                is DialogState -> {
                    showDialogState(childFragmentManager)
                    setupFetchRateButton(startDate, endDate)
                }
                else -> return@observe
            }
        }
    }

    /**
     * The amount is passed in hundredths as a Double string, so "5000" becomes "500000.0". The
     * title reads "<user> & <partner>'s Duo" when the account lookup has a user, else "Money Duo".
     */
    private fun showPaymentDialog() {
        CreatePlanPaymentDialogFragment.show(
            childFragmentManager,
            (duoViewModel.periodicAmountLiveData.value!!.toDouble() * 100).toString(),
            "${(accountViewModel.accountLookup.value?.data as User?)?.firstName?.let { "$it & ${duoViewModel.partner?.firstName}'s Duo" } ?: "Money Duo"}",
            SavingsPlanType.DUO, true, true, null, true,
            null,
            null, this
        )
        // The payment-viewed event is logged only after the dialog has been asked to show.
        eventTracker.trackDuoSavingsRequestPaymentViewed(duoViewModel.sessionID, duoViewModel.entryPoint)
    }

    /**
     * Stops the spinner and relabels the button, so a tap repeats the rate request with the same
     * dates.
     */
    private fun setupFetchRateButton(startDate: String, endDate: String) {
        showProgress(false, "Fetch Interest Rate")
        binding.button.setOnClickListener { fetchInterestRate(startDate, endDate) }
    }

    override fun onPaymentMethodSelected(paymentMethod: FundingSource, totalPrice: String) {
        // Only card payments are accepted. The card is stored first because sendDuoRequest refuses
        // to run without it, and no request is sent when the partner has no email.
        if (paymentMethod is CardPayment) {
            duoViewModel.cardLiveData.value = paymentMethod.card
            duoViewModel.partner?.run {
                email?.let { sendDuoRequest(it) }
            }
        } else {
            val paymentOptionsDialogFragment = CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)
            paymentOptionsDialogFragment?.showError("Selected payment method not allowed")
        }
    }

    private fun sendDuoRequest(inviteId: String) {
        (duoViewModel.cardLiveData.value) ?: let {
            showToast(requireContext(), "Please select a debit card")
            return
        }
        duoViewModel.createInvite(
            inviteId
        ).observe(viewLifecycleOwner) {
            when (it) {
                is DataResource -> {
                    // On success the dialog button is reset, the onboarding flag is stored as "1",
                    // the send is logged as a card payment and the success dialog is shown.
                    CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)
                        ?.setButtonState(false)
                    customDataSource.putString("app_duo_onboarding_seen", "1")
                    eventTracker.trackDuoSavingsRequestSent(
                        duoViewModel.sessionID,
                        duoViewModel.entryPoint,
                        "naira_card"
                    )
                    val partnerFirstName = duoViewModel.partner?.firstName.toString()
                    // Falls back to "your partner" only when no partner is set at all.
                    val partnerUserName = duoViewModel.partner?.userName ?: "your partner"
                    // Falls back to the partner's @username when no first name is known
                    DuoRequestSuccessfulDialogFragment.show(
                        childFragmentManager,
                        if (partnerFirstName.trim().isEmpty()) "@$partnerUserName" else partnerFirstName,
                        false,
                        null
                    )

                }
                is LoadingState -> {
                    // The progress label is shown on the payment dialog's button, not on this
                    // fragment's button.
                    CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)
                        ?.setButtonState(true, "Sending Request...")
                }
                is ErrorState -> {
                    CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)
                        ?.run {
                            // Inside run, the dialog is the receiver, so the button reset and the
                            // error message both apply to the dialog.
                            setButtonState(false)
                            showError(it.message)
                        }
                }
                is DialogState -> {
                    CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)
                        ?.run {
                            setButtonState(false, "Send Request")
                            // Here childFragmentManager resolves to the dialog's own manager
                            // because of the run receiver, so the sheet is shown over the dialog.
                            showDialogState(childFragmentManager)
                        }
                }
                else -> return@observe
            }
        }
    }

    /**
     * Turning loading on shows a white spinner with the given text and then calls hideView on the
     * button. Turning it off hides the spinner, makes the text the button label and calls
     * setViewAlpha.
     */
    private fun showProgress(enableLoading: Boolean, progressText: String?) {
        binding.button.run {
            if (enableLoading) {
                showProgress {
                    buttonText = progressText
                    progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
                }

                hideView(this)
            } else {
                hideProgress(progressText)

                setViewAlpha()
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the views of the destroyed layout are not held by this fragment.
        _binding = null
        super.onDestroyView()
    }
}
