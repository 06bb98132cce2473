/*
 * Shows one duo savings pod: its name, balance, the two members' contributions, interest, creation
 * date and settings entry points. The plan comes from an activity-scoped PodDetailsViewModel
 * observed as a Resource, and each emission with data is rendered by bindPlan, while its state
 * type drives the refresh spinner, error snackbar or no-internet sheet. A card is looked up
 * through CardViewModel using a value from the plan, and a card-expiry nudge may appear once both
 * plan and card are known. Overflow menu actions, top-up, preferences and plan-settings taps all
 * leave through navigateTo. A companion flag lets other screens ask for a refresh on the next
 * resume.
 */
package com.beldavik.android.duo.pod

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import app.adapter.PlanSettingsAdapter
import app.binding.FragmentPodDetailsBinding as PlanDetailsBinding
import com.beldavik.android.R
import com.beldavik.android.data.models.Card
import com.beldavik.android.data.models.PlanSettingsItem
import com.beldavik.android.data.models.PodPlan
import com.beldavik.android.duo.details.DuoDetailsFragment
import com.beldavik.android.duo.viewmodels.PodDetailsViewModel
import com.beldavik.android.user.bvn.BvnActivity
import com.beldavik.android.user.other.InfoDialogFragment
import com.beldavik.android.user.transactions.cards.CardExpiryNudgeDialogFragment
import com.beldavik.android.user.transactions.cards.viewmodels.CardViewModel
import com.beldavik.android.user.viewmodels.AccountViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.format.formatMoney
import app.format.formatPercent
import app.format.formatWithCurrency
import app.format.loadImage as loadImageOrPlaceholder
import app.format.removeTrailingZeros
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import app.util.AppHelper
import app.util.SavingsPlanType
import app.util.navigateSafely as navigateTo
import app.util.showNoInternetSheet as showDialog
import app.util.showErrorSnackbar as showError
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.UUID
import kotlin.math.roundToInt

