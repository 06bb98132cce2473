/*
 * Shows a travel circle's details screen, with one layout for the circle's owner and another for
 * other members. onViewCreated binds the view, attaches the tabbed pager and observes the shared
 * circle LiveData; each emission goes through onCircleLoaded into bindCircleDetails. For the
 * owner, that method fills circle-wide totals, progress and dates. For everyone else, it fills
 * tags, travel dates and the organizer, and starts further observations that feed bindOrganizer
 * and bindMemberProgress. The isAdmin flag set during binding is read later by
 * onCreateOptionsMenu, and swipe-to-refresh reloads both view models so the same observers rebind
 * the screen.
 */
package com.beldavik.android.circles.details

import android.animation.LayoutTransition
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.circles.details.viewmodels.GroupViewModel
import com.beldavik.android.circles.withdrawal.CircleWithdrawActivity
import com.beldavik.android.savings.details.viewmodels.PlanViewModel
import app.util.AppHelper as AppUtils
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.util.CircleType
import common.ViewUtils
import adapters.CirclePagerAdapter
import logging.Logger as ErrorLogger
import models.CircleExperience
import models.Member
import resource.LoadingState
import resource.Resource
import databinding.FragmentCircleDonationTravelAdminBinding
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * The layout is passed to the constructor, so the Fragment inflates it itself; onViewCreated only
 * attaches the generated binding to that view.
 */
class CircleDonationTravelMainFragment : Hilt_CircleDonationTravelMainFragment(R.layout.fragment_circle_donation_travel_admin) {

    /**
     * Both view models are scoped to the hosting activity, so other fragments in the same activity
     * share the circle and plan state held here.
     */
    private val groupViewModel by activityViewModels<GroupViewModel>()
    private val planViewModel by activityViewModels<PlanViewModel>()
    private var binding: FragmentCircleDonationTravelAdminBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, because binding is null outside
     * that window.
     */
    private val getBinding get() = binding!!
    /**
     * Reset to false on every bind, so the collapsed description and this flag stay in step after
     * a refresh.
     */
    private var isDescriptionExpanded = false
    /**
     * Set in bindCircleDetails and read by onCreateOptionsMenu; the menu only sees a new value
     * after invalidateOptionsMenu runs.
     */
    private var isAdmin = false
    /**
     * Kept so the observer on the previous profile LiveData can be removed before a new one is
     * observed on rebind.
     */
    private var memberProfileData: LiveData<*>? = null
    /**
     * Same as memberProfileData, for the member list, so repeated binds do not leave earlier
     * LiveData instances still calling bindMemberProgress.
     */
    private var membersData: LiveData<*>? = null

    /**
     * Flips between showing the whole description with an up arrow and showing the first 50
     * characters with an ellipsis and a down arrow; the new state becomes the value of the
     * if-expression.
     */
    private fun toggleDescription(planGroup: CircleExperience, v: View) {
        isDescriptionExpanded = if (!isDescriptionExpanded) {
            getBinding.descriptionText.text = planGroup.description()
            getBinding.toggleButton.icon =
                ResourcesCompat.getDrawable(resources, R.drawable.ic_arrow_up_24, null)
            getBinding.toggleButton.text = "Show Less"
            true
        } else {
            getBinding.descriptionText.text =
                AppUtils.truncateWithEllipsis(planGroup.description(), 50)
            getBinding.toggleButton.icon =
                ResourcesCompat.getDrawable(resources, R.drawable.ic_arrow_down_24, null)
            getBinding.toggleButton.text = "Show More"
            false
        }
    }

    /**
     * Only positions 0 and 1 get titles; any further page the pager adapter reports would get a
     * null tab text.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {

        tab.text = when (position) {
            0 -> "Members"
            1 -> "Withdrawals"
            else -> null
        }
    }

    private fun onCircleLoaded(resource: Resource<CircleExperience>) {
        // Only results carrying data are bound. The refresh indicator is switched off once loading ends.
        resource.data?.let { planGroup ->
            binding!!.shareButton.setOnClickListener { v ->
                analytics.logShareClicked()
                // The click may arrive after the fragment is detached; with no context, the share
                // is skipped instead of throwing.
                context?.let {
                    ViewUtils.shareText(
                        it,
                        "Join my Savings Circle on Acme Savings ${planGroup.inviteCode()}",
                        "Share Circle link"
                    )
                }
            }
            bindCircleDetails(planGroup)
        }
        // Any non-loading result stops the spinner, including results that carry no data and so
        // bind nothing.
        if (resource !is LoadingState) binding!!.swipeRefresh.isRefreshing = false
    }

    /**
     * Both reloads start together; the spinner is cleared only when onCircleLoaded next receives a
     * non-loading resource.
     */
    private fun refreshCircle() {
        groupViewModel.refresh()
        planViewModel.refreshPlan()
    }

