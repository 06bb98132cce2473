/*
 * Shows one currency's stash dashboard, dollar or naira depending on the section argument: the
 * balance, a withdrawal status card, up to three recent transactions, and entry cards for savings
 * and investments. onViewCreated binds the view, picks the transaction LiveData for the section,
 * and then observes four activity-scoped view models. The stash observer and the account observer
 * both feed showWithdrawalStatusCard, so the card is drawn by whichever of the two arrives second.
 * Pull-to-refresh and onResume, when the companion flag is set, run the same three refresh calls.
 * Every view access goes through a binding that is valid only between onViewCreated and
 * onDestroyView.
 */
package com.beldavik.android.stash

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.data.models.Transaction
import com.beldavik.android.data.models.WithdrawalIntent
import com.beldavik.android.stash.transactions.StashTransactionActivity
import com.beldavik.android.stash.transactions.StashTransactionsListActivity
import com.beldavik.android.stash.transactions.TransactionListItem
import com.beldavik.android.stash.transactions.TransactionsAdapter
import com.beldavik.android.stash.transactions.WalletTransactionViewModel
import com.beldavik.android.stash.transfer.FailedWithdrawalDialogFragment
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.other.InfoDialogFragment
import com.beldavik.android.user.other.addmoney.NoPlanDialog
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.beldavik.android.user.viewmodels.BalanceSummaryViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import app.binding.DashboardBinding
import app.transactions.TransactionClickListener
import app.preferences.UserPreferences
import app.util.AppHelper
import app.util.FeatureFlags
import app.util.InvestmentProductType
import app.util.StashPayment
import app.util.openUrl
import app.util.setAllOnClickListener
import app.util.showNoInternetSheet as showErrorDialog
import app.util.navigateTo
import app.util.navigateSafely as navigateToWithArgs
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import javax.inject.Inject

