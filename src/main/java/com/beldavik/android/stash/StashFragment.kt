/*
 * Shows the user's stash as two pager tabs, "Stash" at position 0 and "Dollar" at position 1, with
 * a toolbar menu for downloading a statement and starting a withdrawal. An observer on the
 * refreshed stash copies the first NGN and USD wallet ids into two activity-scoped view models,
 * and the menu handlers later read those ids and wallets back. The withdraw item runs an ordered
 * series of account, wallet and withdrawal-intent checks before it allows navigation to the bank
 * transfer flow. A process-wide flag in the companion object lets other screens ask for the
 * balances to be fetched again on the next resume.
 */
package com.beldavik.android.stash

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.text.buildSpannedString
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.data.models.User
import com.beldavik.android.savings.statement.AccountStatementActivity
import com.beldavik.android.stash.transactions.WalletTransactionViewModel
import com.beldavik.android.stash.transfer.FailedWithdrawalDialogFragment
import com.beldavik.android.user.other.InfoDialogFragment
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.binding.StashTabsBinding
import resource.Resource
import app.util.appendBulleted as customBullet
import app.util.dpToPx
import app.util.navigateSafely as navigateToAction
import app.util.navigateTo as navigateToDirections
import app.util.openUrl
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import java.util.UUID

class StashFragment : Hilt_StashFragment(R.layout.fragment_stash) {

    private var _binding: StashTabsBinding? = null
    /**
     * The three view models are scoped to the host activity, so other fragments in the same
     * activity share these instances and their wallet ids.
     */
    private val stashViewModel: StashViewModel by activityViewModels()
    private val walletTransactionViewModel: WalletTransactionViewModel by activityViewModels()
    private val accountViewModel: AccountViewModel by activityViewModels()

    /**
     * Valid only between onViewCreated and onDestroyView; any access outside that window throws
     * because the backing field is null.
     */
    private val binding get() = _binding!!

    /**
     * Position 1 is the tab that configureTab labels "Dollar", so this drives both the currency
     * choice and the plan id choice in the menu handlers.
     */
    val isDollarTabSelected: Boolean get() = binding.tabLayout.selectedTabPosition == 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = StashTabsBinding.bind(view)

        setupMenuProvider()

        // The handler does nothing; the observation only ties the lookup to this view's lifecycle,
        // while the withdraw branch reads its current value directly.
        accountViewModel.accountLookup.observe(viewLifecycleOwner, ::onAccountUpdated)
        stashViewModel.refreshedStash.observe(viewLifecycleOwner) { resource ->
            val wallets = resource.data ?: return@observe

            // A null data payload leaves the ids untouched, and when several wallets share a
            // currency only the first one is used; a missing currency keeps whatever id was set
            // before.
            val ngnWallet = wallets.firstOrNull { it.currency == "NGN" }
            if (ngnWallet != null) {
                // Each id is compared before it is written because assigning a LiveData value
                // notifies observers even when the value is unchanged.
                if (stashViewModel.primaryId.value != ngnWallet.id) {
                    stashViewModel.primaryId.value = ngnWallet.id
                }

                if (walletTransactionViewModel.nairaWalletId.value != ngnWallet.id) {
                    walletTransactionViewModel.nairaWalletId.value = ngnWallet.id
                }
            }

            val usdWallet = wallets.firstOrNull { it.currency == "USD" }
            if (usdWallet != null) {
                if (stashViewModel.secondaryId.value != usdWallet.id) {
                    stashViewModel.secondaryId.value = usdWallet.id
                }

                if (walletTransactionViewModel.dollarWalletId.value != usdWallet.id) {
                    walletTransactionViewModel.dollarWalletId.value = usdWallet.id
                }
            }
        }

