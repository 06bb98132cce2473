/*
 * Displays one donation plan, loaded through the discover-circles view model by the "planID"
 * intent extra. Owners see its balance, progress, tabbed content and a withdrawal menu, while
 * non-owners see a separate layout. onCreate sets the view model's input and observes the plan,
 * and each emission goes to onPlanLoaded. onPlanLoaded records ownership in showMenu, binds the
 * plan for owners and invalidates the options menu so that onCreateOptionsMenu runs again with the
 * new flag. Pull-to-refresh and onResume ask the view models to reload, which can deliver a new
 * emission to the same observer.
 */
package com.beldavik.android.circles.details

import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import com.beldavik.android.R
import com.beldavik.android.circles.discovercircle.DiscoverCirclesViewModel
import com.beldavik.android.circles.withdrawal.CircleWithdrawActivity
import com.beldavik.android.savings.details.viewmodels.PlanViewModel
import app.util.AppHelper as AppUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.util.CircleType
import common.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import adapters.DonationPlanPagerAdapter
import models.DonationPlan
import resource.Resource
import databinding.ActivityDonationPlanBinding
import androidx.core.content.ContextCompat

@AndroidEntryPoint
class DonationPlanActivity : Hilt_DonationPlanActivity() {

    private lateinit var binding: ActivityDonationPlanBinding
    /**
     * Set from plan ownership in onPlanLoaded, and read by onCreateOptionsMenu to decide whether
     * the donation menu is inflated.
     */
    private var showMenu = false

    private val planViewModel: PlanViewModel by viewModels()

    private val discoverCirclesViewModel: DiscoverCirclesViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDonationPlanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // The !! throws if the activity was started without a "planID" extra. Setting this input
        // is what drives donationPlanById, which is observed below.
        discoverCirclesViewModel.groupIdInput.value = intent.getStringExtra("planID")!!

