/*
 * Shows one circle or donation plan opened by a link code, with a carousel of its amounts and a
 * horizontal list of related circles. onCreate reads "linkCode" and "groupType" from the intent,
 * passes the code to the view model and observes either the donation-plan stream or the plan-group
 * stream. Each loaded item goes through bindCircle, which fills shared views according to the
 * circle type. On the first bind only, bindCircle records groupIdInput and subscribes the related
 * list through observer, so groupIdInput serves both as a first-bind flag and as the id removed
 * from that list. The carousel timer and page callback live in fields so rebinds and lifecycle
 * changes can stop or restart them.
 */
package com.beldavik.android.circles.discovercircle

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.beldavik.android.R
import com.beldavik.android.circles.joincircle.JoinCircleActivity
import app.util.AppHelper as AppUtils
import com.google.android.material.chip.Chip
import dagger.hilt.android.AndroidEntryPoint
import com.beldavik.android.data.models.Circle
import models.CircleExperience
import models.CircleUtils
import models.DonationPlan
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess
import slides.CircleAmount
import app.util.CircleType
import com.beldavik.android.data.models.Frequency
import common.ViewUtils
import databinding.ActivityCircleDetailsBinding
import java.text.DecimalFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.beldavik.android.user.other.base.BaseActivity

@AndroidEntryPoint
class CircleDetailsActivity : BaseActivity(), CircleAdapter.OnCircleClickListener {
    private val viewModel: DiscoverCirclesViewModel by viewModels()
    private lateinit var binding: ActivityCircleDetailsBinding
    /**
     * The single timer driving the carousel. bindImages replaces it whenever there is more than
     * one amount, onPause cancels it and onResume restarts it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Kept so the previous callback can be unregistered before a new one is registered. Without
     * this, each refresh would stack another callback on the pager.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Created on first use. A tap on any item is routed back to onItemClick.
     */
    private val adapter: CircleAdapter by lazy {
        CircleAdapter(isHorizontal = true).apply {
            setOnCircleClickListener(this@CircleDetailsActivity)
        }
    }

    /**
     * Renders the related list for whichever stream bindCircle subscribed it to. It drops the
     * circle whose planGroupId equals groupIdInput, then keeps at most 10 items. For example, 12
     * results that include the current circle leave 11, which are trimmed to 10.
     */
    val observer: Observer<Resource<out List<Circle>>> = Observer<Resource<out List<Circle>>> {
        //Remove the current experience from the list and ensure all items are within 10
        val circles: List<Circle>? = it.data
            ?.filter {circle -> circle.planGroupId() != viewModel.groupIdInput.value }
            ?.take(10)
        // The filtered list is built before the state switch, so a loading state that already
        // carries data still fills the list.
        when (it) {
            is LoadingState -> {
                // While loading with nothing to show, binding.t is made visible. The early return
                // skips the last line of the observer, which would hide it again.
                if (circles.isNullOrEmpty()) {
                    binding.t.visibility = VISIBLE
                    return@Observer
                } else {
                    adapter.submitList(circles)
                    binding.C.visibility = VISIBLE
                }
            }
            is ResourceSuccess -> {
                // A successful but empty result hides binding.t, binding.D and binding.C entirely.
                if (circles.isNullOrEmpty()) {
                    binding.t.visibility = GONE
                    binding.D.visibility = GONE
                    binding.C.visibility = GONE
                } else {
                    adapter.submitList(circles)
                    binding.D.visibility = VISIBLE
                    binding.C.visibility = VISIBLE
                }
            }
            is ErrorState -> it.message?.let { msg -> ViewUtils.showToast(this, msg) }
            is ResourceEmpty -> {
                binding.t.visibility = GONE
                ViewUtils.showEmptyDialog(supportFragmentManager)
            }
        }
        // Runs for every state except an empty load, so binding.t is hidden once data, an error or
        // the empty dialog has been handled.
        binding.t.visibility = GONE
    }
    /**
     * Appended to the share message. Each loaded item replaces it with that item's donation link
     * or circle link.
     */
    private var shareLink = "my.savewell.example"