@AndroidEntryPoint
class NairaDollarStashFragment :
    Hilt_NairaDollarStashFragment(R.layout.fragment_naira_dollar_stash),
    TransactionClickListener {

    @Inject lateinit var userPreferences: UserPreferences

    // Section 1 shows the dollar stash, any other section the naira stash
    private val isDollarSection: Boolean by lazy {
        // requireArguments throws if the fragment was built without arguments, as newInstance
        // supplies them. Being lazy, the argument is read once, on first use in onViewCreated.
        requireArguments().getInt(ARG_SECTION_NUMBER) == 1
    }

    private var _binding: DashboardBinding? = null
    /**
     * The non-null assertion throws if a view is touched before onViewCreated or after
     * onDestroyView. Observers use viewLifecycleOwner so they stop delivering before that point.
     */
    private val binding get() = _binding!!

    /**
     * activityViewModels returns the host activity's instances, so every fragment in that activity
     * shares their state, and a refresh from one is seen by all.
     */
    private val walletTransactionViewModel by activityViewModels<WalletTransactionViewModel>()
    private val balanceSummaryViewModel by activityViewModels<BalanceSummaryViewModel>()
    private val stashViewModel by activityViewModels<StashViewModel>()
    private val accountViewModel by activityViewModels<AccountViewModel>()

    /**
     * Assigned in onViewCreated before any observer that reads its value is registered.
     */
    private lateinit var walletTransaction: LiveData<Resource<List<Transaction>>>

    /**
     * Created in onViewCreated before the transaction observer is registered, because
     * submitTransactions uses it on the first delivery.
     */
    private lateinit var transactionsAdapter: TransactionsAdapter

    /**
     * Branches are checked in a fixed order: flagged account, then failed, then initiated, then
     * processing. A flagged account with a failed withdrawal therefore shows only the flagged
     * card. Each branch sets the background, icon, message, button styling and click action.
     * Visibility is decided once, after the branches.
     */
    private fun showWithdrawalStatusCard(isAccountFlagged: Boolean, stashId: String, withdrawalIntentThreshold: String, withdrawalIntent: WithdrawalIntent?) {
        // Lowercasing lets "FAILED" and "failed" take the same branch. The value is null when
        // there is no intent or the intent has no status, and then no branch runs.
        val withdrawalStatus = withdrawalIntent?.status?.lowercase()
        binding.infoCardView.apply {
            if (isAccountFlagged) {
                setCardBackgroundColor(ContextCompat.getColor(this@NairaDollarStashFragment.requireContext(), R.color.red_t4))
                binding.infoIcon.apply {
                    setImageResource(R.drawable.ic_flag_2)
                }
                binding.infoMessage.apply {
                    text = "Your account is temporarily flagged. Please fill this form."
                    setTextColor(ContextCompat.getColor(this@NairaDollarStashFragment.requireContext(), R.color.colorTextDark))
                }
                binding.infoButton.apply {
                    text = "Fill this form"
                    setTextColor(ContextCompat.getColor(this@NairaDollarStashFragment.requireContext(), R.color.colorTextDark))
                    iconTint = ContextCompat.getColorStateList(this@NairaDollarStashFragment.requireContext(), R.color.colorTextDark)
                }
                binding.infoMessage.apply {
                    setTextColor(ContextCompat.getColor(this@NairaDollarStashFragment.requireContext(), R.color.colorTextDark))
                }
                // Tapping the card opens a dialog whose primary button opens the flagged-user
                // form.
                setOnClickListener {
                    showFlaggedAccountDialog(this@NairaDollarStashFragment, it)
                }
            } else if (withdrawalStatus == "failed") {
                setCardBackgroundColor(ContextCompat.getColor(this@NairaDollarStashFragment.requireContext(), R.color.red_t4))
                binding.infoIcon.apply {
                    setImageResource(R.drawable.ic_sad_face)
                }
                binding.infoMessage.apply {
                    text = "Your withdrawal couldn't be processed."
                    setTextColor(ContextCompat.getColor(this@NairaDollarStashFragment.requireContext(), R.color.colorTextDark))
                }
                binding.infoButton.apply {
                    text = "Take action"
                    setTextColor(ContextCompat.getColor(this@NairaDollarStashFragment.requireContext(), R.color.colorTextDark))
                    iconTint = ContextCompat.getColorStateList(this@NairaDollarStashFragment.requireContext(), R.color.colorTextDark)
                }

                binding.infoMessage.apply {
                    setTextColor(ContextCompat.getColor(this@NairaDollarStashFragment.requireContext(), R.color.colorTextDark))
                }

                setOnClickListener {
                    // A non-null status implies the intent is non-null, which the non-null
                    // assertion in openFailedWithdrawalDialog relies on.
                    openFailedWithdrawalDialog(stashId, withdrawalIntent, withdrawalIntentThreshold)
                }
            } else if (withdrawalStatus == "initiated") {
                // Initiated and processing share the blue card with white text. They differ only
                // in message and click action: initiated opens the request screen, while
                // processing just explains the delay.
                setCardBackgroundColor(ContextCompat.getColor(this@NairaDollarStashFragment.requireContext(), R.color.colorTextBlue))
                binding.infoIcon.apply {
                    setImageResource(R.drawable.ic_clock)
                }
                binding.infoMessage.apply {
                    text = "Your withdrawal request is in review."
                    setTextColor(ContextCompat.getColor(this@NairaDollarStashFragment.requireContext(), R.color.colorTextWhite))
                }
                binding.infoButton.apply {
                    text = "View Request"
                    setTextColor(ContextCompat.getColor(this@NairaDollarStashFragment.requireContext(), R.color.colorTextWhite))
                    iconTint = ContextCompat.getColorStateList(this@NairaDollarStashFragment.requireContext(), R.color.colorTextWhite)
                }

                binding.infoMessage.apply {
                    setTextColor(ContextCompat.getColor(this@NairaDollarStashFragment.requireContext(), R.color.colorTextWhite))
                }

                setOnClickListener {
                    navigateToWithdrawalRequest(withdrawalIntent, stashId, withdrawalIntentThreshold)
                }
            } else if (withdrawalStatus == "processing") {
                setCardBackgroundColor(ContextCompat.getColor(this@NairaDollarStashFragment.requireContext(), R.color.colorTextBlue))
                binding.infoIcon.apply {
                    setImageResource(R.drawable.ic_clock)
                }
                binding.infoMessage.apply {
                    text = "Your withdrawal is being processed."
                    setTextColor(ContextCompat.getColor(this@NairaDollarStashFragment.requireContext(), R.color.colorTextWhite))
                }
                binding.infoButton.apply {
                    text = "View Request"
                    setTextColor(ContextCompat.getColor(this@NairaDollarStashFragment.requireContext(), R.color.colorTextWhite))
                    iconTint = ContextCompat.getColorStateList(this@NairaDollarStashFragment.requireContext(), R.color.colorTextWhite)
                }

                binding.infoMessage.apply {
                    setTextColor(ContextCompat.getColor(this@NairaDollarStashFragment.requireContext(), R.color.colorTextWhite))
                }

                setOnClickListener {
                    showProcessingInfoDialog(it)
                }
            }

            // Any other status, such as "completed", or a null intent with an unflagged account,
            // hides the card. Example: flagged false with status "completed" gives GONE.
            visibility = if (isAccountFlagged ||
                withdrawalStatus == "initiated" ||
                withdrawalStatus == "processing" ||
                withdrawalStatus == "failed") View.VISIBLE else View.GONE
        }
    }

    private fun navigateToWithdrawalRequest(intent: WithdrawalIntent?, stashId: String, withdrawalIntentThreshold: String) {
        // Reached only from the initiated branch, where the status came from this intent, so the
        // assertion holds there.
        val action = PendingWithdrawalIntentDirections.actionToPendingWithdrawalIntent(intent!!, stashId, withdrawalIntentThreshold)
        findNavController().navigateTo(action)
    }

    private fun showProcessingInfoDialog(view: View) {
        // Informational only: the single "Got it" button dismisses the dialog and dismissal does
        // nothing.
        InfoDialogFragment.show(
            childFragmentManager,
            R.drawable.ic_clock_2,
            "We're still working on it",
            "It appears this is taking longer than expected. Please give it some more time, you’ll be credited shortly.",
            primaryCtaLabel = "Got it",
            onDismiss = { doNothing() })
    }

    private fun doNothing() {}

    private fun showFlaggedAccountDialog(nairaDollarStashFragment: NairaDollarStashFragment, v: View) {
        // Uses the passed fragment's child manager. The primary button leads to
        // openFlaggedUserForm.
        InfoDialogFragment.show(
            nairaDollarStashFragment.childFragmentManager,
            R.drawable.ic_flag,
            "Flagged account",
            "Please fill this form with the required information to review your flagged account.",
            "Fill this form",
            primaryListener = { openFlaggedUserForm(nairaDollarStashFragment) })
    }

    private fun openFlaggedUserForm(nairaDollarStashFragment: NairaDollarStashFragment) {
        // Returns silently if the fragment is no longer attached to a context.
        val context = nairaDollarStashFragment.context ?: return
        // The form URL comes from the remote config key "flagged_user_form", not from a constant.
        val remoteUrl = FirebaseRemoteConfig.getInstance().getString("flagged_user_form")
        openUrl(context, remoteUrl)
    }

    private fun openFailedWithdrawalDialog(stashId: String, withdrawalIntent: WithdrawalIntent?, withdrawalIntentThreshold: String) {
        FailedWithdrawalDialogFragment
            .show(childFragmentManager, stashId, withdrawalIntent!!, withdrawalIntentThreshold)
    }

    /**
     * Renders the recent-transactions preview and hides the loading layout. An empty list shows
     * the empty state, hides the list and removes the forward arrow. A non-empty list shows the
     * rows and the arrow. For the naira section it also reports an analytics property.
     */
    private fun submitTransactions(transactions: List<Transaction>) {
        if (transactions.isEmpty()) {
            binding.emptyTransaction.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            binding.fundPlansText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
        } else {
            // Only the first three items are previewed. Example: 5 transactions give 3 rows, and
            // the full list is opened from fundPlansText.
            transactionsAdapter.submitList(transactions.take(3).map {
                TransactionListItem.Item(it)
            })
            binding.emptyTransaction.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            binding.fundPlansText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_arrow_forward_dark_blue),
                null
            )
        }
        // Clickability matches the arrow: the list screen can be opened only when there is
        // something to list.
        binding.fundPlansText.isClickable = transactions.isNotEmpty()

        binding.loadingLayout.visibility = View.GONE

        // Only the naira section sets the property. It is true when at least one transaction has
        // wallets as both sender and receiver plans.
        if (!isDollarSection) {
            analyticsTracker.setHasDoneP2pProperty(
                transactions.find {
                    it.senderPlanIsWallet && it.recieverPlanIsWallet
                } != null
            )
        }
    }

    override fun onTransactionClicked(txn: Transaction) {
        // The detail activity receives the transaction id and its stash id as extras under the
        // keys "txnID" and "stashId".
        val intent = Intent(context, StashTransactionActivity::class.java)
        intent.putExtra("txnID", txn.id)
        intent.putExtra("stashId", txn.stashId)
        startActivity(intent)
    }

    override fun onDestroyView() {
        // Cleared before super so that any later view access fails fast instead of holding the
        // destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The flag lives in the companion, so it is shared by every instance. The first instance
        // to resume does the refresh and clears it, so one pending request triggers exactly one
        // refresh.
        if (needsRefresh) {
            stashViewModel.refresh()
            walletTransactionViewModel.refreshTransactions()
            accountViewModel.refreshLiveData()

            needsRefresh = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = DashboardBinding.bind(view)

        // Chosen before the observers below, because the stash observer reads
        // walletTransaction.value.
        walletTransaction = if (isDollarSection)
            walletTransactionViewModel.getDollarTransactions()
        else
            walletTransactionViewModel.getNairaTransactions()

        stashViewModel.refreshedStash.observe(viewLifecycleOwner) {
            // The spinner stays on while either the stash or the transactions are loading. The
            // transaction observer applies the mirror-image check.
            binding.swipeRefresh.isRefreshing = it is LoadingState || walletTransaction.value is LoadingState

            when (it) {
                is LoadingState, is DataResource -> {
                    // LoadingState can carry data, so balances are drawn from that data while a
                    // refresh runs. The wallet is matched by currency code, "USD" or "NGN". If
                    // none matches, nothing is updated.
                    it.data?.let { wallets ->
                        wallets.find {
                            it.currency == if (isDollarSection) "USD" else "NGN"
                        }?.let { primaryWallet ->
                            binding.balanceNaira.text = AppHelper.formatWholeNumber(primaryWallet.availableBalance)
                            binding.balanceKobo.text = AppHelper.formatKoboDecimal(primaryWallet.availableBalance)
                            // The card is drawn here only if the account lookup already has data.
                            // Otherwise the account observer below draws it when that data
                            // arrives. Both paths pass only the first withdrawal intent.
                            accountViewModel.accountLookup.value?.data?.let { user ->
                                showWithdrawalStatusCard(
                                    user.isAccountDisabled,
                                    primaryWallet.id,
                                    primaryWallet.intentThreshold,
                                    primaryWallet.withdrawalIntents?.firstOrNull()
                                )
                            }
                        }
                    }
                }

                is ErrorState -> {
                    (activity as? HomeActivity)?.showSnackbarMessage(it.message.orEmpty())
                }

                is DialogState -> showErrorDialog(childFragmentManager)
            }
        }

        accountViewModel.accountLookup.observe(viewLifecycleOwner) {
            // Mirrors the stash observer: it returns early if the stash has no data yet or no
            // wallet matches the section currency.
            it.data?.let { user ->
                val wallets = stashViewModel.refreshedStash.value?.data
                    ?: return@observe
                val primaryWallet = wallets.find {
                    it.currency == if (isDollarSection) "USD" else "NGN"
                } ?: return@observe

                showWithdrawalStatusCard(
                    user.isAccountDisabled,
                    primaryWallet.id,
                    primaryWallet.intentThreshold,
                    primaryWallet.withdrawalIntents?.firstOrNull()
                )
            }
        }

        // Each emission rewrites the labels and replaces the card click listeners, so a click
        // always acts on the latest summary. Without a plan, a click shows NoPlanDialog with index
        // 0 for savings, 1 for naira investments or 2 for dollar investments. With a plan, a click
        // opens the top-up flow with the stash as the payment method.
        balanceSummaryViewModel.balanceSummaryResults.observe(viewLifecycleOwner) {
            it.data?.let { result ->
                binding.savingsText.text =
                    if (result.savings.hasAnyActivePlan()) "My Savings" else "Savings"
                binding.savingsCard.setOnClickListener {
                    if (!result.savings.hasAnyActivePlan()) {
                        NoPlanDialog.show(
                            childFragmentManager, 0, result.isEmpty
                        )
                    } else {
                        findNavController().navigateToWithArgs(
                            R.id.action_account_to_nav_graph_top_up_savings,
                            bundleOf(
                                "paymentMethod" to StashPayment(customDataSource.getStashId())
                            )
                        )
                    }
                }

                binding.nairaInvestmentTxt.text =
                    if (result.investments.nairaFunds.isPlanExist) "My Naira Investments" else "Naira Investments"
                binding.nairaInvestmentCard.setOnClickListener {
                    if (!result.investments.nairaFunds.isPlanExist) {
                        NoPlanDialog.show(
                            childFragmentManager, 1, result.isEmpty
                        )
                    } else {
                        findNavController().navigateToWithArgs(
                            R.id.action_account_to_nav_graph_top_up_investment,
                            bundleOf(
                                "paymentMethod" to StashPayment(customDataSource.getStashId())
                            )
                        )
                    }
                }

                binding.dollarInvestmentTxt.text =
                    if (result.investments.dollarFunds.isPlanExist || result.investments.usdIndex.isPlanExist) "My Dollar Investments" else "Dollar Investments"
                binding.dollarInvestmentCard.setOnClickListener {
                    if (!result.investments.dollarFunds.isPlanExist && !result.investments.usdIndex.isPlanExist) {
                        NoPlanDialog.show(
                            childFragmentManager, 2, result.isEmpty
                        )
                    } else {
                        findNavController().navigateToWithArgs(
                            R.id.action_account_to_nav_graph_top_up_investment,
                            bundleOf(
                                "planType" to app.util.InvestmentProduct.DOLLAR_MF,
                                "paymentMethod" to StashPayment(customDataSource.getStashId())
                            )
                        )
                    }
                }

                // The card is hidden only when all five conditions hold: halal user, remote flag
                // "has_halal_dollar_mf" false, no dollar fund plan, flag one unset, and no USD
                // index plan. Example: a halal user who has a dollar fund plan still sees the
                // card.
                binding.dollarInvestmentCard.visibility =
                    if (customDataSource.isHalalUser()
                        && !FirebaseRemoteConfig.getInstance().getBoolean("has_halal_dollar_mf")
                        && !result.investments.dollarFunds.isPlanExist
                        && !FeatureFlags.isFlagOneSet()
                        && !result.investments.usdIndex.isPlanExist
                    ) View.GONE else View.VISIBLE
            }
        }

        binding.swipeRefresh.setColorSchemeResources(
            R.color.refresh_progress_1, R.color.refresh_progress_2, R.color.refresh_progress_3
        )

        // Runs the same three refreshes as onResume. The balance summary is not refreshed here.
        binding.swipeRefresh.setOnRefreshListener {
            stashViewModel.refresh()
            walletTransactionViewModel.refreshTransactions()
            accountViewModel.refreshLiveData()
        }

        balanceSummaryViewModel.balanceSummary.observe(viewLifecycleOwner) {
            // True means the balance is hidden: the amounts are hidden, the hide image is shown
            // and the toggle is checked. A null value leaves the views as they are.
            if (it != null) {
                binding.balanceGroup.visibility = if (it) View.GONE else View.VISIBLE
                binding.hideImg.visibility = if (it) View.VISIBLE else View.GONE
                binding.balanceVisibility.isChecked = it
            }
        }

        binding.balanceTxt.setOnClickListener {
            // Flips visibility: a current value of null or false sends true (hide), and true sends
            // false (show).
            balanceSummaryViewModel.updateBalanceVisibility(
                (balanceSummaryViewModel.balanceSummary.value == null) || balanceSummaryViewModel.balanceSummary.value == false
            )
        }

        binding.balanceVisibility.setOnClickListener {
            // The toggle, the hide image and the balance group all delegate to balanceTxt, so the
            // flip logic lives in one listener.
            binding.balanceTxt.performClick()
        }

        binding.hideImg.setOnClickListener {
            binding.balanceTxt.performClick()
        }

        binding.balanceGroup.setAllOnClickListener { binding.balanceTxt.performClick() }

        // Registering this fragment as the listener routes row taps to onTransactionClicked.
        transactionsAdapter = TransactionsAdapter(customDataSource.email, isDollarSection)
        binding.recyclerView.adapter = transactionsAdapter
        transactionsAdapter.setListener(this)

        binding.currencySign.text = requireContext().getString(if (isDollarSection) R.string.dollar_sign else R.string.naira_sign)

        walletTransaction.observe(viewLifecycleOwner) { dataResource ->
            binding.swipeRefresh.isRefreshing = dataResource is LoadingState
                    || stashViewModel.refreshedStash.value is LoadingState

            // During loading, cached data is shown only if it is non-empty, so an empty cache
            // never flashes the empty state. Data results are always submitted, even when empty,
            // and the loading layout is hidden even when data is null.
            when (dataResource) {
                is LoadingState -> {
                    dataResource.data?.let {
                        if (it.isNotEmpty()) {
                            submitTransactions(it)
                        }
                    }
                }

                is DataResource -> {
                    dataResource.data?.let {
                        submitTransactions(it)
                    }

                    binding.loadingLayout.visibility = View.GONE
                }

                is ErrorState -> {
                    binding.loadingLayout.visibility = View.GONE

                    (activity as? HomeActivity)?.showSnackbarMessage(dataResource.message.orEmpty())
                }

                is DialogState -> {
                    binding.loadingLayout.visibility = View.GONE

                    // Shows the network-error sheet imported under the alias showErrorDialog.
                    showErrorDialog(childFragmentManager)
                }
            }
        }

        binding.fundPlansText.setOnClickListener {
            // The full list is opened for the same currency as this section. The click works only
            // while fundPlansText is clickable, which submitTransactions sets.
            val intent = Intent(context, StashTransactionsListActivity::class.java)
            intent.putExtra("isDollar", isDollarSection)
            startActivity(intent)
        }
    }

    companion object {
        private const val ARG_SECTION_NUMBER = "section_number"

        /**
         * Process-wide state: it outlives fragment recreation, but not the process itself.
         */
        private var needsRefresh = false

        /**
         * The section number goes into the arguments so it is restored when the fragment is
         * recreated. Only 1 selects dollar, and any other value selects naira.
         */
        fun newInstance(sectionNumber: Int): NairaDollarStashFragment {
            val fragment = NairaDollarStashFragment()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, sectionNumber)
            fragment.arguments = args
            return fragment
        }

        /**
         * Sets the flag read in onResume. With true, the next resume of any instance runs the
         * refresh once.
         */
        fun setRefreshPending(pending: Boolean) {
            needsRefresh = pending
        }
    }
}