    private fun bindCircleDetails(planGroup: CircleExperience) {
        getBinding.toggleButton.setOnClickListener { v ->
            this.toggleDescription(planGroup, v)
        }
        // Ownership is decided by comparing the circle owner's id with the signed-in user's id, on
        // every emission.
        isAdmin = planGroup.ownerId() == customDataSource.currentUserId()
        // Makes the host rebuild the menu, so onCreateOptionsMenu runs again with the updated
        // isAdmin.
        activity?.invalidateOptionsMenu()
        // Indexes 0 to 2 are read directly; fewer than three amounts throws, is caught and logged,
        // and images loaded before the failing index stay shown.
        try {
            AppUtils.loadImage(
                requireContext(),
                planGroup.circleAmounts()[0].imageUrl(),
                getBinding.circleImage1
            )
            AppUtils.loadImage(
                requireContext(),
                planGroup.circleAmounts()[1].imageUrl(),
                getBinding.circleImage2
            )
            AppUtils.loadImage(
                requireContext(),
                planGroup.circleAmounts()[2].imageUrl(),
                getBinding.circleImage3
            )
        } catch (e: Exception) {
            ErrorLogger.log("Circle Images are not complete for ${planGroup.id()}")
        }
        // Every bind starts collapsed, even if the user had expanded the description before a
        // refresh.
        getBinding.descriptionText.text = AppUtils.truncateWithEllipsis(planGroup.description(), 50)
        isDescriptionExpanded = false
        getBinding.toggleButton.icon =
            ResourcesCompat.getDrawable(resources, R.drawable.ic_arrow_down_24, null)
        getBinding.toggleButton.text = "Show More"

        if (isAdmin) {
            getBinding.totalSavedText.text = AppUtils.formatCurrency(planGroup.balance())
            getBinding.totalSavedShortText.text = AppUtils.formatShortCurrency(planGroup.balance())
            // The guard checks targetAmount and the divisor amountPerMember × memberCount.
            // Example: totalSaved 30000, amountPerMember 10000 and memberCount 5 give 30000 /
            // 50000 × 100 = 60.
            val progress = if (planGroup.targetAmount().toDouble() * planGroup.memberCount()
                    .toInt() > 0 && planGroup.amountPerMember().toDouble() * planGroup.memberCount()
                    .toInt() > 0
            ) (planGroup.totalSaved()
                .toDouble() / (planGroup.amountPerMember().toDouble() * planGroup.memberCount()
                .toInt()) * 100).toInt() else 0
            // With progress 60, memberCount 5 and amountPerMember 10000, this reads "60% achieved
            // of ₦" followed by formatAmount(500), since the 50000 total is integer-divided by
            // 100.
            getBinding.percentText.text = buildSpannedString {
                bold {
                    append("${progress}%")
                }
                color(ContextCompat.getColor(requireContext(), R.color.colorTextDark70)) {
                    append(" achieved of ")
                }
                bold {
                    append("₦")
                    append(
                        AppUtils.formatAmount(
                            (planGroup.memberCount().toInt() * planGroup.amountPerMember()
                                .toDouble()).toLong() / 100L
                        )
                    )
                }
            }
            getBinding.progressBar.progress = progress
            // Days until targetDate, truncated toward zero, so 36 hours left gives 1; an
            // unparsable date makes the !! throw.
            val startTime = TimeUnit.MILLISECONDS.toDays(
                AppUtils.parseCalendar(planGroup.targetDate())!!.timeInMillis
                        - Calendar.getInstance().timeInMillis
            )
            // A target date already passed gives a negative count, which is shown as "0".
            getBinding.daysLeftText.text =
                if (startTime > 0) "$startTime" else "0"
            getBinding.memberCountText.text =
                "${planGroup.joinedMembers()} of ${planGroup.memberCount()}"
            // The owner layout shows details, share, dates and member rows, and hides the
            // member-only footer, action, amount, tags and progress rows.
            getBinding.detailsLayout.visibility = View.VISIBLE
            getBinding.shareButton.visibility = View.VISIBLE
            getBinding.datesRow.visibility = View.VISIBLE
            getBinding.footerRow.visibility = View.GONE
            getBinding.actionRow.visibility = View.GONE
            getBinding.amountText.visibility = View.GONE
            getBinding.tagsRow.visibility = View.GONE
            getBinding.progressRow.visibility = View.GONE
            getBinding.membersRow.visibility = View.VISIBLE
            ErrorLogger.log("removed em")
            getBinding.membersLabel.text = "MEMBERS"
            // Exactly one member gets the singular label; every other count, including 0, gets
            // "Members".
            getBinding.summaryValueText.text =
                if (planGroup.memberCount().toInt() == 1) "1 Member" else "${planGroup.memberCount()} Members"
            getBinding.durationLabel.text = "SAVINGS DURATION"
            // When start and end fall in the same year, the start uses formatLongDate and the end
            // formatDate; otherwise both use formatDate.
            getBinding.dateText.text =
                if (AppUtils.isSameYear(
                        planGroup.startDate(),
                        planGroup.endDate()
                    )
                ) AppUtils.formatLongDate(planGroup.startDate()) + " - " +
                        AppUtils.formatDate(planGroup.endDate())
                else {
                    "${AppUtils.formatDate(planGroup.startDate())} - ${
                        AppUtils.formatDate(
                            planGroup.endDate()
                        )
                    }"
                }
        } else {
            // Cleared first so each rebind does not append a second set of chips.
            getBinding.chipGroup.removeAllViews()
            // Splits on bare commas, so a space after a comma stays in the chip text.
            planGroup.tags().split(",").forEach { tag ->
                val chip = layoutInflater.inflate(R.layout.item_chip, binding!!.chipGroup, false) as Chip
                chip.isChipIconVisible = false
                chip.isClickable = false
                chip.isCheckable = false
                chip.text = tag
                binding!!.chipGroup.addView(chip)
            }
            getBinding.amountText.text = "₦ ${
                ViewUtils.toAmountText(AppUtils.formatNumber(planGroup.totalAmount()))
            } ${planGroup.typeName().lowercase()}"
            getBinding.titleText.text = planGroup.name()