        discoverCirclesViewModel.donationPlanById.observe(
            this,
        ) { resource ->
            onPlanLoaded(resource)
        }
    }

    private fun onPlanLoaded(resource: Resource<DonationPlan>) {
        val plan = resource.data
        // Emissions without data, such as while loading, change nothing on screen.
        if (plan != null) {

            setMenuVisible(plan.isOwner)

            binding.loadingView.visibility = View.GONE
            binding.titleText.text = plan.title

            if (isMenuVisible()) {
                binding.swipeRefreshLayout.visibility = View.VISIBLE
                binding.nonOwnerLayout.visibility = View.GONE

                bindPlan(plan)

                binding.swipeRefreshLayout.isRefreshing = false

                // Rebuilds the options menu so the withdrawal item appears now that showMenu is
                // true.
                invalidateOptionsMenu()
            } else {
                binding.nonOwnerLayout.visibility = View.VISIBLE
                binding.swipeRefreshLayout.visibility = View.GONE
            }
        }
    }

    private fun bindPlan(plan: DonationPlan) {

        // Each load indexes amounts directly. With fewer than three entries the index exception is
        // swallowed, so images loaded before it stay and the rest are skipped.
        try {
            AppUtils.loadImage(this, plan.amounts[0].imageUrl, binding.firstImage)
            AppUtils.loadImage(this, plan.amounts[1].imageUrl, binding.secondImage)
            AppUtils.loadImage(this, plan.amounts[2].imageUrl, binding.thirdImage)
        } catch (ignored: Exception) {
        }

        binding.shareLayout.root.setOnClickListener { v -> onSharePlan(plan, v) }
        binding.balanceText.text = AppUtils.formatCurrency(plan.balance)
        binding.balanceSubtitleText.text = AppUtils.formatSubtitle(plan.balance)

        // The percentage is computed in double so the ratio is not truncated before scaling:
        // raised 2500 of target 10000 gives 25. A target of 0 or below gives 0 instead of dividing
        // by zero.
        val progressValue: Int = if (plan.targetAmount > 0) {
            (plan.raisedAmount.toDouble() / plan.targetAmount * 100).toInt()
        } else {
            0
        }

        val spannableBuilder = SpannableStringBuilder()

        // Bold style for span1 value
        val boldSpan1 = StyleSpan(Typeface.BOLD)
        // Each span's start is taken before appending, so the span covers only the text appended
        // after it.
        var start = spannableBuilder.length

        spannableBuilder.append("₦")
        spannableBuilder.append(ViewUtils.toAmountString(AppUtils.convertAmount(plan.raisedAmount)))

        spannableBuilder.setSpan(boldSpan1, start, spannableBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // Text colour for label
        val normalTextColor = ContextCompat.getColor(this, R.color.colorTextDark70)
        val normalSpan = ForegroundColorSpan(normalTextColor)
        start = spannableBuilder.length
        spannableBuilder.append(" achieved of ")
        spannableBuilder.setSpan(normalSpan, start, spannableBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // Bold style for span2 value
        val boldSpan2 = StyleSpan(Typeface.BOLD)
        start = spannableBuilder.length

        spannableBuilder.append("₦")
        // Integer division drops the remainder, so 150050 becomes 1500.
        spannableBuilder.append(AppUtils.formatKobo(plan.targetAmount.toLong() / 100))

        spannableBuilder.setSpan(boldSpan2, start, spannableBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        binding.progressText.text = SpannedString(spannableBuilder)

        binding.progressBar.progress = progressValue

        // Set on every bind, and each call replaces the previous listener.
        binding.swipeRefreshLayout.setOnRefreshListener { onRefresh() }

        val pagerAdapter = DonationPlanPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()

        binding.contentLayout.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
        })

        ViewUtils.applyInsets(binding.contentLayout)
        ViewUtils.applyInsets(binding.rootLayout)
    }

    private fun onSharePlan(plan: DonationPlan, v: View) {
        val context = v.context

        val shareMessage = "Join my Savings Circle on Moneyleaf " + plan.shareCode
        ViewUtils.shareText(context, shareMessage, "Share Circle link")
    }

    private fun onRefresh() {
        discoverCirclesViewModel.refreshLinks()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Positions beyond 1 get no label.
        val label: String? = when (position) {
            0 -> "Recent Activity"
            1 -> "Withdrawals"
            else -> null
        }

        tab.text = label
    }

    private fun onScrollChanged(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        // Above 24 the header gets elevation 8, and below 24 it returns to 0. Exactly 24 keeps the
        // current value, so scrolling from 30 back to 24 keeps the shadow.
        if (scrollY > 24) {
            if (Build.VERSION.SDK_INT >= 21) {
                binding.headerLayout.elevation = 8f
            }
        }

        if (scrollY < 24) {
            if (Build.VERSION.SDK_INT >= 21) {
                binding.headerLayout.elevation = 0f
            }
        }
    }

    fun setMenuVisible(menuVisible: Boolean) {
        showMenu = menuVisible
    }

    fun isMenuVisible(): Boolean {
        return showMenu
    }

    override fun onResume() {
        super.onResume()

        // Reloads both view models each time the activity comes to the foreground, including right
        // after onCreate.
        planViewModel.refresh()
        discoverCirclesViewModel.refreshLinks()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Before the first owner plan arrives, and for non-owners, no items are added.
        if (showMenu) {
            val inflater = menuInflater
            inflater.inflate(R.menu.donation, menu)
            return super.onCreateOptionsMenu(menu)
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            // Opens the withdrawal screen for this plan with an empty group ID, the bank option
            // turned off and the donations circle type.
            R.id.make_withdrawal -> {
                val intent = Intent(this, CircleWithdrawActivity::class.java)
                intent.putExtra("planID", this.intent.getStringExtra("planID")!!)
                intent.putExtra("planGroupID", "")
                intent.putExtra("showBank", false)
                intent.putExtra("circleType", CircleType.DONATIONS.code)
                startActivity(intent)

                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
