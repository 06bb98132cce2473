/*
 * Shows one tab of a paged notification list and handles taps on notification actions. newInstance
 * stores a position in the arguments, and that position picks both the empty-state text and which
 * paging stream to show. onViewCreated binds the views and builds the adapter with this fragment
 * as its callbacks. It then collects the chosen stream from a view model shared with the parent
 * fragment and observes the adapter's load states to switch between loading, empty, refresh and
 * error UI. The callbacks read the latest account and balance-summary values that onViewCreated
 * keeps observed.
 */
package com.beldavik.android.notification

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import app.binding.NotificationListBinding
import app.format.formatAmount
import app.notification.inject.NotificationAdapter
import app.notification.inject.NotificationsCallbacks
import app.util.DeepLinkHandler
import app.util.InvestmentProduct
import app.util.SavingsPlanType
import app.util.getTrimmedText
import app.util.navigateSafely as navigateTo
import app.util.showErrorSnackbarForFragment
import app.util.showNoInternetSheet as showNetworkErrorDialog
import com.beldavik.android.R
import com.beldavik.android.data.models.BalanceSummary
import com.beldavik.android.data.models.User
import com.beldavik.android.duo.notifications.DuoNotificationsActivity
import com.beldavik.android.mutualfunds.regularportfolio.onboarding.PlanTypeOnBoardingDialogFragment
import com.beldavik.android.user.bvn.BvnActivity
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.beldavik.android.user.viewmodels.BalanceSummaryViewModel
import java.io.IOException
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import resource.Resource

class NotificationTypeFragment : Hilt_NotificationTypeFragment(R.layout.fragment_notification_type), NotificationsCallbacks {

    private val accountViewModel: AccountViewModel by viewModels()
    private val balanceSummaryViewModel: BalanceSummaryViewModel by viewModels()
    /**
     * Scoped to the parent fragment so every tab shares one instance and its flows;
     * requireParentFragment throws IllegalStateException if this fragment is not hosted inside
     * another fragment.
     */
    private val notificationsViewModel: NotificationsViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Missing arguments or a missing key give 0, which falls into the else branches below: the
     * "all" stream and the account-activity empty text.
     */
    val pos by lazy { arguments?.getInt(ARG_POS) ?: 0 }

    @Inject
    lateinit var dynamicLinkHandler: DeepLinkHandler

    private lateinit var notificationsAdapter: NotificationAdapter
    
    private var _binding: NotificationListBinding? = null
    /**
     * Throws NullPointerException if used before onViewCreated or after onDestroyView, so only
     * touch it while the view exists.
     */
    private val binding get() = _binding!!

    companion object {
        private const val ARG_POS = "pos"

        fun newInstance(pos: Int) = NotificationTypeFragment().apply {
            arguments = bundleOf(ARG_POS to pos)
        }
    }

    override fun onDestroyView() {
        // Dropped before super so the fragment, which outlives its view, keeps no reference to
        // destroyed views.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = NotificationListBinding.bind(view)

        // Observing keeps these LiveData values current; onGiftClick and onDismiss read .value
        // directly and do nothing while it is still null.
        accountViewModel.userAccounts.observe(viewLifecycleOwner, ::onUserChanged)

        balanceSummaryViewModel.balanceSummaryResults.observe(viewLifecycleOwner,::onBalanceSummaryChanged)

        // Only position 2 gets the update wording; 0, 1 and any other value share the
        // account-activity wording.
        binding.emptyDesc.setText(
            when(pos) {
                2 -> "Your update notifications will appear here"
                else -> "Notifications from your account activities will appear here"
            }
        )

        // Passing this routes item actions from the adapter back to the callback overrides below.
        notificationsAdapter = NotificationAdapter(dynamicLinkHandler, this)

        val recyclerView = binding.notificationRecycler
        recyclerView.adapter = notificationsAdapter

        binding.refreshLayout.run {
            setColorSchemeResources(
                R.color.refresh_progress_1,
                R.color.refresh_progress_2,
                R.color.refresh_progress_3
            )
            setOnRefreshListener {
                // The spinner started here is turned off by the load-state observer once the
                // refresh leaves Loading.
                notificationsAdapter.refresh()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED, so until the view is
            // destroyed; collectLatest cancels a pending submitData when a newer PagingData
            // arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Position 1 shows activity items, 2 shows update items, anything else shows all
                // items.
                when (pos) {
                    1 -> notificationsViewModel.activityItems.collectLatest {
                        notificationsAdapter.submitData(it)
                    }
                    2 -> notificationsViewModel.updateItems.collectLatest {
                        notificationsAdapter.submitData(it)
                    }
                    else -> notificationsViewModel.allItems.collectLatest {
                        notificationsAdapter.submitData(it)
                    }
                }
            }
        }

        notificationsAdapter.loadStateFlow.asLiveData().observe(viewLifecycleOwner) {
            // Read on every load-state emission. Example: a first refresh with nothing loaded
            // gives isEmpty true, so the full loading layout and spinner show and the empty state
            // hides; if the refresh then finishes with zero items, loading hides and the empty
            // state appears.
            val isEmpty = notificationsAdapter.itemCount == 0
            binding.notificationRecycler.isGone = isEmpty
            when(it.refresh) {
                is LoadState.Loading -> {
                    // When items are already listed, only the pull-to-refresh spinner shows, not
                    // the full loading layout.
                    binding.loadingLayout.isVisible = isEmpty
                    binding.refreshLayout.isRefreshing = true
                    binding.emptyState.isGone = true
                }
                else -> {
                    binding.loadingLayout.isGone = true
                    binding.refreshLayout.isRefreshing = false
                    binding.emptyState.isVisible = isEmpty
                }
            }

            (it.prepend as? LoadState.Error
                ?: it.append as? LoadState.Error
                ?: it.refresh as? LoadState.Error)?.let { loadErr ->
                loadErr.error?.let { err ->
                    if ( err is IOException) {
                        // The error comes from the first failing state checked in the order
                        // prepend, append, refresh; an IOException opens the network sheet, and
                        // other errors show a snackbar only when they carry a message.
                        showNetworkErrorDialog(childFragmentManager)
                    }
                    else {
                        err.message?.let {
                            showErrorSnackbarForFragment(this, it)
                        }
                    }
                }
            }

        }
    }