    /**
     * A lifecycle method which handles events before the Activity view is created. This sets up
     * event listeners, widgets and executes queries.
     *
     * @param savedInstanceState API for storing and fetching state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCircleDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.H)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // Cleared so that the first bindCircle call sees null and subscribes to the related list
        // exactly once. Later refreshes find the value set and skip that step.
        viewModel.groupIdInput.value = null

        binding.E.setColorSchemeResources(
            R.color.refresh_progress_1,
            R.color.refresh_progress_2,
            R.color.refresh_progress_3
        )
        // Pull to refresh asks for the links again. The resulting states come back through the
        // observers below, which start and stop binding.E's refreshing indicator.
        binding.E.setOnRefreshListener { viewModel.refreshLinks() }

        // The non-null assertion throws if the intent has no linkCode, so every caller must supply
        // it, as onItemClick does.
        viewModel.linkCode.value = intent.getStringExtra("linkCode")!!
        binding.C.adapter = adapter

        // A missing groupType defaults to 0. Every type except donations takes the plan-group
        // path.
        when (CircleType.fromValue(intent.getIntExtra("groupType", 0))) {
            CircleType.DONATIONS -> {
                // Data is bound before the state switch, so a loading state that already carries
                // data updates the screen while the indicator shows.
                viewModel.linkedDonationPlan.observe(this, {
                    it.data?.let { v ->
                        shareLink = v.donationLink()
                        bindCircle(v)
                    }
                    when (it) {
                        is LoadingState -> binding.E.isRefreshing = true
                        is ResourceSuccess -> binding.E.isRefreshing = false
                        is ErrorState -> {
                            binding.E.isRefreshing = false
                            it.message?.let { msg -> ViewUtils.showToast(this, msg) }
                        }
                        is ResourceEmpty -> {
                            binding.E.isRefreshing = false
                            ViewUtils.showEmptyDialog(supportFragmentManager)
                        }
                    }
                })
                // These labels are fixed for donations. binding.D's text is then replaced with
                // "Other Donations" when the first plan is bound.
                binding.o.setText("Donation")
                binding.D.text = "CONTRIBUTORS"
                binding.D.visibility = VISIBLE
                binding.n.visibility = GONE
                binding.m.visibility = GONE
                binding.b.text = "DONATE"
            }
            else -> {
                viewModel.linkedPlanGroup.observe(this, {
                    it.data?.let { v ->
                        shareLink = v.circleLink()
                        bindCircle(v)
                    }
                    when (it) {
                        is LoadingState -> binding.E.isRefreshing = true
                        is ResourceSuccess -> binding.E.isRefreshing = false
                        is ErrorState -> {
                            binding.E.isRefreshing = false
                            it.message?.let { msg -> ViewUtils.showToast(this, msg) }
                        }
                        is ResourceEmpty -> {
                            binding.E.isRefreshing = false
                            ViewUtils.showEmptyDialog(supportFragmentManager)
                        }
                    }
                })
            }
        }
    }

    private fun bindProgress(raised: String, target: String) {

        binding.f.text = "${getString(R.string.naira_sign)}${AppUtils.formatNumber(raised)}"
        binding.G.text = "${getString(R.string.naira_sign)}${AppUtils.formatNumber(target)}"
        val progress = (raised.toDouble() * 100 / target.toDouble()).toInt()
        binding.A.progress = progress
        binding.B.visibility = VISIBLE
    }

    private fun bindImages(amounts: List<CircleAmount>) {
        // An existing pager adapter gets the new items in place; otherwise a new adapter is
        // attached.
        val adapter = binding.d.adapter
        if (adapter is CircleDetailsPagerAdapter)
            adapter.updateItems(amounts)
        else binding.d.adapter = CircleDetailsPagerAdapter(supportFragmentManager, lifecycle, amounts)

        // The indicators, timer and wrap-around are only set up for more than one amount. A single
        // amount is shown without rotation.
        if (amounts.size > 1) {
            binding.s.visibility = VISIBLE

            // Any earlier timer is stopped and the three bars are reset before the timer is
            // replaced. This keeps a rebind from leaving two timers advancing the pager.
            countDownTimer?.apply {
                cancel()
                binding.p.progress = 0
                binding.q.progress = 0
                binding.r.progress = 0
            }

            // A five-second timer ticking every 10 ms. Each run fills the current page's bar, and
            // when it finishes the pager moves one page forward.
            countDownTimer = object : CountDownTimer(5000L, 10L) {
                override fun onTick(millisUntilFinished: Long) {
                    val totalTime = 5000L
                    // Elapsed time as a whole percentage. For example, with 3750 ms left, (5000 -
                    // 3750) * 100 / 5000 = 25.
                    val progress = ((totalTime - millisUntilFinished) * 100 / totalTime).toInt()
                    // Only items 1 to 3 have a bar, so any other position ticks with no visible
                    // progress.
                    when (binding.d.currentItem) {
                        1 -> binding.p.progress = progress
                        2 -> binding.q.progress = progress
                        3 -> binding.r.progress = progress
                    }
                }

                override fun onFinish() {
                    binding.d.setCurrentItem(binding.d.currentItem + 1)
                    binding.d.setCurrentItem(binding.d.currentItem)
                }
            }

            // Starts on item 1 without animation. Together with onPageScrollStateChanged,
            // positions 0 and amounts.size + 1 are edges that get jumped over.
            binding.d.setCurrentItem(1, false)
            pageChangeCallback?.let { binding.d.unregisterOnPageChangeCallback(it) }
            pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                private var page: Int? = null
                // On each selection, the bars before the page are filled and the bars after it are
                // emptied. The timer then restarts, so every page gets a full five seconds.
                override fun onPageSelected(position: Int) {
                    page = position
                    when (position) {
                        1 -> {
                            binding.q.progress = 0
                            binding.r.progress = 0
                        }
                        2 -> {
                            binding.p.progress = 100
                            binding.r.progress = 0
                        }
                        3 -> {
                            binding.p.progress = 100
                            binding.q.progress = 100
                        }
                    }
                    countDownTimer?.cancel()
                    countDownTimer?.start()

                }

                override fun onPageScrollStateChanged(state: Int) {
                    // On any scroll state change while on an edge position, the pager jumps
                    // without animation to the matching real page. With 3 amounts, position 0
                    // moves to 3 and position 4 moves to 1.
                    if (page == 0) binding.d.setCurrentItem(amounts.size, false)
                    if (page == amounts.size + 1) binding.d.setCurrentItem(1, false)
                }
            }
            pageChangeCallback?.let { binding.d.registerOnPageChangeCallback(it) }
            countDownTimer?.start()
        }
    }

    /**
     * Fills the shared detail views with member count, maturity date and yearly interest. The rate
     * is treated as a fraction and shown with at most two decimals, so 0.125 becomes "12.5% per
     * annum" and 0.1 becomes "10% per annum".
     */
    private fun bindDetails(circle: CircleExperience) {
        binding.k.text = "MEMBERS"
        binding.j.text = circle.memberCount()
        binding.h.text = "MATURITY DATE"
        binding.g.text = AppUtils.formatShortDate(circle.maturityDate())
        binding.v.text = "INTEREST"
        val decimalFormat = DecimalFormat()
        decimalFormat.maximumFractionDigits = 2
        binding.u.text = decimalFormat.format(circle.interestRate().toDouble() * 100)+"%"+" per annum"
        binding.F.visibility = VISIBLE
    }

