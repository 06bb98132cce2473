/*
 * Shows one payment account's naira or dollar channel, chosen by the section_number argument, as
 * two ViewPager2 carousels of cards and bank accounts with page indicators, and turns user actions
 * into calls on activity-scoped view models. Each action (set default, delete card, delete bank,
 * unlink, renew mandate) returns LiveData that is observed here. A single blocking progress dialog
 * is shown while that LiveData is loading and hidden on each outcome. On success the fragment
 * calls refreshPaymentAccount and flags PaymentListingActivity for refresh; the paymentAccount
 * observer then redraws the screen. onViewCreated must bind the views and create the dialog before
 * setupViews builds the adapters and observeViewModels starts, because the observer uses both.
 */
package com.beldavik.android.payment.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import fj.ChooseLinkableBankViewModel
import com.beldavik.android.data.models.Card
import com.beldavik.android.data.models.LinkedBankSetupDetails
import com.beldavik.android.data.models.User
import com.beldavik.android.data.models.UserBank
import com.beldavik.android.data.network.models.PaymentAccount
import com.beldavik.android.payment.PaymentDetailsActivity
import com.beldavik.android.payment.PaymentListingActivity
import com.beldavik.android.payment.banks.AddBankActivity
import com.beldavik.android.payment.banks.AddLinkedBankActivity
import com.beldavik.android.payment.banks.BankDetailsBottomSheetFragment
import com.beldavik.android.payment.banks.PrepareForBankLinkingFragment
import com.beldavik.android.payment.banks.createLinkedBank.LinkedBankInitializationActivity
import com.beldavik.android.payment.cards.AddCardDialogFragment
import com.beldavik.android.payment.cards.CardDetailsBottomSheetFragment
import com.beldavik.android.user.bvn.BvnActivity
import com.beldavik.android.user.other.InfoDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.util.AppHelper as AmountValidator
import common.MandateStatus as BankMandateStatus
import app.util.showErrorSnackbar as showError
import app.util.showNoInternetSheet as showNoConnection
import dagger.hilt.android.AndroidEntryPoint
import databinding.NairaDollarPaymentDetailsBinding
import java.util.Locale
import paymentbanks.LinkableBankAdapter
import paymentcards.CardsAdapter
import paymentcards.PaymentActionListener
import kj.WhatBankViewModel
import resource.DialogState as EmptyResource
import resource.ErrorState as ErrorResource
import resource.LoadingState as LoadingResource
import resource.DataResource as SuccessResource
import com.beldavik.android.R
import automation.AutomationViewModel

/**
 * Implements several listener interfaces so that the pager adapters, the card and bank bottom
 * sheets and the add-card dialog can call back into this fragment; it passes itself to each of
 * them as their listener.
 */