    // region onBalanceSummaryChanged
    private fun onBalanceSummaryChanged(resource: Resource<*>) {
    }
    // endregion

    // region onUserChanged
    private fun onUserChanged(user: User?) {

    }
    // endregion

    // region Callback actions
    override fun onNotificationAction(type: String?, planId: String, planType: SavingsPlanType) {
        eventTracker.logNotificationTopUpClicked()
        // The type string is formatted as an amount; a null type puts a null amount into the
        // bundle.
        val amount  = type?.formatAmount()?.getTrimmedText()

        findNavController().navigateTo(
            R.id.action_notificationFragment_to_nav_graph_top_up_savings,
            bundleOf(
                "planID" to planId,
                "planType" to planType,
                "amount" to amount
            )
        )
    }

    override fun onGiftClick() {
        // Nothing happens until the account LiveData holds a value.
        accountViewModel.userAccounts.value?.let { user ->
            if (!user.hasAvailableBirthdayFeeWaiver) {
                // Without an available birthday fee waiver, the user only sees this toast and no
                // navigation happens.
                Toast.makeText(
                    requireContext(),
                    "This gift can be used only once and within its validity period",
                    Toast.LENGTH_LONG
                ).show()
                return@let
            }

            // A null at any step of the chain, including no balance-summary value yet, counts as
            // having no plan.
            val hasMutualFundPlan =
                (balanceSummaryViewModel.balanceSummaryResults.value?.data as BalanceSummary?)?.investments?.nairaFunds?.isPlanExist ?: false

            // With an existing naira fund plan the user goes straight to top-up; otherwise the
            // onboarding dialog opens with the product name and "notification" as its source.
            if (hasMutualFundPlan) {
                findNavController().navigateTo(
                    R.id.action_notificationFragment_to_nav_graph_top_up_investment,
                    bundleOf(
                        "planType" to InvestmentProduct.NAIRA_MF
                    )
                )
            } else PlanTypeOnBoardingDialogFragment.Launcher.show(
                childFragmentManager,
                InvestmentProduct.NAIRA_MF.toString(),
                "notification"
            )
        }
    }

    override fun onDismiss() {
        // No account value does nothing; a user with BVN set gets a snackbar, otherwise the BVN
        // screen opens tagged with the notification-tray entry point.
        accountViewModel.userAccounts.value?.let { user ->
            if (user.isBvnSet) {
                showErrorSnackbarForFragment(this, "You already have BVN set")
            } else {
                Intent(requireContext(), BvnActivity::class.java).apply {
                    putExtra("entryPoint", "notification_tray")
                }.also { startActivity(it) }
            }
        }
    }

    override fun onLoaded() {
        // A fresh ID is made on each call, and the same ID goes to both the logged event and the
        // launched activity, so the two can be matched.
        val sessionID = UUID.randomUUID().toString()
        eventTracker.logDuoNotificationsOpened(sessionID, "in_app_notification")
        startActivity(
            Intent(requireContext(), DuoNotificationsActivity::class.java)
                .putExtra("pos", 2)
                .putExtra("sessionID", sessionID)
                .putExtra("notification", true)
                .putExtra("entryPoint", "duo_list_screen")
        )
    }

    // endregion

}