            // Drops the observer on the previous profile LiveData before observing the one for the
            // current owner.
            memberProfileData?.removeObservers(viewLifecycleOwner)
            groupViewModel.getMemberProfile(planGroup.ownerId()).also { memberProfileData = it }
                .observe(viewLifecycleOwner) { resource: Resource<Member?> ->
                    bindOrganizer(resource)
                }
            // Both travel dates must parse; a null from parseCalendar makes the !! throw during
            // binding.
            val tavelStart = AppUtils.parseCalendar(planGroup.travelStartDate())!!.timeInMillis
            val travelEnd = AppUtils.parseCalendar(planGroup.travelEndDate())!!.timeInMillis
            val duration = travelEnd - tavelStart
            // A substring test on the raw tags string, not on the split chips.
            val accommodation = planGroup.tags().contains("Accomodation")
            // Whole days between the dates plus one give the day count. A 3-day gap with
            // accommodation gives "4 days, 3 nights", and a 1-day gap gives "2 days, 1 night". A
            // zero or negative gap gives "All Day" with accommodation, or "1 Day" without.
            getBinding.summaryValueText.text =
                if (duration > 0) "${
                    TimeUnit.MILLISECONDS.toDays(
                        duration
                    ).let {
                        if (accommodation) {
                            "${it + 1} days, ${it} night${if (it == 1L) "" else "s"}"
                        } else "${it + 1} days"
                    }
                }"
                else if (accommodation) "All Day" else "1 Day"
            // One millisecond is added to the end so the end instant falls inside the end day when
            // the range is formatted.
            getBinding.dateText.text = DateUtils.formatDateRange(
                requireContext(),
                tavelStart, travelEnd + 1,
                DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_YEAR
            )
            // The button is only shown here, for one-time circles.
            if (planGroup.isOneTime)
                ViewUtils.show(getBinding.onetimeFormButton)

            getBinding.onetimeFormButton.setOnClickListener { v: View ->
                openTopUpSavings(v)
            }
            getBinding.totalPaidLabel.text = "Total Paid"

            // Re-observes the member list for this circle; each emission fills in the current
            // user's own contribution.
            membersData?.removeObservers(viewLifecycleOwner)
            groupViewModel.getMembers().also { membersData = it }.observe(viewLifecycleOwner) { resource ->
                bindMemberProgress(planGroup, resource)
            }

        }
    }

    /**
     * Resources without data leave the organizer fields as they were.
     */
    private fun bindOrganizer(resource: Resource<Member?>) {
        resource.data?.let { member ->
            getBinding.apply {
                organizerName.text = member.fullName()
                organizerPhone.text = ViewUtils.formatPhone(member.phone())
            }
        }
    }

    /**
     * planID comes from the hosting activity's intent; if the extra is absent, the !! throws on
     * tap.
     */
    private fun openTopUpSavings(v: View) {
        ViewUtils.navigateWithArgs(
            findNavController(),
            R.id.action_circleDonationTravelMainFragment_to_nav_graph_top_up_savings,
            Bundle().apply {
                putString("planID", requireActivity().intent.getStringExtra("planID")!!)
            }
        )
    }

    /**
     * Returns early when the list has no data or the current user is not in it, leaving the paid
     * fields as previously bound.
     */
    private fun bindMemberProgress(planGroup: CircleExperience, resource: Resource<List<Member>>) {
        val member = resource.data?.firstOrNull { it.userId() == customDataSource.currentUserId() }
            ?: return
        getBinding.apply {
            totalSavedText.text =
                AppUtils.formatCurrency(member.amountContributed().toString())
            totalSavedShortText.text =
                AppUtils.formatShortCurrency(member.amountContributed().toString())

            // Progress is the user's contribution against the circle target. With 2500 contributed
            // and a target of 10000, it gives 25; a target of 0 gives 0.
            val progress = if (planGroup.targetAmount()
                    .toDouble() > 0.0
            ) (member.amountContributed() / planGroup.targetAmount()
                .toDouble() * 100).toInt() else 0
            getBinding.percentText.text = buildSpannedString {
                bold {
                    append("${progress}%")
                }
                color(ContextCompat.getColor(requireContext(), R.color.colorTextDark70)) {
                    append(" paid of ")
                }
                // The target is integer-divided by 100 before formatting, matching the owner
                // branch.
                bold {
                    append("₦")
                    append(
                        AppUtils.formatAmount(
                            planGroup.targetAmount()
                                .toDouble().toLong() / 100L
                        )
                    )
                }
            }
            progressBar.progress = progress
            // Without a last payment, lastPaidText keeps whatever it already showed.
            member.lastPaidAt()?.let { lastPaid ->
                lastPaidText.text = AppUtils.formatDate(lastPaid)
            }
            // Runs after the values above, so one-time circles always end with "-" in both fields.
            if (planGroup.isOneTime) {
                lastPaidText.text = "-"
                amountText.text = "-"
            }
        }


    }

    /**
     * The menu is cleared and re-inflated on every call, so repeated invalidations do not stack
     * items.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
        inflater.inflate(R.menu.group_details_menu, menu)
        // Only the owner gets the item at index 1 enabled and visible, so this depends on the item
        // order in the menu resource.
        if (isAdmin) {
            val menuItem = menu.getItem(1)
            menuItem.isEnabled = true
            menuItem.isVisible = true
        }
    }

    /**
     * The view hierarchy is gone after this point, so the reference is dropped and getBinding must
     * not be used until the next onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Both handled items still return false, as does any other id.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.group_settings -> {
                ViewUtils.navigate(
                    findNavController(),
                    R.id.action_circleDonationTravelMainFragment_to_circleSettingsFragment
                )
                false
            }
            R.id.withdraw_group_savings -> {
                startActivity(
                    Intent(
                        requireContext(),
                        CircleWithdrawActivity::class.java
                    ).apply {
                        // planID and planGroupID are both required from the hosting activity's
                        // intent; a missing one makes the !! throw before the activity starts.
                        putExtra("planID", requireActivity().intent.getStringExtra("planID")!!)
                        putExtra(
                            "planGroupID",
                            requireActivity().intent.getStringExtra("planGroupID")!!
                        )
                        putExtra("showBank", false)
                        putExtra(
                            "circleType",
                            CircleType.TRAVELS.code
                        )
                    }
                )
                false
            }
            else -> false
        }
    }

    /**
     * The binding must be assigned first, since every later step and every observer callback reads
     * it through getBinding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCircleDonationTravelAdminBinding.bind(view)
        val adapter = CirclePagerAdapter(this)
        getBinding.swipeRefresh.setColorSchemeResources(
            R.color.refresh_progress_1,
            R.color.refresh_progress_2,
            R.color.refresh_progress_3
        )
        // The spinner shows from the start and is cleared by the first non-loading emission in
        // onCircleLoaded.
        getBinding.swipeRefresh.isRefreshing = true
        getBinding.viewPager.adapter = adapter
        TabLayoutMediator(getBinding.tabLayout, getBinding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)
        groupViewModel.getPlanGroup().observe(viewLifecycleOwner) { resource ->
            onCircleLoaded(resource)
        }
        getBinding.swipeRefresh.setOnRefreshListener { this.refreshCircle() }
        // layoutTransition must already be set on this layout; if it is null, this line throws.
        getBinding.transitionLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
    }
}