    /**
     * Runs for every loaded item, including each refresh, so it must cope with repeated calls. The
     * pager adapter is updated in place, chips are cleared before new ones are added, and
     * observers are registered only while groupIdInput is null.
     */
    private fun bindCircle(circle: Circle) {
        binding.e.text = circle.title()
        binding.x.text = circle.subtitle()
        AppUtils.loadImage(this, circle.imageUrl(), binding.w)
        val amounts = circle.amounts()
        // With no amounts, bindImages is skipped and any timer already running is left as it is.
        if (amounts.isNotEmpty()) bindImages(amounts)
        val longDesc: String? = CircleUtils.describe(circle)
        // A null description leaves whatever binding.i already shows.
        if (longDesc != null) {
            // Descriptions longer than 100 characters are cut to their first 100 plus "... more",
            // so a 150-character text becomes 108 characters. Tapping the link puts the full text
            // back.
            if (longDesc.length > 100) {
                val clickableSpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(p0: View) {
                        binding.i.text = longDesc
                    }
                }
                val fullText = longDesc.substring(0, 100) + "... more"
                val spannableString = SpannableStringBuilder(fullText)
                // The last five characters, a space and the word "more", are made clickable and
                // coloured.
                spannableString.setSpan(
                    clickableSpan,
                    spannableString.length - 5,
                    spannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            this,
                            R.color.colorTextBlue
                        )
                    ),
                    spannableString.length - 5,
                    spannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Needed for the ClickableSpan to receive taps.
                binding.i.movementMethod = LinkMovementMethod.getInstance()
                binding.i.text = spannableString
            } else {
                binding.i.text = longDesc
            }
        }

        // Set again on every bind, so the listener always uses the latest circle.
        binding.b.setOnClickListener {
            // Only donation circles are tracked before the join screen opens.
            if (CircleType.fromValue(circle.groupType().toInt()) == CircleType.DONATIONS) {
                donationTracker().trackJoinDonation()
            }

            val intent = Intent(this, JoinCircleActivity::class.java)
            intent.putExtra("groupType", circle.groupType().toInt())
            intent.putExtra("planGroupID", circle.planGroupId())
            // Experiences also pass their contribution and whether they last at least 30 days.
            // This is the same threshold that switches the price to a single payment further down.
            if (circle is CircleExperience) {
                intent.putExtra("periodicAmount", circle.contribution())
                intent.putExtra("hasAutomation", circle.durationDays().toLong() >= 30)
            }
            startActivity(intent)
        }

        val circleType = CircleType.fromValue(circle.groupType().toInt())

        if (circle is CircleExperience) {
            // A joined experience shows "JOINED" with the button disabled. Later checks in this
            // method may disable the button again but never re-enable it.
            if (circle.isJoined()) {
                binding.b.text = "JOINED"
                ViewUtils.disableButton(binding.b)
            }

            when (circleType) {
                CircleType.TRAVELS -> {
                    // First bind only: store this circle's id so it is left out of the related
                    // list, and subscribe to travel circles.
                    if (viewModel.groupIdInput.value == null) {
                        viewModel.groupIdInput.value = circle.planGroupId()
                        viewModel.travelCircles.observe(this, observer)
                        binding.D.text = "Recommended Experiences for you"
                        binding.D.visibility = VISIBLE
                    }

                    // The dates are compared as strings, which orders them correctly only when
                    // maxJoinDate also uses the yyyy-MM-dd form. A past date disables the button
                    // and shows the toast on every bind.
                    val compare = circle.maxJoinDate().compareTo(AppUtils.formatNow("yyyy-MM-dd"))
                    if (compare < 0) {
                        ViewUtils.disableButton(binding.b)
                        ViewUtils.showToast(this, "You can't join this Circle because the max join date has passed")
                    }

                    if (circle.isClosed()) ViewUtils.disableButton(binding.b)

                    binding.o.text = "Experience"
                    binding.l.text =
                        "${getString(R.string.naira_sign)}${ViewUtils.formatAmount(circle.fee())}"
                    // Cleared first so refreshes do not duplicate chips. Each comma-separated tag
                    // becomes a chip that cannot be clicked or checked.
                    binding.c.removeAllViews()
                    for (word in circle.tags().split(",")) {
                        val chip = layoutInflater.inflate(R.layout.item_chip, binding.c, false) as Chip
                        chip.isChipIconVisible = false
                        chip.isClickable = false
                        chip.isCheckable = false
                        chip.text = word
                        binding.c.addView(chip)
                    }

                    //Calculate Dates
                    val startDate = AppUtils.parseCalendar(circle.startDate())!!
                    val startDateTimestamp = startDate.timeInMillis
                    val endDate = AppUtils.parseCalendar(circle.endDate())!!
                    val endDateMillis = endDate.timeInMillis
                    // Both parses are asserted non-null, so an unparseable date throws. Counting
                    // both ends, dates two days apart give "3 days, 2 nights" when the tags
                    // contain "accomodation" and "3 days" otherwise, and one night gives "2 days,
                    // 1 night". A zero or negative difference gives "All Day" or "1 Day".
                    val dateDiff = endDateMillis - startDateTimestamp
                    val hasManyDays = circle.tags().toLowerCase(Locale.ROOT).contains("accomodation")
                    val days: Long = TimeUnit.MILLISECONDS.toDays(dateDiff)
                    val duration = if (dateDiff > 0) {
                        if (hasManyDays) {
                            "${days + 1} days, ${days} night${if (days == 1L) "" else "s"}"
                        } else {
                            "${days + 1} days"
                        }
                    } else if (hasManyDays) "All Day" else "1 Day"
                    binding.j.text = duration
                    //Format Date
                    val formatFlags = android.text.format.DateUtils.FORMAT_ABBREV_MONTH or
                            android.text.format.DateUtils.FORMAT_SHOW_YEAR
                    // formatDateRange treats the end time as exclusive, so one millisecond is
                    // added to keep the end day in the range.
                    val dateRange = android.text.format.DateUtils.formatDateRange(this, startDateTimestamp, endDateMillis + 1, formatFlags)
                    binding.g.text = dateRange
                    binding.y.text = AppUtils.formatDate(circle.maxJoinDate())

                    // In this branch binding.j holds the duration, and the member count goes to
                    // binding.u.
                    binding.u.text = circle.memberCount()
                    //Format Amount
                    val freq: String =
                        Frequency.valueOf(circle.frequency().uppercase(Locale.ROOT)).label()
                    // frequency() is uppercased to match the Frequency constant names, and the
                    // price is shown per that label.
                    binding.m.text = "${getString(R.string.naira_sign)}${
                        AppUtils.formatMoney(circle.contribution())
                    }/$freq"

                    //Check for experiences with no automation
                    if (circle.durationDays().toLong() < 30) {
                        // Experiences shorter than 30 days are paid once. The per-frequency price
                        // becomes a plain total, and a circle not yet joined shows "Pay Now".
                        binding.n.text = "Total cost"
                        binding.m.text = "${getString(R.string.naira_sign)}${
                            AppUtils.formatMoney(circle.contribution())
                        }"
                        if (!circle.isJoined()) binding.b.text = "Pay Now"
                    }

                    binding.I.visibility = VISIBLE
                    binding.F.visibility = VISIBLE
                    binding.D.visibility = VISIBLE
                }

                CircleType.CHALLENGES -> {
                    // First bind only: store the id for filtering and subscribe to challenge
                    // circles.
                    if (viewModel.groupIdInput.value == null) {
                        viewModel.groupIdInput.value = circle.planGroupId()
                        viewModel.challengeCircles.observe(this, observer)
                        binding.D.text = "More Challenges"
                        binding.D.visibility = VISIBLE
                    }

                    binding.o.text = "Challenge"
                    binding.z.text = "AMOUNT TO SAVE"
                    //Format Amount
                    val freq: String = Frequency.valueOf(circle.frequency().uppercase(Locale.ROOT)).label()
                    val amount: String = circle.contribution()
                    // binding.y is filled here and binding.j, g and u by bindDetails. The amount
                    // shown in binding.m repeats the same contribution.
                    binding.y.text = "${getString(R.string.naira_sign)}${AppUtils.formatMoney(circle.contribution())}/$freq"

                    //Bind Details
                    bindDetails(circle)

                    binding.m.text = "${getString(R.string.naira_sign)}${AppUtils.formatMoney(amount)}/$freq"
                    binding.n.visibility = GONE
                    // A zero contribution hides the amount and blanks both the label and the value
                    // in binding.z and binding.y.
                    if (circle.contribution().toDouble() == 0.0) {
                        binding.m.visibility = GONE
                        binding.z.text = ""
                        binding.y.text = ""
                    }
                }

                // Collections show progress toward their target instead of a per-period amount.
                // bindDetails still supplies members, maturity and interest.
                CircleType.COLLECTIONS -> {
                    binding.o.text = "Collection"
                    val amount: String = circle.currentAmount()
                    val target: String = circle.targetAmount()
                    bindProgress(amount, target)
                    binding.z.text = ""
                    binding.y.text = ""
                    bindDetails(circle)
                    binding.n.visibility = GONE
                    binding.m.visibility = GONE
                }

                else -> {}
            }
        } else if (circle is DonationPlan) {
            // The expiry check and the subscription happen only on the first bind. Progress below
            // is rebound on every load, so refreshed totals appear.
            if (viewModel.groupIdInput.value == null) {
                viewModel.groupIdInput.value = circle.planGroupId()
                if(circle.isExpired()) {
                    ViewUtils.disableButton(binding.b)
                    ViewUtils.showToast(this, "Donation has expired")
                }
                binding.D.visibility = VISIBLE
                binding.D.text = "Other Donations"
                viewModel.donationPlans.observe(this, observer)
            }
            bindProgress(circle.raisedAmount(), circle.targetAmount().toString())
        }
    }

    /**
     * Opens another copy of this screen for the tapped item, passing the two extras that onCreate
     * reads.
     */
    override fun onItemClick(circle: Circle) {
        val intent = Intent(this, CircleDetailsActivity::class.java)
        intent.putExtra("linkCode", circle.linkCode())
        intent.putExtra("groupType", circle.groupType().toInt())
        startActivity(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_experiences, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == android.R.id.home -> {
                onBackPressed()
                true
            }

            // Shares whatever shareLink holds at that moment, which is its initial value if
            // nothing has loaded yet.
            item.itemId == R.id.share_experience -> {
                ViewUtils.shareText(this, "Checkout this Circle on Savewell\n$shareLink", "Share this Circle")
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the carousel while paused. onResume starts it again, and start() counts a full
        // five seconds from the beginning.
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        countDownTimer?.start()
    }
}
