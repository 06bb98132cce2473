/*
 * Shows the summary of a two-person money duo and sends or accepts the duo request from it.
 * onViewCreated reads the activity intent: a "partner" contact sets the screen up for sending a
 * request, otherwise a "circleInvite" sets it up for accepting one, and with neither only the
 * shared setup runs. Either action needs a debit card chosen through the payment option dialog;
 * onPayOptionSelected writes that card into the activity-scoped DuoViewModel, and an observer of
 * that value fills the card row. Each request's LiveData moves through loading, success, error and
 * empty states, which update the button's progress and lead to navigation, a toast or the sheet
 * shown by showFragment.
 */
package com.beldavik.android.circles.duo

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.circles.duo.viewmodels.DuoViewModel
import com.beldavik.android.user.other.addmoney.ChoosePaymentOptionDialogFragment
import com.beldavik.android.user.other.addmoney.ChoosePaymentOptionDialogFragment.Companion.PayOptionListener as OnPaymentOptionListener
import com.beldavik.android.user.viewmodels.AccountViewModel
import app.util.AppHelper as AppUtils
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentJoinCircleSummaryBinding
import app.format.formatAmount
import app.format.formatPercent
import app.format.loadAvatar
import app.format.loadImage
import app.util.hideView as hide
import app.util.navigateSafely as navigateTo
import app.util.setViewAlpha as show
import app.util.showNoInternetSheet as showFragment
import app.util.showToast
import app.util.CardPayment
import app.util.FundingSource
import app.util.NewCardPayment
import androidx.core.content.IntentCompat
import com.beldavik.android.data.models.Card
import com.beldavik.android.data.models.DuoInvite
import com.beldavik.android.data.models.UserAvatar
import com.beldavik.android.data.models.Contact
import resource.ErrorState
import resource.LoadingState
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@AndroidEntryPoint
class DuoSummaryFragment :
    Fragment(R.layout.fragment_join_circle_summary),
    OnPaymentOptionListener {
    /**
     * Set in onViewCreated and cleared in onDestroyView, so binding throws if it is used outside
     * the view's lifetime.
     */
    private var _binding: FragmentJoinCircleSummaryBinding? = null
    private val binding get() = _binding!!
    /**
     * Both view models are activity-scoped, so the selected card and the interest flag are shared
     * with the other screens of the same activity.
     */
    private val duoViewModel: DuoViewModel by activityViewModels()
    private val accountViewModel: AccountViewModel by activityViewModels()
    /**
     * Kept so onDestroyView can cancel the endlessly repeating pulse.
     */
    private var pulseAnimator: ObjectAnimator? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentJoinCircleSummaryBinding.bind(view)
        binding.duoImageLayout.root.isVisible = true
        binding.imageCardView.isVisible = false
        binding.startIn.text = "Your"
        binding.title.text = "Money Duo"
        binding.termsAndConditionGroup.isVisible = true
        // The action button starts hidden and only appears once the terms box is checked.
        binding.button.hide()
        binding.terms.setOnCheckedChangeListener { compoundButton, b ->
            onTermsCheckedChanged(compoundButton, b)
        }
        // Started from a chosen contact: this user sends the duo request
        val contact = this@DuoSummaryFragment.activity?.intent?.let { IntentCompat.getParcelableExtra(it, "partner", Contact::class.java) }
        if (contact != null) {
            binding.terms.text = "I agree to be debited once my partner accepts to join this challenge."
            binding.amount.text =
                getString(R.string.naira_sign) +
                duoViewModel.getPeriodicAmount().toDouble().formatAmount()
            binding.frequency.text = "Monthly"
            binding.button.text = "Send Request"
            // The maturity date is always 365 days after today, formatted as yyyy-MM-dd, both for
            // display and for the summary request.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            val currentCalendar = Calendar.getInstance()
            val currentTime = Date()
            currentCalendar.time = currentTime
            currentCalendar.add(Calendar.DAY_OF_YEAR, 365)
            val maturityDate = dateFormat.format(currentCalendar.time)
            binding.matureIn.text = AppUtils.formatDate(maturityDate)
            // getInterestEnabled must already hold a value, or the !! throws here.
            val hasInterest = duoViewModel.getInterestEnabled().value!!
            // With interest, the button gets no click listener here; fetchInterestRate attaches
            // one on success, or a retry one on failure or empty result.
            if (hasInterest == true) {
                val today = dateFormat.format(Date())
                fetchInterestRate(today, maturityDate, contact.email)
            } else {
                binding.interestRateText.text = getString(R.string.interest_interestfree_plan)
                binding.button.setOnClickListener {
                    onContactInviteClicked(contact, it)
                }
            }
            accountViewModel.accountBalances.observe(
                viewLifecycleOwner,
            ) {
                val summary = it?.data as UserAvatar?
                // The user's own picture loads only once the avatar has loaded.
                if (summary != null) {
                    binding.duoImageLayout.mainImage.loadAvatar(summary)
                }
            }
            binding.duoImageLayout.profileImage.loadImage(contact.avatar)
        } else {
            // Opened from a received invite: this user accepts the duo request
            val invite = this@DuoSummaryFragment.activity?.intent?.let { IntentCompat.getParcelableExtra(it, "circleInvite", DuoInvite::class.java) }
            if (invite != null) {
                binding.terms.text = "I agree to be debited immediately I join this challenge"
                binding.button.text = "Accept Request"
                binding.amount.text =
                    getString(R.string.naira_sign) +
                    (invite.periodicAmount / 100).formatAmount()
                binding.frequency.text = invite.frequency
                // A rate appears only when the plan is not interest-free and the rate is nonzero;
                // for example isInterestFree false with a rate of 0.0 still shows the
                // interest-free text.
                binding.interestRateText.text =
                    if (!invite.isInterestFree && invite.interestRate != 0.0) {
                        "${invite.interestRate.formatPercent()}% per annum"
                    } else {
                        getString(R.string.interest_interestfree_plan)
                    }
                binding.matureIn.text = AppUtils.formatDate(invite.maturityDate)
                binding.duoImageLayout.mainImage.loadImage(invite.inviteeAvatar)
                binding.duoImageLayout.profileImage.loadImage(invite.ownerAvatar)
                binding.button.setOnClickListener {
                    onAcceptInviteClicked(invite, it)
                }
            }
        }

        // Fires when onPayOptionSelected stores a card, and also for a card already selected
        // earlier in the activity.
        duoViewModel.getSelectedCircle().observe(
            viewLifecycleOwner,
        ) {
            showPaymentMethod(it)
        }
        // Both controls open the same dialog: this one forwards its click to debitCardOptions.
        binding.choosePaymentOption.setOnClickListener {
            onChoosePaymentOptionClicked(it)
        }

        binding.debitCardOptions.setOnClickListener {
            showPaymentOptionDialog(it)
        }
        // Pulses the progress indicator between normal size and 1.3x, reversing every 700 ms for
        // as long as the view exists.
        val scaleDown =
            ObjectAnimator.ofPropertyValuesHolder(
                binding.duoImageLayout.progressIndicator,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.3f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.3f),
            )
        scaleDown.duration = 700
        scaleDown.repeatMode = ObjectAnimator.REVERSE
        scaleDown.repeatCount = ObjectAnimator.INFINITE
        scaleDown.start()
        pulseAnimator = scaleDown
    }

    private fun showPaymentMethod(card: Card?) {
        // A null card changes nothing, so the choose-payment prompt stays visible.
        if (card != null) {
            binding.choosePaymentOption.isVisible = false
            binding.paymentMethodGroup.isVisible = true
            binding.cardName.text = card.cardNumber
            val icon =
                when {
                    card.cardBrand.contains("verve", true) -> R.drawable.ic_vervecard
                    card.cardBrand.contains("visa", true) -> R.drawable.ic_visacard
                    else -> R.drawable.ic_mastercard
                }
            binding.cardIcon.setImageResource(icon)
        }
    }

    private fun onTermsCheckedChanged(
        compoundButton: CompoundButton,
        b: Boolean,
    ) {
        val nextBtn = binding.button
        // The button's visibility follows the terms box; setLoadingState applies the same rule
        // after each request ends.
        if (b == true) {
            nextBtn.show()
        } else {
            nextBtn.hide()
        }
    }

    private fun onAcceptInviteClicked(
        invite: DuoInvite,
        view: View,
    ) {
        val card = duoViewModel.getSelectedCircle().value
        // Without a selected card no request is made and only a toast is shown.
        if (card == null) {
            requireContext().showToast("Please select a debit card")
        } else {
            // Each click starts a new acceptInvite call and adds a new observer for its result.
            duoViewModel.acceptInvite(invite.id, invite.periodicAmount).observe(
                viewLifecycleOwner,
            ) {
                when (it) {
                    is LoadingState -> {
                        setLoadingState(true, "Accepting...")
                    }

                    is ResourceSuccess -> {
                        setLoadingState(false, "Accept Request")
                        val data = it.data!!
                        val bundle =
                            Bundle().apply {
                                // The result id goes in twice: with hyphens removed as planID and
                                // unchanged as planGroupID, so "a-b-c" gives "abc" and "a-b-c".
                                putString("planID", data.id.replace("-", ""))
                                putString("planGroupID", data.id)
                                putString("planName", invite.name)
                                putBoolean("isDuo", true)
                            }
                        findNavController().navigateTo(
                            R.id.action_duoSummaryFragment_to_duoRequestAcceptedFragment,
                            bundle,
                        )
                    }

                    is ErrorState -> {
                        setLoadingState(false, "Accept Request")
                        requireContext().showToast(it.message.orEmpty())
                    }

                    is ResourceEmpty -> {
                        setLoadingState(false, "Accept Request")
                        childFragmentManager.showFragment()
                    }
                }
            }
        }
    }

    /**
     * Used only on the interest-free path, where no rate has to be fetched first.
     */
    private fun onContactInviteClicked(
        contact: Contact,
        view: View,
    ) {
        sendInvite(contact.email)
    }

    /**
     * Shared by both sending paths; it needs a selected card just as accepting does.
     */
    private fun sendInvite(email: String) {
        val card = duoViewModel.getSelectedCircle().value
        if (card == null) {
            requireContext().showToast("Please select a debit card")
        } else {
            duoViewModel.inviteUserByEmail(email).observe(
                viewLifecycleOwner,
            ) {
                when (it) {
                    is LoadingState -> {
                        setLoadingState(true, "Sending...")
                    }

                    is ResourceSuccess -> {
                        setLoadingState(false, "Send Request")
                        // Unlike the accept path, this navigation passes no bundle.
                        findNavController().navigateTo(
                            R.id.action_duoSummaryFragment_to_duoRequestAcceptedFragment,
                        )
                    }

                    is ErrorState -> {
                        setLoadingState(false, "Send Request")
                        requireContext().showToast(it.message.orEmpty())
                    }

                    is ResourceEmpty -> {
                        setLoadingState(false, "Send Request")
                        childFragmentManager.showFragment()
                    }
                }
            }
        }
    }

    /**
     * Relabels the button and points it back at fetchInterestRate, so a tap repeats the request
     * with the same dates and email.
     */
    private fun setupSendButton(
        startDate: String,
        maturityDate: String,
        email: String,
    ) {
        setLoadingState(false, "Fetch Interest Rate")
        binding.button.setOnClickListener {
            onSendButtonClicked(startDate, maturityDate, email, it)
        }
    }

    private fun onSendButtonClicked(
        startDate: String,
        maturityDate: String,
        email: String,
        btnView: View,
    ) {
        fetchInterestRate(startDate, maturityDate, email)
    }

    private fun fetchInterestRate(
        startDate: String,
        maturityDate: String,
        email: String,
    ) {
        // The observer replaces the button's click listener each time the state changes, so the
        // button does whatever the latest state set.
        duoViewModel.getSummary(startDate, maturityDate).observe(
            viewLifecycleOwner,
        ) { resource ->
            when (resource) {
                is LoadingState -> {
                    setLoadingState(true, "Fetching Interest Rate...")
                }

                is ResourceSuccess -> {
                    setLoadingState(false, "Send Request")
                    // The shown rate comes from emergencyInterestRate in the summary response.
                    val response = resource.data!!
                    binding.interestRateText.text =
                        "${response.emergencyInterestRate.toDouble().formatPercent()}% per annum"
                    binding.button.setOnClickListener {
                        onInterestSendClicked(email, it)
                    }
                }

                // On failure the button is turned into a retry for fetching the rate
                is ErrorState -> {
                    requireContext().showToast(resource.message.orEmpty())
                    setupSendButton(startDate, maturityDate, email)
                }

                is ResourceEmpty -> {
                    childFragmentManager.showFragment()
                    setupSendButton(startDate, maturityDate, email)
                }
            }
        }
    }

    /**
     * Reached only after a rate has been fetched, so the request is sent with the rate already on
     * screen.
     */
    private fun onInterestSendClicked(
        email: String,
        btnView: View,
    ) {
        sendInvite(email)
    }

    /**
     * text becomes the button label, both while the progress shows and after it ends.
     */
    private fun setLoadingState(
        isLoading: Boolean,
        text: String,
    ) {
        val button = binding.button
        if (isLoading == true) {
            button.showProgress {
                buttonText = text
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
            }
            button.hide()
        } else {
            // After loading ends, the button reappears only if the terms are still checked, so
            // unchecking during a request keeps it hidden.
            val termsAgreed = binding.terms.isChecked
            if (termsAgreed == true) {
                button.show()
            } else {
                button.hide()
            }
            button.hideProgress(text)
        }
    }

    /**
     * Lets the prompt and the card row share one dialog flow.
     */
    private fun onChoosePaymentOptionClicked(view: View) {
        binding.debitCardOptions.performClick()
    }

    private fun showPaymentOptionDialog(view: View) {
        // onlyCards limits the dialog to card options, and this fragment receives the choice
        // through onPayOptionSelected.
        ChoosePaymentOptionDialogFragment.show(childFragmentManager, this, onlyCards = true)
    }

    override fun onPayOptionSelected(
        fundingSource: FundingSource,
    ) {
        when (fundingSource) {
            is NewCardPayment -> findNavController().navigateTo(R.id.action_duoSummaryFragment_to_addCardActivity)
            is CardPayment -> {
                // Setting the shared value triggers the observer in onViewCreated, which shows the
                // card row.
                duoViewModel.getSelectedCircle().value = fundingSource.card
            }
            else -> requireContext().showToast("Selected payment method not allowed")
        }
    }

    override fun onDestroyView() {
        // The animator is cancelled before the binding is cleared, because its target view lives
        // in that binding and the infinite repeat would keep running otherwise.
        pulseAnimator?.cancel()
        pulseAnimator = null
        _binding = null
        super.onDestroyView()
    }
}