@AndroidEntryPoint
class PodDetailsFragment :
    Hilt_PodDetailsFragment(R.layout.fragment_pod_details),
    PlanSettingsAdapter.PlanSettingsListener {

    /**
     * All three view models are activity-scoped, so they outlive this fragment's view and are
     * shared with the other screens this one navigates to.
     */
    private val podDetailsViewModel: PodDetailsViewModel by activityViewModels()
    private val cardViewModel: CardViewModel by activityViewModels()
    private val accountViewModel: AccountViewModel by activityViewModels()

    private var binding: PlanDetailsBinding? = null
    /**
     * Throws if used before onViewCreated binds the view or after onDestroyView clears it, so only
     * view-lifecycle callbacks should reach it.
     */
    private val requireBinding get() = binding!!

    private lateinit var planSettingsItemAdapter: PlanSettingsAdapter

    /**
     * Kept on the fragment instance rather than the view, so it is not reset in onDestroyView and
     * the nudge shows at most once per instance even across view recreation.
     */
    private var nudgeShown = false

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Consumes the companion flag once: it is cleared before refreshing so a later resume does not
     * refresh again, and the duo details screen is flagged too so it reloads when returned to.
     */
    override fun onResume() {
        super.onResume()
        if (shouldRefreshOnResume) {
            shouldRefreshOnResume = false
            podDetailsViewModel.refresh()
            DuoDetailsFragment.setPendingRefresh(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMenu()
        binding = PlanDetailsBinding.bind(view)

        planSettingsItemAdapter = PlanSettingsAdapter(this)
        requireBinding.planSettingsItemRv.adapter = planSettingsItemAdapter

        // The nudge needs both card and plan; either may arrive first, so this observer and
        // bindPlan each try it with whatever the other side currently holds.
        cardViewModel.card.observe(viewLifecycleOwner) { card ->
            if (card != null) {
                podDetailsViewModel.plan.value?.data?.let { plan ->
                    maybeShowCardExpiryNudge(plan, card)
                }
            }
        }

        // Observed only to keep the account data loaded for the withdraw action
        accountViewModel.accountLookup.observe(viewLifecycleOwner) { }

        // bindPlan runs for any state that carries data, so stale data can be redrawn while the
        // spinner shows or an error is reported.
        podDetailsViewModel.plan.observe(viewLifecycleOwner) { r ->
            @Suppress("UNCHECKED_CAST")
            val resource = r as Resource<PodPlan>
            resource.data?.let(::bindPlan)
            when (resource) {
                is LoadingState -> setLoading(true)
                is DataResource -> setLoading(false)
                is ErrorState -> {
                    setLoading(false)
                    showError(resource.message)
                }
                is DialogState -> {
                    setLoading(false)
                    showDialog(childFragmentManager)
                }
            }
        }

        // Pull-to-refresh only asks the view model to reload; the spinner is then turned off by
        // the plan observer when a non-loading state arrives.
        requireBinding.refreshLayout.apply {
            isSoundEffectsEnabled = true
            setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2, R.color.refresh_progress_3)
            setOnRefreshListener {
                podDetailsViewModel.refresh()
            }
        }
    }

    /**
     * Renders one plan into the view and re-wires click listeners, so it must stay safe to run on
     * every emission, including repeated identical data.
     */
    private fun bindPlan(plan: PodPlan) {
        // Setting the card id only when it differs keeps CardViewModel from reloading the same
        // card on each plan emission.
        if (cardViewModel.cardId.value != plan.subtitle) {
            cardViewModel.setCardId(plan.subtitle)
        }
        cardViewModel.card.value?.let { card ->
            maybeShowCardExpiryNudge(plan, card)
        }

        requireBinding.podName.text = plan.name
        requireBinding.podImage.loadImageOrPlaceholder(plan.preset?.imageUrlLarge, R.drawable.ic_new_duo)
        requireBinding.icPadlock.isVisible = plan.ownerPlan.locked
        requireBinding.maturityDateGroup.isVisible = plan.ownerPlan.locked && plan.ownerPlan.maturityDate != null
        requireBinding.maturityDate.text = AppHelper.formatMediumDate(plan.ownerPlan.maturityDate)
        requireBinding.target.text =
            if (plan.target != null) getString(R.string.formatted_naira, AppHelper.formatKobo(plan.target).removeTrailingZeros())
            else "NOT SET"
        requireBinding.target.setOnClickListener { openPodPreferences(it) }
        // The whole and fractional parts of plan.category are formatted separately into two text
        // views.
        val balanceNaira = plan.category
        requireBinding.balanceNaira.text = AppHelper.formatKoboWhole(balanceNaira)
        requireBinding.balanceKobo.text = AppHelper.formatKoboDecimal(balanceNaira)
        requireBinding.avatar1.loadImageOrPlaceholder(plan.avatars?.user, R.drawable.ic_avatar2)
        requireBinding.avatar2.loadImageOrPlaceholder(plan.avatars?.partner, R.drawable.ic_avatar2)
        requireBinding.name1.text = plan.userFirstName
        requireBinding.name2.text = plan.partnerFirstName
        // Balances are in kobo and are divided by 100 for naira; a missing balance leaves the
        // label blank rather than showing zero.
        requireBinding.amount1.text = plan.duoBalance?.userBalance?.let { "₦ ${(it / 100).formatWithCurrency()}" } ?: ""
        requireBinding.amount2.text = plan.duoBalance?.partnerBalance?.let { "₦ ${(it / 100).formatWithCurrency()}" } ?: ""

        // Shares are computed only when the user's balance is known; a missing partner balance
        // counts as 0. For example, 3000 and 1000 give a total of 4000, so 75% and 25%, and the
        // bar is set to 75.
        plan.duoBalance?.userBalance?.let { personalBalance ->
            val totalBalance = personalBalance + (plan.duoBalance?.partnerBalance ?: 0.0)

            val personalPercentage: Int
            val partnerPercentage: Int
            // Avoids dividing by zero when nobody has contributed yet by showing an even 50/50
            // split.
            if (totalBalance == 0.0) {
                personalPercentage = 50
                partnerPercentage = 50
            } else {
                personalPercentage = (personalBalance * 100 / totalBalance).roundToInt()
                // The partner share is taken as the remainder so the two percentages always add up
                // to 100 despite rounding.
                partnerPercentage = 100 - personalPercentage
            }
            requireBinding.percentage1.text = "$personalPercentage%"
            requireBinding.percentage2.text = "$partnerPercentage%"
            requireBinding.contributionsBar.progress = personalPercentage
        }

        requireBinding.personalContribution.text = buildSpannedString {
            append("You have contributed ")
            bold {
                color(ContextCompat.getColor(requireContext(), R.color.colorTextDark)) {
                    append(plan.duoBalance?.userBalance?.let { "₦ ${(it / 100).formatMoney().removeTrailingZeros()} " } ?: "")
                }
            }
            append("to this pod.")
        }

        requireBinding.topUpButton.setOnClickListener { openTopUp(plan, it) }

        // Visibility of the settings list and whether the automation item is submitted both depend
        // on this flag, which needs an active status name and an activation time.
        val showPlanSettings =
            plan.ownerPlan.status?.name == "Active" && plan.ownerPlan.activatedOn != null
        requireBinding.planSettingsItemRv.isGone = showPlanSettings
        if (!showPlanSettings) planSettingsItemAdapter.submitList(buildList {
            add(
                PlanSettingsItem(
                    R.drawable.ic_automation,
                    "Automation"
                )
            )
        })

        /*new automation feature nudge */
        val hasSeenNewAutomationNudgeKey = "hasSeenNewAutomation_${SavingsPlanType.DUO}"
        if (plan.ownerPlan.cancelledOn == null && plan.ownerPlan.status?.name == "Active") {
            val hasSeenNewAutomationNudge = customDataSource.getString(hasSeenNewAutomationNudgeKey)
            if (hasSeenNewAutomationNudge != "1") {
                customDataSource.putString(hasSeenNewAutomationNudgeKey, "1")
                InfoDialogFragment.show(
                    childFragmentManager,
                    R.drawable.ic_new_automation,
                    getString(R.string.automation_info_title),
                    getString(R.string.automation_info_subtext),
                    getString(R.string.check_it_out)
                ) {
                    openAutomationPreferences()
                }
            }
        }

        // Uses the default locale for month names; creation dates that are missing or fail
        // AppHelper.parseCalendar leave the field empty.
        val simpleDateFormat = SimpleDateFormat("dd MMM yyyy")
        requireBinding.createdOn.text =
            plan.createdOn?.let { AppHelper.parseCalendar(it) }?.let { simpleDateFormat.format(it.time) }.orEmpty()
        if (plan.isInterestFree == true) {
            requireBinding.interestRate.text = getString(R.string.interest_free)
            // View.foreground only exists from API 23, so older devices keep whatever foreground
            // the layout set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requireBinding.interestRate.foreground = null
            }
        } else {
            // Non-free plans get an info icon and a tap opens the dynamic rate explanation; the
            // free branch sets no listener.
            requireBinding.interestRate.text = "${plan.rate.toDouble().formatPercent()}% p.a."
            requireBinding.interestRate.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_info_outline),
                null
            )
            requireBinding.interestRate.setOnClickListener { showDynamicInterestInfo(it) }
        }

        // A member who has not joined yet is sent to the join flow each time the plan binds,
        // carrying both pod and duo ids.
        if (!plan.ownerPlan.isJoined) {
            findNavController().navigateTo(
                R.id.action_podDetailsFragment_to_nav_graph_join_pod,
                bundleOf("podId" to plan.podId, "duoId" to plan.duoId)
            )
        } else {
            // The preferences extra is removed after use so later plan emissions do not navigate
            // to preferences again.
            val shouldGoToPreferences = activity?.intent?.getBooleanExtra("goToPreferences", false) ?: false
            if (shouldGoToPreferences) {
                activity?.intent?.removeExtra("goToPreferences")
                findNavController().navigateTo(R.id.action_podDetailsFragment_to_podPreferenceFragment)
            }
        }
        // Makes onCreateMenu run again now that plan data exists, so the menu item's visibility
        // can follow the lock state.
        activity?.invalidateOptionsMenu()
    }

    private fun openAutomationPreferences() {
        findNavController().navigateTo(
            R.id.action_podDetailsFragment_to_podPreferenceFragment,
            bundleOf("settingsItemId" to R.drawable.ic_automation)
        )
    }

    /**
     * The dialog text is fixed, and the clicked view passed in is not used.
     */
    private fun showDynamicInterestInfo(view: View) {
        AlertDialogBuilder(requireContext())
            .setTitle("Dynamic Interest Rate")
            .setMessage("The interest rate on your Money Duo plan changes daily. It is based on the average performance of conservative mutual funds on Nestvault.")
            .setPositiveButton("OK") { _, _ -> }
            .show()
    }

    private fun openPodPreferences(view: View) {
        findNavController().navigateTo(R.id.action_podDetailsFragment_to_podPreferenceFragment)
    }

    /**
     * A fresh session id is shared between the tracking event and the top-up flow so both refer to
     * the same attempt.
     */
    private fun openTopUp(plan: PodPlan, view: View) {
        val sessionId = UUID.randomUUID().toString()
        eventTracker.trackPlanTopupStarted(sessionId, SavingsPlanType.DUO, false, "pod_detail_screen")
        findNavController().navigateTo(
            R.id.action_podDetailsFragment_to_nav_graph_top_up_savings,
            bundleOf(
                "planID" to plan.ownerPlan.id,
                "planType" to SavingsPlanType.DUO,
                "sessionID" to sessionId,
                "entryPoint" to "pod_detail_screen"
            )
        )
    }

    /**
     * Registered against the view lifecycle at RESUMED, so the menu provider is active only while
     * this view is resumed and is removed with the view.
     */
    private fun setupMenu() {
        val menuHost: MenuHost = requireActivity()

        menuHost.addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.duo_pod_menu, menu)
                    // Before plan data arrives the item at index 2 keeps its default visibility;
                    // once loaded it is hidden for locked plans.
                    podDetailsViewModel.plan.value?.data?.let { plan ->
                        menu.getItem(2).isVisible = !plan.ownerPlan.locked
                    }
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return when (menuItem.itemId) {
                        R.id.podPreferences -> {
                            findNavController().navigateTo(R.id.action_podDetailsFragment_to_podPreferenceFragment)
                            true
                        }
                        // When the account lookup has no data yet the tap does nothing but is
                        // still reported as handled; users without a BVN set are sent to
                        // BvnActivity instead of withdrawal.
                        R.id.withdraw -> {
                            accountViewModel.accountLookup.value?.data?.let { user ->
                                if (!user.isBvnSet) {
                                    startActivity(Intent(requireContext(), BvnActivity::class.java))
                                } else {
                                    val sessionId = UUID.randomUUID().toString()
                                    eventTracker.trackDuoPodSavingsWithdrawalAttempted(sessionId)
                                    findNavController().navigateTo(
                                        R.id.action_podDetailsFragment_to_podWithdrawalFragment,
                                        bundleOf("sessionID" to sessionId)
                                    )
                                }
                            }
                            true
                        }
                        // Nothing happens until plan data is loaded; a plan without a start date
                        // sends a null startDate to the earnings screen.
                        R.id.viewEarnings -> {
                            podDetailsViewModel.plan.value?.data?.let { plan ->
                                // Parses the start date and formats it back in the same pattern
                                val startDate = plan.ownerPlan.startDate?.let {
                                    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd")
                                    format.parse(it)?.let { date ->
                                        val calendar = Calendar.getInstance()
                                        calendar.timeInMillis = date.time
                                        format.format(calendar.time)
                                    }
                                }
                                findNavController().navigateTo(
                                    R.id.action_podDetailsFragment_to_earningsFragment,
                                    bundleOf(
                                        "planID" to plan.ownerPlan.id,
                                        "startDate" to startDate
                                    )
                                )
                            }
                            true
                        }
                        else -> false
                    }
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    /**
     * Drives only the swipe-refresh spinner, which doubles as this screen's loading indicator.
     */
    private fun setLoading(isLoading: Boolean) {
        requireBinding.refreshLayout.isRefreshing = isLoading
    }

    /**
     * The last-shown time is stored per pod. When none is stored, the default of 604800000 ms
     * makes now minus it far above seven days, so a card within 30 days of expiry triggers the
     * nudge on the first check.
     */
    private fun maybeShowCardExpiryNudge(plan: PodPlan, card: Card) {
        val nudgeKey = "last_plan_${plan.podId}_nudge"
        val lastDismissed = customDataSource.getLong(
            nudgeKey,
            7 * 24 * 60 * 60 * 1000L
        )
        val sevenDaysInMs = 7 * 24 * 60 * 60 * 1000L
        // A card expiring today always qualifies; otherwise within 30 days it qualifies only if
        // the last showing was at least seven days ago. Either way nudgeShown blocks a second
        // showing in this fragment.
        val shouldShow = !nudgeShown && (
            card.daysToExpire.toInt() == 0 ||
                (card.daysToExpire.toInt() <= 30 && System.currentTimeMillis() - lastDismissed >= sevenDaysInMs)
        )
        if (!shouldShow) return
        // The flag and the timestamp are set before showing, so the seven-day wait starts from
        // when the nudge appeared, not from when it was dismissed.
        nudgeShown = true
        customDataSource.putLong(nudgeKey, System.currentTimeMillis())
        CardExpiryNudgeDialogFragment.show(
            childFragmentManager,
            plan.name
        ) {
            openPreferencesWithCardPrompt()
        }
    }

    /**
     * Opens preferences with a flag so that screen can prompt the user about their card.
     */
    private fun openPreferencesWithCardPrompt() {
        findNavController().navigateTo(
            R.id.action_podDetailsFragment_to_podPreferenceFragment,
            bundleOf("showCardPrompt" to true)
        )
    }

    /**
     * Items are matched by their icon resource, so only an item built with the automation icon
     * leads anywhere; any other item is ignored.
     */
    override fun onPlanSelected(item: PlanSettingsItem) {
        when (item.icon) {
            R.drawable.ic_automation -> {
                findNavController().navigateTo(
                    R.id.action_podDetailsFragment_to_podPreferenceFragment,
                    bundleOf("settingsItemId" to R.drawable.ic_automation)
                )
            }
        }
    }

    companion object {
        /**
         * Held in the companion object, so it is shared by every instance of this fragment for the
         * life of the process and can be set while no instance exists.
         */
        private var shouldRefreshOnResume = false

        fun setRefreshOnResume(refresh: Boolean) {
            shouldRefreshOnResume = refresh
        }
    }
}