@AndroidEntryPoint
class NairaDollarPaymentDetailsFragment :
    Hilt_NairaDollarPaymentDetailsFragment(R.layout.fragment_naira_dollar_payment_details),
    PaymentActionListener,
    PaymentDetailsActivity.BankSelectListener,
    CardDetailsBottomSheetFragment.CardActionListener,
    BankDetailsBottomSheetFragment.ActionListener,
    AddCardDialogFragment.ProgressListener {
    /**
     * State here is shared by every instance of the fragment, including the naira and dollar
     * sections when both exist at once.
     */
    companion object {
        /**
         * The section number is read back in the observer. 0 selects the naira channel and also
         * allows the linkAccount shortcut; any other value selects the dollar channel.
         */
        fun newInstance(sectionNumber: Int): NairaDollarPaymentDetailsFragment =
            NairaDollarPaymentDetailsFragment().apply {
                arguments = Bundle().apply {
                    putInt("section_number", sectionNumber)
                }
            }
        /**
         * Reads the remote config value when called; hideNewNairaCardFlag calls it at most once
         * per fragment instance.
         */
        private fun isNewNairaCardHidden(): Boolean {
            val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            return firebaseRemoteConfig.getBoolean("hide_new_naira_card")
        }
        /**
         * Because this flag lives in the companion, the first instance to resume clears it for all
         * others. With two sections, only one of them refreshes, and both still see the result
         * through the shared view model.
         */
        private var shouldRefresh = false
    }

    /**
     * activityViewModels scopes these view models to the host activity, so sibling fragments in
     * the same activity that ask for the same type get the same instances and the same data.
     */
    private val paymentViewModel: WhatBankViewModel by activityViewModels()
    private val linkedBankSetupViewModel: ChooseLinkableBankViewModel by activityViewModels()
    private val userViewModel: AutomationViewModel by activityViewModels()
    /**
     * Lazy, so the remote config is first read when the observer first draws the cards area, not
     * at construction.
     */
    private val hideNewNairaCardFlag: Boolean by lazy { isNewNairaCardHidden() }
    /**
     * Non-null only between onViewCreated and onDestroyView; binding throws if it is read outside
     * that window.
     */
    private var _binding: NairaDollarPaymentDetailsBinding? = null
    private val binding get() = _binding!!
    /**
     * Both adapters are assigned in setupViews. They must be set before observeViewModels runs,
     * because the observer submits lists to them.
     */
    private lateinit var cardsAdapter: CardsAdapter
    private lateinit var bankListingPagerAdapter: LinkableBankAdapter
    /**
     * Created non-cancelable in onViewCreated and shared by every action below; it is dismissed
     * and released in onDestroyView.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * Registered as a property initializer so the launcher exists before the fragment is started,
     * as the Activity Result API requires. onCancelMandate uses it. Only RESULT_OK does anything;
     * a cancelled or failed result leaves the screen unchanged.
     */
    private val linkResults = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val childFragmentManager = childFragmentManager
            val title = "Smart Move!"
            val body = "We’ll confirm your payment and linking attempt soon."
            val detailsText = "Okay"
            // Closing the dialog by dismissal or by its button does the same thing: refresh the
            // account, mark the listing screen for refresh and finish the host activity.
            InfoDialogFragment.show(
                fragmentManager = childFragmentManager,
                imageResId = R.drawable.ic_linking_submitted,
                title = title,
                subText = body,
                primaryCtaLabel = detailsText,
                onDismiss = {
                    paymentViewModel.refreshPaymentAccount()
                    PaymentListingActivity.setRefreshRequired(true)
                    activity?.finish()
                },
                primaryListener = {
                    paymentViewModel.refreshPaymentAccount()
                    PaymentListingActivity.setRefreshRequired(true)
                    activity?.finish()
                },
            )
        }
    }

    /**
     * Called once per view from onViewCreated. Both observers are bound to viewLifecycleOwner, so
     * they stop when the view is destroyed and are added again for a new view.
     */
    private fun observeViewModels() {
        userViewModel.userLiveData.observe(viewLifecycleOwner, ::onUserChanged)
        // Runs on every emission, including after each refreshPaymentAccount. A null resource or
        // null data is skipped, which keeps the previous UI.
        paymentViewModel.paymentAccount.observe(viewLifecycleOwner) { resource ->
            val paymentAccount = resource?.data ?: return@observe
            // Nothing left to show on either channel
            if (paymentAccount.channels?.ngn?.banks.isNullOrEmpty() && paymentAccount.channels?.ngn?.cards.isNullOrEmpty()
                && paymentAccount.channels?.usd?.banks.isNullOrEmpty() && paymentAccount.channels?.usd?.cards.isNullOrEmpty()) {
                // With no banks or cards in either channel, the listing is marked for refresh and
                // the host activity is finished. The rest of this block still runs for this
                // emission.
                PaymentListingActivity.setRefreshRequired(true)
                activity?.finish()
            }

            // The explainer text and the icon both mark the default account and appear only when
            // isDefault is true.
            binding.tvDefaultExplainer.isVisible = paymentAccount.isDefault
            binding.defaultIcon.isVisible = paymentAccount.isDefault

            // Hidden when the account is already default or when the naira channel reports
            // isActive false. This check uses the naira channel even on the dollar section. A
            // missing channel gives null, and null == false is false, so the button stays visible.
            binding.btnSetAsDefault.isGone = paymentAccount.isDefault || paymentAccount.channels?.ngn?.isActive == false
            // The listener is set again on each emission so that it captures the latest
            // paymentAccount.
            binding.btnSetAsDefault.setOnClickListener {
                setAsDefaultClicked(
                    paymentAccount,
                    view = it,
                )
            }

            // Section 0 shows the naira channel, any other the dollar channel
            val paymentChannel = if (arguments?.getInt("section_number") == 0) paymentAccount.channels?.ngn else paymentAccount.channels?.usd

            // Null when the chosen channel or its cards list is missing; every check below treats
            // null like an empty list.
            val cards = paymentChannel?.cards

            cardsAdapter.submitList(cards)
            // The empty-cards group is shown only when the remote flag is off and there are no
            // cards. For example, flag off with 0 cards shows it; flag on hides it whatever the
            // count.
            binding.noCardsGroup.isGone = hideNewNairaCardFlag || !cards.isNullOrEmpty()
            // The card-details label is hidden only when the flag is on and there are no cards;
            // otherwise it stays visible.
            binding.tvCardDetails.isGone = hideNewNairaCardFlag && cards.isNullOrEmpty()
            binding.cardNestedScrollHost.isVisible = cards.isNullOrEmpty().not()
            // Dots are shown only for two or more cards. For example, 3 cards give three dots; 1
            // card or a null list gives size 0 or 1, which is below 2, so the indicator is hidden.
            cards?.let { binding.cardsPageIndicatorView.setCount(it.size) }
            binding.cardsPageIndicatorView.isGone = (cards?.size ?: 0) < 2
            // The third slot of the relative call is the end drawable, so the arrow appears after
            // the text only when there are cards to open.
            binding.tvCardDetails.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                if (cards.isNullOrEmpty()) {
                    null
                } else {
                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_card_details_arrow)
                },
                null,
            )

            // Swapped on every emission: with no cards the label goes to the empty handler;
            // otherwise it opens the card on the pager's current page.
            if (cards.isNullOrEmpty()) {
                binding.tvCardDetails.setOnClickListener(this::onEmptyCardsClicked)
            } else {
                binding.tvCardDetails.setOnClickListener { onCardsClicked(cards, it) }
            }
            // The bank carousel and its labels appear only for an active account; an inactive one
            // hides them all in the else branch.
            if (paymentAccount.isActive) {
                val bankAccounts = paymentChannel?.banks
                // A bankID extra on the host intent opens that bank once. The extra is removed
                // after it is read, so later refresh emissions do not open it again. If the id is
                // not in this channel's banks, nothing opens.
                if (activity?.intent?.hasExtra("bankID") == true) {
                    val intentBankID = activity?.intent?.getIntExtra("bankID", -1)
                    activity?.intent?.removeExtra("bankID")
                    paymentChannel?.banks?.find { it.id == intentBankID }?.let { onBankSelected(it) }
                }
                bankListingPagerAdapter.submitList(bankAccounts)
                binding.noBanksGroup.isVisible = bankAccounts.isNullOrEmpty()
                binding.bankNestedScrollHost.isGone = bankAccounts.isNullOrEmpty()
                // Same indicator rule as the cards: the count is set only for a non-null list, and
                // the indicator is hidden below two banks.
                bankAccounts?.let { binding.banksPageIndicatorView.setCount(it.size) }
                binding.banksPageIndicatorView.isGone = (bankAccounts?.size ?: 0) < 2
                binding.tvAccountDetails.isVisible = true

                // When asked to link an account, open the single default naira bank directly
                if (activity?.intent?.getBooleanExtra("linkAccount", false) == true && arguments?.getInt("section_number") == 0) {
                    activity?.intent?.removeExtra("linkAccount")
                    // Exactly one default naira bank is needed. With 0 or 2 or more defaults, or a
                    // null banks list (count is null), nothing opens. A count of 1 also means the
                    // chain of non-null assertions below finds its element.
                    val defaultAccountCount = paymentAccount.channels?.ngn?.banks?.count { it.isDefault }
                    if (defaultAccountCount == 1) {
                        onBankSelected(paymentAccount.channels!!.ngn!!.banks!!.first { it.isDefault })
                    }
                }
            } else {
                // Inactive account: every bank-related view is hidden, including the empty-state
                // group.
                binding.noBanksGroup.isGone = true
                binding.bankNestedScrollHost.isGone = true
                binding.banksPageIndicatorView.isGone = true
                binding.tvAccountDetails.isGone = true
            }
        }
    }

    private fun onUserChanged(user: User) {
    }

    private fun setAsDefaultClicked(paymentAccount: PaymentAccount, view: View) {
        // The account id is passed as the payment group id that setDefaultPaymentMethod takes.
        showSetDefaultDialog(paymentAccount.id)
    }

    /**
     * Takes the card shown on the pager's current page. getOrNull returns null when the index is
     * outside the list, for example after the list shrinks, and then nothing opens. Exceptions are
     * only logged.
     */
    private fun onCardsClicked(cards: List<Card>, view: View) {
        try {
            val currentCard = cards.getOrNull(binding.cardsPager.currentItem)
            if (currentCard != null) onCardSelected(currentCard)
        } catch (e: Exception) {
            timber.log.Timber.d(e.message)
        }
    }

    private fun onEmptyCardsClicked(view: View) {
    }

    /**
     * Opens the add-card dialog with this fragment as its progress listener.
     */
    private fun onAddCardClicked(view: View) = AddCardDialogFragment.showAddToDefaultPlan(childFragmentManager, this@NairaDollarPaymentDetailsFragment)

    override fun onDismissed() {
        // Refreshes the account whenever this callback fires, so the paymentAccount observer
        // redraws the carousels.
        paymentViewModel.refreshPaymentAccount()
    }

    private fun onAddBankClicked(view: View) {
        // Only a user whose isBvnSet is true goes to AddBankActivity, always with isDollar false.
        // A null user or a false or null flag is sent to BvnActivity first.
        if ((userViewModel.userLiveData.value as User?)?.isBvnSet == true) {
            startActivity(Intent(requireContext(), AddBankActivity::class.java).apply { this.putExtra("isDollar", false) })
        } else {
            startActivity(Intent(requireContext(), BvnActivity::class.java))
        }
    }

    /**
     * The host intent's entryPoint is forwarded when present and defaults to "payment_screen".
     */
    override fun linkBank(bankID: Int, bankCode: String?, bankName: String, bankAccountNumber: String) {
        startActivity(
            Intent(requireContext(), AddLinkedBankActivity::class.java).apply {
                putExtra("bankCode", bankCode)
                putExtra("bankName", bankName)
                putExtra("bankAccountNumber", bankAccountNumber)
                putExtra("bankID", bankID)
                putExtra("entryPoint", activity?.intent?.getStringExtra("entryPoint") ?: "payment_screen")
                putExtra("showTopProgressBar", false)
            },
        )
    }

    /**
     * Asks for confirmation before unlinking. Each confirm creates new LiveData with its own
     * observer bound to the view lifecycle, and every state hides the progress dialog except
     * loading.
     */
    override fun onDisconnect(bankID: Int) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.confirm_action_title)
            .setMessage(R.string.unlink_bank_message)
            .setNegativeButton("Cancel") { _, _ -> }
            .setPositiveButton("Unlink") { _, _ ->
                val linkBank = paymentViewModel.unlinkBank(bankID)
                linkBank.observe(viewLifecycleOwner) { unLinkResource ->
                    when (unLinkResource) {
                        is LoadingResource -> {
                            progressDialog?.show()
                        }
                        is EmptyResource -> {
                            progressDialog?.hide()
                            childFragmentManager.showNoConnection()
                        }
                        is ErrorResource -> {
                            progressDialog?.hide()
                            showError(unLinkResource.message)
                        }
                        is SuccessResource -> {
                            progressDialog?.hide()
                            Toast.makeText(requireContext(), unLinkResource.message, Toast.LENGTH_SHORT).show()
                            PaymentListingActivity.setRefreshRequired(true)
                            paymentViewModel.refreshPaymentAccount()
                        }
                    }
                }
            }
            .show()
            .getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
    }

    /**
     * Stores the bank's id and code on the shared view model, then observes renewMandate. On
     * success, the response's provider name and flow are saved on the view model and read back for
     * logging; a null flow is logged as an empty string. After that the setup step is observed.
     */
    override fun onRenew(userBank: UserBank) {
        linkedBankSetupViewModel.selectedBankId.value = userBank.id
        linkedBankSetupViewModel.selectedBankCode.value = userBank.bankCode
        linkedBankSetupViewModel.renewMandate().observe(viewLifecycleOwner) { mandateState ->
            when (mandateState) {
                is LoadingResource -> {
                    progressDialog?.show()
                }
                is EmptyResource -> {
                    progressDialog?.hide()
                    childFragmentManager.showNoConnection()
                }
                is ErrorResource -> {
                    progressDialog?.hide()
                    // Errors from renewal appear in a dialog rather than a snackbar, with a
                    // generic message when none is given.
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(getString(R.string.error_title))
                        .setMessage(mandateState.message ?: getString(R.string.generic_error_message))
                        .setPositiveButton(getString(R.string.okay).uppercase(Locale.ROOT)) { _, _ -> }
                        .show()
                }
                is SuccessResource -> {
                    linkedBankSetupViewModel.setMandateProvider(mandateState.data?.name)
                    linkedBankSetupViewModel.setMandateFlow(mandateState.data?.mandateFlow)
                    val mandateProvider = linkedBankSetupViewModel.mandateProvider()
                    val mandateFlow = linkedBankSetupViewModel.mandateFlow().orEmpty()
                    analyticsTracker.logMandateRenewal(mandateProvider, mandateFlow, linkedBankSetupViewModel.linkingSource())
                    // The progress dialog is not hidden on this success; it stays up until
                    // observeLinkedBankSetup's own states take over.
                    observeLinkedBankSetup(userBank)
                }
            }
        }
    }

    /**
     * Chooses the next screen from the setup result. With REQUESTED status the prepare sheet is
     * shown first and its callback decides; any other status decides at once. In both cases an
     * "external" mandate flow launches the linking activity for a result through onCancelMandate,
     * and any other flow opens AddLinkedBankActivity.
     */
    private fun observeLinkedBankSetup(userBank: UserBank) {
        linkedBankSetupViewModel.setupLinkedBank().observe(viewLifecycleOwner) { linkedBankSetupState ->
            when (linkedBankSetupState) {
                is LoadingResource -> progressDialog?.show()
                is EmptyResource -> {
                    progressDialog?.hide()
                    childFragmentManager.showNoConnection()
                }
                is ErrorResource -> {
                    progressDialog?.hide()
                    showError(linkedBankSetupState.message)
                }
                is SuccessResource -> {
                    progressDialog?.hide()
                    // A success with null data only hides the progress dialog, and nothing opens.
                    if (linkedBankSetupState.data != null) {
                        if (linkedBankSetupState.data.status == BankMandateStatus.REQUESTED.value) {
                            PrepareForBankLinkingFragment.show(
                                childFragmentManager,
                                userBank.id,
                                object : PrepareForBankLinkingFragment.OnMandateCompletedListener {
                                    // Runs when the prepare sheet reports completion. It reads the
                                    // flow from the view model at that moment, not from when the
                                    // sheet opened.
                                    override fun onCompleted(selectedBank: UserBank) {
                                        if (linkedBankSetupViewModel.mandateFlow() == "external") {
                                            onCancelMandate(selectedBank.linkingMandate?.context?.externalUrl.orEmpty())
                                        } else {
                                            startActivity(
                                                Intent(requireContext(), AddLinkedBankActivity::class.java).apply {
                                                    // Builds the setup details from the selected bank's
                                                    // mandate context. Any missing field becomes an
                                                    // empty string, and the status is set to INITIATED.
                                                    putExtra(
                                                        "linkedBankSetupDetails",
                                                        LinkedBankSetupDetails(
                                                            "",
                                                            selectedBank.linkingMandate?.context?.accountNumber.orEmpty(),
                                                            selectedBank.linkingMandate?.context?.accountName.orEmpty(),
                                                            selectedBank.linkingMandate?.context?.bankCode.orEmpty(),
                                                            selectedBank.linkingMandate?.context?.mandateReference.orEmpty(),
                                                            selectedBank.linkingMandate?.context?.externalUrl.orEmpty(),
                                                            BankMandateStatus.INITIATED.value,
                                                        ),
                                                    )
                                                    putExtra("bankName", selectedBank.bankName)
                                                    putExtra("bankAccountNumber", selectedBank.accountNumber)
                                                },
                                            )
                                        }
                                    }
                                },
                            )
                        } else {
                            // Not REQUESTED: the setup response itself gives the external URL or
                            // is passed whole to AddLinkedBankActivity.
                            if (linkedBankSetupViewModel.mandateFlow() == "external") {
                                onCancelMandate(linkedBankSetupState.data.externalUrl)
                            } else {
                                startActivity(
                                    Intent(requireContext(), AddLinkedBankActivity::class.java).apply {
                                        putExtra("linkedBankSetupDetails", linkedBankSetupState.data)
                                        putExtra("bankName", userBank.bankName)
                                        putExtra("bankAccountNumber", userBank.accountNumber)
                                    },
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCardSelected(card: Card) {
        CardDetailsBottomSheetFragment.show(childFragmentManager, card, this@NairaDollarPaymentDetailsFragment)
    }

    /**
     * A bank whose mandate is REQUESTED gets an information dialog whose callbacks do nothing. Any
     * other status, or no mandate at all, opens the bank details sheet with this fragment as its
     * listener.
     */
    override fun onBankSelected(userBank: UserBank) {
        if (userBank.mandate?.status == BankMandateStatus.REQUESTED.value) {
            InfoDialogFragment.show(
                fragmentManager = childFragmentManager,
                imageResId = R.drawable.ic_mandate_requested,
                title = getString(R.string.mandate_requested_title),
                subText = getString(R.string.mandate_requested_message),
                secondaryCtaLabel = getString(R.string.mandate_requested_action),
                onDismiss = { },
                secondaryListener = { },
            )
        } else {
            BankDetailsBottomSheetFragment.show(childFragmentManager, userBank, this@NairaDollarPaymentDetailsFragment)
        }
    }

    /**
     * Confirms before deleting. The observer is bound to the fragment rather than its view
     * lifecycle, and a null state is ignored. On success a toast appears only if the message is
     * non-null, then the account is refreshed and the listing is flagged.
     */
    override fun deleteCardConfirm(cardID: String, isDollar: Boolean) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.confirm_action_title)
            .setMessage(R.string.delete_card_message)
            .setNegativeButton("Cancel") { _, _ -> }
            .setPositiveButton("Delete") { _, _ ->
                val deleteCardLiveData = paymentViewModel.deleteCard(cardID, isDollar)
                deleteCardLiveData.observe(this@NairaDollarPaymentDetailsFragment) { resource ->
                    when (resource) {
                        null -> {}
                        is LoadingResource -> {
                            progressDialog?.show()
                        }
                        is EmptyResource -> {
                            progressDialog?.hide()
                            childFragmentManager.showNoConnection()
                        }
                        is ErrorResource -> {
                            progressDialog?.hide()
                            showError(resource.message)
                        }
                        is SuccessResource -> {
                            analyticsTracker.logPaymentMethodUpdated()
                            progressDialog?.hide()
                            resource.message?.let { message ->
                                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                            }
                            paymentViewModel.refreshPaymentAccount()
                            PaymentListingActivity.setRefreshRequired(true)
                        }
                    }
                }
            }
            .show()
            .getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
    }

    /**
     * Despite its name, this deletes the bank after confirmation. isLinkingInitiated only changes
     * the warning text, and isDollar is passed to deleteBank.
     */
    override fun onUpdateStatus(bankId: Int, isDollar: Boolean, isLinkingInitiated: Boolean) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.confirm_action_title)
            .setMessage(if (!isLinkingInitiated) getString(R.string.delete_bank_message) else "Deleting this bank account means you can’t use it for deposits or withdrawals anymore. Are you absolutely sure?")
            .setNegativeButton("Cancel") { _, _ -> }
            .setPositiveButton("Delete") { _, _ ->
                val lifecycleBankLiveData = paymentViewModel.deleteBank(bankId, isDollar)
                lifecycleBankLiveData.observe(this) { resource ->
                    when (resource) {
                        is LoadingResource -> {
                            progressDialog?.show()
                        }
                        is EmptyResource -> {
                            progressDialog?.hide()
                            childFragmentManager.showNoConnection()
                        }
                        is SuccessResource -> {
                            analyticsTracker.logBankDeleted()
                            progressDialog?.hide()
                            Toast.makeText(requireContext(), resource.message, Toast.LENGTH_SHORT).show()
                            paymentViewModel.refreshPaymentAccount()
                            PaymentListingActivity.setRefreshRequired(true)
                        }
                        is ErrorResource -> {
                            progressDialog?.hide()
                            showError(resource.message)
                        }
                    }
                }
            }
            .show()
            .getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.delete_bank_button))
    }

    /**
     * Starts the linking activity with the given URL, including an empty one, through linkResults;
     * only an OK result is acted on there.
     */
    override fun onCancelMandate(externalUrl: String) {
        linkResults.launch(
            Intent(requireContext(), LinkedBankInitializationActivity::class.java).putExtra("url", externalUrl),
        )
    }

    /**
     * Clears the binding and dismisses the shared progress dialog before super, so callbacks that
     * arrive late do not reach the destroyed view or a leaked window.
     */
    override fun onDestroyView() {
        _binding = null
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroyView()
    }

    /**
     * Confirms before calling setDefaultPaymentMethod. Its states are handled like the delete
     * flows, except that this observer is bound to the view lifecycle.
     */
    private fun showSetDefaultDialog(paymentGroupId: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Set as default?")
            .setMessage("Setting this account as default will make it the primary option for funding your savings and investments.")
            .setNegativeButton("Cancel") { _, _ -> }
            .setPositiveButton("Proceed") { _, _ ->
                val data = paymentViewModel.setDefaultPaymentMethod(paymentGroupId)
                data.observe(viewLifecycleOwner) { state ->
                    when (state) {
                        null -> {}
                        is LoadingResource -> {
                            progressDialog?.show()
                        }
                        is EmptyResource -> {
                            progressDialog?.hide()
                            childFragmentManager.showNoConnection()
                        }
                        is ErrorResource -> {
                            progressDialog?.hide()
                            showError(state.message)
                        }
                        is SuccessResource -> {
                            analyticsTracker.logPaymentMethodUpdated()
                            progressDialog?.hide()
                            state.message?.let { message ->
                                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                            }
                            paymentViewModel.refreshPaymentAccount()
                            PaymentListingActivity.setRefreshRequired(true)
                        }
                    }
                }
            }
            .show()
    }


    override fun onResume() {
        super.onResume()
        // Refreshes only when the companion flag is set, then clears it so later resumes skip the
        // call.
        if (shouldRefresh) {
            paymentViewModel.refreshPaymentAccount()
            shouldRefresh = false
        }
    }

    /**
     * Order matters: bind the views, then create the progress dialog, then reattach any sheets,
     * then build the adapters, then start observing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = NairaDollarPaymentDetailsBinding.bind(view)
        progressDialog = AmountValidator.showAlert(requireActivity(), message = "Please wait...")
        progressDialog?.setCancelable(false)
        when {
            // On recreation the fragment manager restores any card or bank details sheet, but
            // their listener pointed to the previous fragment instance, so they are pointed back
            // at this one.
            savedInstanceState != null -> {
                CardDetailsBottomSheetFragment.find(childFragmentManager)
                    ?.setListener(this)
                BankDetailsBottomSheetFragment.find(childFragmentManager)
                    ?.setListener(this)
            }
        }

        setupViews()

        observeViewModels()
    }

    /**
     * Keeps each page indicator's selected dot in step with its pager and connects the add
     * buttons. Both adapters take this fragment as their action listener.
     */
    private fun setupViews() {
        binding.bankPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.banksPageIndicatorView.setSelection(position)
            }
        })
        binding.cardsPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.cardsPageIndicatorView.setSelection(position)
            }
        })

        binding.btnAddCard.setOnClickListener(::onAddCardClicked)
        binding.btnAddBank.setOnClickListener(::onAddBankClicked)

        cardsAdapter = CardsAdapter(this@NairaDollarPaymentDetailsFragment)
        binding.cardsPager.adapter = cardsAdapter
        bankListingPagerAdapter = LinkableBankAdapter(this)
        binding.bankPager.adapter = bankListingPagerAdapter
    }
}