        // Init view pager
        val pager = binding.viewPager
        // The adapter uses the child fragment manager and the fragment's own lifecycle, so the
        // pages belong to this fragment rather than to the activity.
        pager.adapter = StashPagerAdapter(childFragmentManager, lifecycle)
        TabLayoutMediator(binding.tabLayout, pager) { tab, position ->
            configureTab(tab, position)
        }.attach()
        // The withdraw item's visibility depends on the selected tab, so the menu is rebuilt on
        // every tab change.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Invalidating the toolbar menu calls onCreateMenu again, which recomputes the
            // withdraw item's visibility for the newly selected tab.
            override fun onTabSelected(tab: TabLayout.Tab) = binding.toolbar.invalidateMenu()
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The optional "pos" argument picks the starting tab, defaulting to 0; passing false jumps
        // there without a scroll animation, and because this runs after attach the tab strip
        // follows.
        pager.setCurrentItem(arguments?.getInt("pos") ?: 0, false)
    }

    /**
     * Registering with viewLifecycleOwner at RESUMED means the menu exists only while the view is
     * resumed and is removed automatically when it drops below that state.
     */
    private fun setupMenuProvider() = binding.toolbar.addMenuProvider(object : MenuProvider {

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.stash_menu, menu)

            // Items are addressed by position, so the statement item must be first and the
            // withdraw item second in stash_menu; the statement item appears only when the remote
            // config flag is true.
            menu.getItem(0).isVisible = FirebaseRemoteConfig.getInstance().getBoolean("enable_stash_statement")
            menu.getItem(1).isVisible = !isDollarTabSelected
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            when (menuItem.itemId) {
                R.id.download_statement -> {
                    // The same session id goes to the tracking call and into the intent extras, so
                    // both can be matched to one statement request.
                    val sessionID = UUID.randomUUID().toString()
                    eventTracker.trackStatementRequestInitiated(sessionID, "stash")
                    Intent(requireContext(), AccountStatementActivity::class.java).apply {
                        putExtra(
                            "planID", stashViewModel.run {
                                // The id must already have been set by the refreshedStash
                                // observer, otherwise the null assertion throws; hyphens are
                                // removed, so "a1-b2" is sent as "a1b2".
                                if (isDollarTabSelected) secondaryId else primaryId
                            }.value!!.replace("-", "")
                        )
                        putExtra("planName", if (isDollarTabSelected) "Dollar Stash" else "Stash")
                        putExtra("sessionID", sessionID)
                        putExtra("entryPoint", "stash")
                        startActivity(this)
                    }
                }

                R.id.withdraw -> {
                    // If there is no stash data, no wallet for the selected tab's currency, or no
                    // user yet, the click is consumed with no visible response.
                    val wallets = stashViewModel.refreshedStash.value?.data ?: return true
                    val wallet = wallets.firstOrNull {
                        it.currency == if (isDollarTabSelected) "USD" else "NGN"
                    } ?: return true
                    val user = accountViewModel.accountLookup.value?.data ?: return true
                    // Only the first withdrawal intent is inspected; a null or empty list falls
                    // through every status branch to the balance check.
                    val withdrawalIntent = wallet.withdrawalIntents?.firstOrNull()
                    // The branches are checked in order and the first match wins, so a disabled
                    // account with a failed intent still sees only the flagged-account dialog.
                    if (user.isAccountDisabled) {
                        InfoDialogFragment.show(
                            fragmentManager = childFragmentManager,
                            imageResId = R.drawable.ic_flag,
                            title = "Flagged account",
                            subText = "Please fill this form with the required information to review your flagged account.",
                            primaryCtaLabel = "Fill this form",
                            primaryListener = ::openFlaggedUserForm
                        )
                    } else if (user.reviewPeriod > 0) {
                        InfoDialogFragment.show(
                            fragmentManager = childFragmentManager,
                            imageResId = R.drawable.ic_error_icon,
                            title = "Policy Notice",
                            subText = "Withdrawals will be available once the holding period is over.",
                        )
                    } else if (wallet.warningThresholdFlag) {
                        // "No, Fund my plans" only closes the dialog, while "Yes, make withdrawal"
                        // goes straight to the transfer, skipping the intent, balance and Heads Up
                        // checks.
                        InfoDialogFragment.show(
                            fragmentManager = childFragmentManager,
                            imageResId = R.drawable.ic_error_icon,
                            title = "One too many!",
                            subText = "You’ve made more withdrawals than you’ve invested this week. Are you sure you want to make this withdrawal?",
                            primaryCtaLabel = "No, Fund my plans",
                            secondaryCtaLabel = "Yes, make withdrawal",
                            secondaryListener = ::openTransferToBank,
                            primaryListener = ::onPolicyNoticeConfirmed
                        )
                    } else if (withdrawalIntent?.status?.lowercase() == "initiated") {
                        // Statuses are lowercased before comparison, so "INITIATED" and
                        // "Initiated" both open the pending intent screen with the wallet id and
                        // threshold.
                        navigateToDirections(
                            findNavController(),
                            PendingWithdrawalIntentDirections.actionToPendingWithdrawalIntent(
                                withdrawalIntent,
                                wallet.id,
                                wallet.intentThreshold
                            )
                        )
                    } else if (withdrawalIntent?.status?.lowercase() == "failed") {
                        FailedWithdrawalDialogFragment.show(
                            fragmentManager = childFragmentManager,
                            planId = wallet.id,
                            withdrawalIntent = withdrawalIntent,
                            withdrawalIntentThreshold = wallet.intentThreshold
                        )
                    } else if (withdrawalIntent?.status?.lowercase() == "processing") {
                        InfoDialogFragment.show(
                            fragmentManager = childFragmentManager,
                            imageResId = R.drawable.ic_clock_2,
                            title = "We're still working on it",
                            subText = "It appears this is taking longer than expected. Please give it some more time, you’ll be credited shortly.",
                            secondaryCtaLabel = "Got it",
                            secondaryListener = ::onProcessingNoticeConfirmed
                        )
                    } else {
                        // The comparison is strict: a balance of 19,999.5 opens the insufficient
                        // funds dialog, while exactly 20,000 goes on to the Heads Up notice.
                        if (wallet.availableBalance.toDouble() < 20_000.0) {
                            AlertDialogBuilder(requireContext())
                                .setTitle("Insufficient funds")
                                .setMessage("You need more than ₦200 to withdraw from your Stash.")
                                .setPositiveButton("Got it", ::dismissInsufficientFundsDialog)
                                .show()
                        } else {

                            val messageText = buildSpannedString {
                                append("We have improved our fraud detection and AML processes to enhance the security of your funds:\n\n")

                                customBullet(
                                    "•",
                                    dpToPx(requireContext(), 16f)
                                ) {
                                    // The plural suffix uses the integer part of the threshold, so
                                    // 1 gives "1 hour." and 24 gives "24 hours.".
                                    append(
                                        "Withdrawals will now be processed after " +
                                                "${wallet.intentThreshold} hour${
                                                    if (wallet.intentThreshold.toInt() > 1) "s" else ""
                                                }."
                                    )
                                }

                                append("\n\n")

                                customBullet(
                                    "•",
                                    dpToPx(requireContext(), 16f)
                                ) {
                                    append("You can only initiate one withdrawal at a time.")
                                }
                            }

                            // Only the "Continue" button leads on to the transfer, through
                            // openTransferFromHeadsUp.
                            InfoDialogFragment.show(
                                fragmentManager = childFragmentManager,
                                imageResId = R.drawable.ic_info_icon,
                                title = "Heads Up!",
                                subText = messageText,
                                primaryCtaLabel = "Continue",
                                alignSubTextToStart = true,
                                primaryListener = ::openTransferFromHeadsUp
                            )
                        }
                    }
                }

                else -> return false
            }
            // Both handled items report the click as consumed; any other item id returns false
            // above so other handlers can process it.
            return true
        }
    }, viewLifecycleOwner, Lifecycle.State.RESUMED)

    override fun onDestroyView() {
        // The binding is released before super so no view references outlive the destroyed view
        // hierarchy.
        _binding = null
        super.onDestroyView()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Position 0 is "Stash" and every other position is labeled "Dollar".
        tab.text = if (position == 0) "Stash" else "Dollar"
    }

    private fun onAccountUpdated(response: Resource<User>?) {
        // Nothing to update here
    }

    private fun openFlaggedUserForm() {
        // When the fragment is detached the click does nothing; otherwise the form address comes
        // from the "flagged_user_form" remote config key.
        val ctx = context ?: return
        openUrl(ctx, FirebaseRemoteConfig.getInstance().getString("flagged_user_form"))
    }

    private fun onPolicyNoticeConfirmed() {
        // no-op
    }

    private fun onProcessingNoticeConfirmed() {
        // no-op
    }

    /**
     * The parameters match DialogInterface.OnClickListener so this can be passed as a method
     * reference to setPositiveButton.
     */
    private fun dismissInsufficientFundsDialog(
        dialog: DialogInterface,
        which: Int
    ) {
        // no-op; the dialog closes itself
    }

    private fun openTransferToBank() {
        // Both this and openTransferFromHeadsUp use the same navigation action; they differ only
        // in which dialog button calls them.
        navigateToAction(findNavController(), R.id.action_account_to_nav_graph_transfer_to_bank)
    }

    private fun openTransferFromHeadsUp() {
        navigateToAction(findNavController(), R.id.action_account_to_nav_graph_transfer_to_bank)
    }

    override fun onResume() {
        super.onResume()
        // Money moved out of the stash on another screen: the balances are fetched again.
        if (refreshRequired) {
            // The flag is cleared before refreshing, so one request causes exactly one fetch even
            // when the screen resumes several times.
            refreshRequired = false
            stashViewModel.refresh()
        }
    }

    companion object {
        /**
         * Held in the companion object, this flag is shared by every instance in the process and
         * does not survive process death.
         */
        private var refreshRequired = false

        /** Asks the stash screen to fetch its balances again the next time it shows. */
        @JvmStatic
        fun setRefreshRequired(required: Boolean) {
            refreshRequired = required
        }
    }
}
