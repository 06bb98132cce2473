/*
 * Shows the summary of a Money Duo invite that the current user can accept or decline, reading the
 * invite from the hosting activity's intent and filling the plan details from it. The amount and
 * monthly day are held in the shared DuoCreationViewModel: the amount dialog and the frequency
 * dialog write to it, and LiveData observers or direct updates refresh the labels. Accepting goes
 * through CreatePlanPaymentDialogFragment, which calls back onPaymentMethodSelected, then
 * acceptInvite funds the invite and routes each loading, error and success state back into that
 * dialog. Declining starts from the toolbar menu, asks for confirmation, and finishes the activity
 * once it succeeds.
 */
package com.beldavik.android.duo.accept

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.getInputLayout
import com.afollestad.materialdialogs.input.input
import com.beldavik.android.R
import com.beldavik.android.data.models.DuoInvite
import com.beldavik.android.data.models.DuoPlan
import com.beldavik.android.duo.create.fragments.DuoRequestSuccessfulDialogFragment
import com.beldavik.android.duo.viewmodels.DuoCreationViewModel
import com.beldavik.android.user.automation.ChooseMonthlyAutomationDialogFragment
import com.beldavik.android.user.other.addmoney.CreatePlanPaymentDialogFragment
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentDuoCreationSummaryBinding as PlanDetailsBinding
import app.util.AppHelper
import app.util.CardPayment
import app.util.CurrencyFormatWatcher
import app.util.FundingSource
import app.util.PlanFrequency as Frequency
import app.util.SavingsPlanType
import app.util.getTrimmedText
import app.util.hideView
import app.util.showNoInternetSheet as popAllBackStack
import app.util.showErrorSnackbar as showErrorMessage
import app.format.formatCurrency
import app.format.formatMoney
import app.format.formatPercent
import app.format.loadImage as loadCircleImage
import app.format.removeTrailingZeros
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import listener.FrequencyListener
import com.google.gson.Gson as JsonParser
import logging.Logger

@AndroidEntryPoint
class DuoAcceptSummaryFragment :
    Hilt_DuoAcceptSummaryFragment(R.layout.fragment_duo_creation_summary),
    CreatePlanPaymentDialogFragment.PaymentListener,
    FrequencyListener {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so binding throws if it is read outside
     * the view's lifetime.
     */
    private var _binding: PlanDetailsBinding? = null
    private val binding get() = _binding!!
    /**
     * Stays null when the intent has no "circleInvite" extra; almost all of the screen setup and
     * both invite actions are then skipped.
     */
    private var invite: DuoInvite? = null
    /**
     * Lower limit for the amount dialog, compared against the entered value times 100; it stays
     * 0.0 when remote config cannot be parsed.
     */
    private var minimumAmount: Double = 0.0

    /**
     * Both view models are scoped to the activity, so amount, day, card, session ID and entry
     * point are shared with other screens of the same activity.
     */
    private val duoViewModel: DuoCreationViewModel by activityViewModels()
    private val accountViewModel: AccountViewModel by activityViewModels()

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The invite is read before the menu is set up because the decline dialog quotes the
        // owner's name and uses the invite ID.
        invite = activity?.intent?.let { IntentCompat.getParcelableExtra(it, "circleInvite", DuoInvite::class.java) }
        setupMenu()

        _binding = PlanDetailsBinding.bind(view)

        // After recreation the monthly day dialog may still be attached, so it is given this new
        // instance as its listener again.
        if (savedInstanceState != null) {
            ChooseMonthlyAutomationDialogFragment.find(childFragmentManager)?.let {
                it.setFrequencyListener(this)
            }
        }

        // The remote config string is parsed as a JSON map and the entry under the CIRCLE key is
        // used; a missing key gives 0.0, and any parse or cast failure is logged and also gives
        // 0.0.
        minimumAmount = try {
            @Suppress("UNCHECKED_CAST")
            val minimumAmountMap = JsonParser().fromJson(FirebaseRemoteConfig.getInstance().getString("minimum_amount"), Map::class.java) as Map<String, Double>
            minimumAmountMap[SavingsPlanType.CIRCLE.key] ?: 0.0
        } catch (ex: Exception) {
            Logger.error(ex)
            0.0
        }

        invite?.let {
            // valueOf throws if the uppercased frequency matches no PlanFrequency constant.
            val frequency = Frequency.valueOf(it.frequency.uppercase())
            var day = it.byDay
            // A monthly invite with no day falls back to today's day of the month, and any day
            // after the 28th becomes -1; for example, the 30th gives -1 and the 15th gives 15, and
            // a day string that cannot be parsed gives null.
            if (day == null && frequency == Frequency.MONTHLY) {
                day = AppHelper.formatNow("dd").toIntOrNull()?.let { frequencyDay ->
                    if (frequencyDay > 28) -1 else frequencyDay
                }
            }
            duoViewModel.byDay = day
            binding.frequency.text = frequency.describe(duoViewModel.byDay)
            binding.frequency.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextBlue))
            binding.frequency.setOnClickListener {
                ChooseMonthlyAutomationDialogFragment.show(
                    childFragmentManager,
                    duoViewModel.byDay,
                    frequencyListener = this
                )
            }

            // Every change to the periodic amount, including one made in the amount dialog,
            // rewrites this label as the naira sign followed by the formatted amount.
            duoViewModel.periodicAmountLiveData.observe(viewLifecycleOwner) { amount ->
                binding.amount.text = getString(R.string.naira_sign) + amount.toDouble().formatMoney().removeTrailingZeros()
            }

            binding.infoText.text = "I agree to be debited once I join this Money Duo."
            binding.amount.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextBlue))
            binding.amountSubText.visibility = View.VISIBLE

            // Halal users and invites with a 0.0 rate both see the interest-free text; otherwise
            // the rate is shown as a yearly percentage.
            binding.interestRate.text =
                if (customDataSource.isHalalUser() || it.interestRate == 0.0) {
                    getString(R.string.interest_free)
                } else {
                    "${it.interestRate.formatPercent()}% p.a."
                }

            accountViewModel.accountLookup.observe(viewLifecycleOwner) { resource ->
                resource?.data?.let { user ->
                    val firstName = user.firstName
                    // The header is replaced only when both names are non-empty; for example,
                    // owner "Jane Doe" and user first name "Sam" give "Jane and Sam's".
                    if (firstName.isNotEmpty() && it.ownerFullName.isNotEmpty()) {
                        binding.headerText.text =
                            "${it.ownerFullName.split(" ")[0]} and $firstName's"
                    }
                }
            }

            binding.partnerText.text = "Sender"
            // Shows the owner's first word and username, for example "Jane (@jd)"; with an empty
            // username only the first word and a trailing space remain.
            binding.partner.text = "${it.ownerFullName.split(" ")[0]} ${if (it.ownerUsername.isEmpty()) "" else "(@" + it.ownerUsername + ")"}"

            binding.duoImage.userAvatar1.loadCircleImage(
                url = it.inviteeAvatar,
                placeHolder = R.drawable.ic_avatar2
            )

            binding.duoImage.userAvatar2.loadCircleImage(
                url = it.ownerAvatar,
                placeHolder = R.drawable.ic_avatar2
            )

            binding.button.setOnClickListener { pay ->
                val totalPrice = duoViewModel.periodicAmountLiveData.value!!
                CreatePlanPaymentDialogFragment.show(
                    fragmentManager = childFragmentManager,
                    amount = (totalPrice.toDouble() * 100).toString(),
                    planName = it.name,
                    planType = SavingsPlanType.DUO,
                    isAutomated = true,
                    onlyCard = true,
                    showAddCard = true,
                    listener = this@DuoAcceptSummaryFragment
                )
                eventTracker.trackDuoSavingsRequestResponsePaymentViewed(duoViewModel.sessionID, duoViewModel.entryPoint)
            }

            binding.amount.setOnClickListener { _ ->
                showAmountDialog()
            }
        }
    }

    /**
     * Opens an editable amount prompt prefilled with the current label text; confirming stores the
     * new value in the view model, and the amount observer then redraws the label.
     */
    private fun showAmountDialog() {
        activity?.let { context ->
            val amount = binding.amount.text
            MaterialDialog(context).apply {
                title(text = "Amount")
                // Because waitForPositiveButton is false, this callback runs on every edit and
                // enables OK only for a numeric value whose value times 100 reaches minimumAmount;
                // for example, with a minimum of 2000, entering 20 gives 2000 and is accepted.
                input(waitForPositiveButton = false, inputType = InputType.TYPE_CLASS_NUMBER, prefill = amount, maxLength = 15) { dialog, text ->
                    val input: TextInputLayout = dialog.getInputLayout()
                    val amountDouble = text.getTrimmedText()
                    val valid = AppHelper.isNumeric(amountDouble) && (amountDouble.toDouble() * 100) >= minimumAmount
                    input.error = if (valid) null else this@DuoAcceptSummaryFragment.context?.getString(R.string.error_minimum_amount, "₦" + minimumAmount.formatCurrency().removeTrailingZeros())
                    dialog.setActionButtonEnabled(WhichButton.POSITIVE, valid)
                }
                getInputLayout().apply {
                    hint = "Amount"
                    errorIconDrawable = null
                    isErrorEnabled = true
                    typeface = ResourcesCompat.getFont(context, R.font.circular_book)
                    if ("Amount" == "Username") {
                        prefixText = "@"
                        with(prefixTextView) {
                            setPadding(0, paddingTop, paddingRight, paddingBottom)
                        }
                        setPrefixTextAppearance(R.style.CWTextAppearance)
                    }
                }
                positiveButton(null, "Ok") {
                    val newAmount = it.getInputField().text.toString().getTrimmedText()
                    duoViewModel.setPeriodicAmount(newAmount)
                }
                negativeButton(null, "Cancel")
                getActionButton(WhichButton.NEGATIVE).updateTextColor(ContextCompat.getColor(context, R.color.colorAccentGrey))
                show()

                // These settings run after show(), once the input field exists: the existing
                // filters are kept and a 15-character limit is added, and the currency watcher
                // formats the text as it is typed.
                getInputField().run {
                    inputType = InputType.TYPE_CLASS_NUMBER
                    setSingleLine(true)
                    typeface = ResourcesCompat.getFont(context, R.font.circular_book)
                    filters = filters.plus(arrayOf(InputFilter.LengthFilter(15)))
                    setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                    setPadding(0, paddingTop, paddingRight, paddingBottom)
                    addTextChangedListener(CurrencyFormatWatcher(this))
                }
            }
        }
    }

    /**
     * Passing true shows a spinner with the given text; passing false restores the text, which
     * defaults to the payment prompt, and enables the button again.
     */
    private fun showProgress(showProgress: Boolean, text: String = "Choose payment method") {
        val button = binding.button
        if (showProgress) {
            button.showProgress {
                buttonText = text
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
            }
            button.hideView()
        } else {
            button.hideProgress(text)
            AppHelper.enableView(button)
        }
    }

    /**
     * Each state emitted by the cancel request drives the button: loading shows "Declining...",
     * errors and dialog states reset the button, and success records two events, shows any server
     * message, refreshes the view model and closes the activity.
     */
    private fun declineInvite(id: String) {
        duoViewModel.cancelInvite(id).observe(viewLifecycleOwner) { response ->
            when (response) {
                is LoadingState -> {
                    showProgress(showProgress = true, text = "Declining...")
                }
                is ErrorState -> {
                    showProgress(showProgress = false)
                    showErrorMessage(response.message)
                }
                is DialogState -> {
                    showProgress(showProgress = false)
                    // popAllBackStack is called on this fragment's child manager when the request
                    // reports a dialog state.
                    childFragmentManager.popAllBackStack()
                }
                is DataResource -> {
                    eventTracker.trackDuoRequestRejected()
                    eventTracker.trackDuoSavingsRequestResponse(duoViewModel.sessionID, duoViewModel.entryPoint, "request_declined", "no")
                    showProgress(showProgress = false)
                    response.message?.let {
                        Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                    }
                    duoViewModel.refresh()
                    activity?.finish()
                }
            }
        }
    }

    private fun setupMenu() {
        // Bound to the view lifecycle at RESUMED, so the decline item shows only while the view is
        // resumed and the provider is removed when the view is destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.duo_acceptance_menu, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.declineRequest -> {
                        AlertDialogBuilder(requireContext())
                            .setTitle("Heads up!")
                            .setMessage("You’re about to reject ${invite?.ownerFullName?.split(" ")?.firstOrNull() ?: "@${invite?.ownerUsername}"}’s Money Duo request.")
                            .setPositiveButton("Decline Request") { _, _ ->
                                invite?.id?.let { declineInvite(it) }
                            }
                            .show()
                        // Returning true marks the decline item as handled; other items return
                        // false so other providers can handle them.
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * Only card payments are accepted: the chosen card is stored in the view model before
     * acceptInvite runs, because acceptInvite refuses to start without one.
     */
    override fun onPaymentMethodSelected(paymentMethod: FundingSource, totalPrice: String) {
        if (paymentMethod is CardPayment) {
            duoViewModel.cardLiveData.value = paymentMethod.card
            invite?.let { acceptInvite(it) }
        } else {
            CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.showError("Selected payment method not allowed")
        }
    }

    /**
     * Each state of the funding request is forwarded to the open payment dialog; if that dialog is
     * no longer attached, the safe calls skip those updates.
     */
    private fun acceptInvite(invite: DuoInvite) {
        if (duoViewModel.cardLiveData.value == null) {
            showErrorMessage("Please select a debit card")
            return
        }
        duoViewModel.fundInvite(invite.id).observe(viewLifecycleOwner) { response ->
            when (response) {
                is LoadingState -> {
                    CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.setButtonState(true, "Accepting Invite...")
                }
                is ErrorState -> {
                    CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.let {
                        it.setButtonState(false)
                        it.showError(response.message)
                    }
                }
                is DialogState -> {
                    CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.let {
                        it.setButtonState(false)
                        it.childFragmentManager.popAllBackStack()
                    }
                }
                is DataResource -> {
                    CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.setButtonState(false)
                    customDataSource.putString("app_duo_onboarding_seen", "1")
                    eventTracker.trackDuoSavingsRequestResponse(
                        duoViewModel.sessionID,
                        duoViewModel.entryPoint,
                        "request_accepted",
                        if ((invite.periodicAmount / 100) == binding.amount.text.getTrimmedText().toDouble()) {
                            "no"
                        } else "yes"
                    )
                    // The success dialog is shown through the activity's fragment manager rather
                    // than this fragment's child manager, falling back to "your partner's" when
                    // the owner's name is unknown.
                    val manager = requireActivity().supportFragmentManager
                    DuoRequestSuccessfulDialogFragment.show(
                        manager,
                        this.invite?.ownerFullName ?: "your partner's",
                        isAccepted = true,
                        planID = (response.data as DuoPlan?)?.id?.replace("-", "")
                    )
                }
            }
        }
    }

    /**
     * Called by the monthly day dialog; it stores the chosen day for the request and redraws the
     * frequency label with it.
     */
    override fun onFrequencySelected(frequency: Frequency, byDay: Int) {
        duoViewModel.byDay = byDay
        binding.frequency.text = frequency.describe(byDay)
    }
}
