/*
 * Shows one savings circle with its name, owner, description, image carousel, amounts and a join
 * button, and for challenges a short list of other challenges. onCreate observes
 * viewModel.circleByLinkCode, and each emission that carries a PlanGroup saves its link for
 * sharing and runs showCircleDetails. That method fills the views, checks membership in an IO
 * coroutine, and for challenges subscribes `observer` to the plan-circle list once, using
 * memberRefresh as the gate. The carousel is driven by an OnPageChangeCallback and an
 * AutoSlideTimer, which fills three progress bars and then advances the page; onPause and onResume
 * cancel and restart that timer.
 */
package com.beldavik.android.circles.listing

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.circle.ui.CircleAdapter
import app.circle.ui.CircleClickListener as CircleListener
import com.beldavik.android.R
import com.beldavik.android.circles.joincircle.JoinCircleActivity
import com.beldavik.android.circles.viewmodel.CircleDetailsViewModel
import com.beldavik.android.data.models.Circle
import com.beldavik.android.data.models.PlanGroup
import com.beldavik.android.data.network.models.CircleImage
import com.beldavik.android.data.models.circleDescription
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityCircleDetailsBinding as CircleDetailsBinding
import app.format.formatPercent
import app.format.loadImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import app.util.AppHelper
import app.util.CircleType
import app.util.PlanFrequency
import app.util.hideView
import app.util.setViewAlpha
import app.util.shareText
import app.util.showNoInternetSheet as showErrorDialog
import app.util.showErrorSnackbar
import java.util.UUID
import com.beldavik.android.user.other.base.BaseActivity

@AndroidEntryPoint
class CircleDetailsActivity : BaseActivity(), CircleListener {

    private lateinit var binding: CircleDetailsBinding
    private val viewModel: CircleDetailsViewModel by viewModels()
    /**
     * Used as the share text until a circle emission replaces it with the circle's link.
     */
    private var shareUrl = "circles.savings.example"
    /**
     * Replaced each time showPlans gets more than one image, and stays null if it never does, so
     * every use goes through a safe call.
     */
    private var timer: CountDownTimer? = null
    /**
     * Kept so a later showPlans call can unregister the previous callback before adding a new one;
     * otherwise callbacks would stack on each refresh.
     */
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Created on first access with the wide layout, and registers this activity as listener so a
     * tap on a row reaches onCircleClick.
     */
    private val adapter: CircleAdapter by lazy { CircleAdapter(wideLayout = true).apply { this.setListener(this@CircleDetailsActivity) } }

    private fun showPlans(plans: List<CircleImage>) {
        // Reuses the existing adapter on a refresh and only swaps its image list, so the pager is
        // not rebuilt.
        val adp = binding.viewPager.adapter as? ScrollingImageAdapter
        if (adp == null) {
            binding.viewPager.adapter = ScrollingImageAdapter(supportFragmentManager, lifecycle, plans)
        } else {
            adp.circleImages = plans
        }

        // With a single image there is no indicator, timer or page callback, so the carousel stays
        // still.
        if (plans.size > 1) {
            binding.indicatorLayout.visibility = View.VISIBLE
            // Resets all three bars when an earlier timer exists, so a refresh starts the
            // indicator empty.
            if (null != timer) {
                timer?.cancel()
                binding.progress1.setProgress(0)
                binding.progress2.setProgress(0)
                binding.progress3.setProgress(0)
            }
            // A 5000 ms countdown that ticks every 10 ms; it is created stopped and started at the
            // end of this block.
            this.timer = AutoSlideTimer(5000, this)
            // Position 1 is treated as the first real image and positions 0 and plans.size + 1 as
            // end slots, so the carousel opens on 1 with no animation.
            binding.viewPager.setCurrentItem(1, false)
            val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                private var lastPosition: Int? = null
                override fun onPageScrollStateChanged(state: Int) {
                    // Wrap around at the ends so the carousel loops
                    when {
                        // Runs on any scroll-state change after a page was selected: landing on
                        // slot 0 jumps to plans.size, and landing on plans.size + 1 jumps to 1.
                        // With 3 images, positions run 0 to 4, and reaching 4 sends the pager back
                        // to 1.
                        lastPosition == 0 -> binding.viewPager.setCurrentItem(plans.size, false)
                        lastPosition == plans.size + 1 -> binding.viewPager.setCurrentItem(1, false)
                    }

                }

                // Bars before the selected page are filled to 100 and bars after it are reset to
                // 0; the current bar is left for onTick to fill. Positions outside 1 to 3 change
                // no bar.
                override fun onPageSelected(position: Int) {
                    lastPosition = position
                    when (position) {
                        1 -> {
                            binding.progress2.setProgress(0)
                            binding.progress3.setProgress(0)
                        }
                        2 -> {
                            binding.progress1.setProgress(100)
                            binding.progress3.setProgress(0)
                        }
                        3 -> {
                            binding.progress1.setProgress(100)
                            binding.progress2.setProgress(100)
                        }
                    }
                    // Restarting on every selection, manual swipes included, gives each page a
                    // full countdown before it auto-advances.
                    timer?.cancel()
                    timer?.start()
                }

            }
            pageCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
            binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
            pageCallback = pageChangeCallback
            timer?.start()
        }
    }

    private fun showGroupDetails(group: PlanGroup) {
        binding.memberLabel.text = "MEMBERS"
        binding.memberCount.text = group.memberCount
        binding.maturityLabel.text = "MATURITY DATE"
        binding.maturityDate.text = AppHelper.formatLongDate(group.endDate)
        binding.interestLabel.text = "INTEREST"
        // Halal accounts show the interest-free string instead of the rate, whatever the group's
        // interestRate is.
        binding.interestValue.text = if (customDataSource.isHalalAccount()) {
            getString(R.string.interest_free)
        } else {
            "${group.interestRate.toDouble().formatPercent()}% per annum"
        }
        binding.groupDetails.visibility = View.VISIBLE
    }

    private fun showAmounts(balance: String, target: String) {
        binding.balance.text = "${resources.getString(R.string.naira_sign)}${AppHelper.formatKobo(balance)}"
        binding.target.text = "${resources.getString(R.string.naira_sign)}${AppHelper.formatKobo(target)}"
        // Percent of the target reached: a balance of 2500 against a target of 10000 gives 25.0,
        // shown as 25. A zero target makes the quotient Infinity, which toInt turns into
        // Int.MAX_VALUE, or NaN when the balance is also zero, which becomes 0.
        val progressD = (balance.toDouble() * 100) / target.toDouble()
        binding.balanceProgress.progress = progressD.toInt()
        binding.balanceContainer.visibility = View.VISIBLE
    }

    private fun showCircleDetails(circle: Circle) {
        binding.circleName.text = circle.name
        binding.ownerName.text = circle.ownerName
        binding.ownersImage.loadImage(circle.ownerAvatar, placeHolder = R.drawable.ic_avatar2)
        // With no images the carousel is not touched, so any earlier adapter and timer are left as
        // they were.
        if (circle.circleImages.isNotEmpty()) {
            showPlans(circle.circleImages)
        }

        circle.circleDescription?.let { descriptionString ->
            if (descriptionString.length > 100) {
                // Tapping the span replaces the shortened text with the full description.
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(view: View) {
                        binding.description.text = descriptionString
                    }
                }
                // The shortened text is the first 100 characters plus "... more", and both spans
                // cover its last 5 characters, " more". A 150-character description gives a
                // 108-character text with spans from 103 to 108.
                val first100 = descriptionString.substring(0, 100)
                val moreText = "$first100... more"
                val spannableString = SpannableStringBuilder(moreText)
                spannableString.setSpan(clickableSpan, spannableString.length - 5, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val textColor = ContextCompat.getColor(this, R.color.colorTextBlue)
                spannableString.setSpan(ForegroundColorSpan(textColor), spannableString.length - 5, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
                binding.description.movementMethod = LinkMovementMethod.getInstance()
                binding.description.text = spannableString
            } else {
                binding.description.text = descriptionString
            }
        }
        // Passes on the incoming sessionID, or a fresh UUID when there is none, and the entryPoint
        // with "save_list_screen" as its fallback. koboAmount is only added for a PlanGroup.
        binding.button.setOnClickListener {
            val intent = Intent(this, JoinCircleActivity::class.java)
            intent.putExtra("groupType", circle.groupType.toInt())
            intent.putExtra("planGroupID", circle.id)
            val sessionID = this.intent.getStringExtra("sessionID") ?: UUID.randomUUID().toString()
            intent.putExtra("sessionID", sessionID)
            val entryPoint = this.intent?.getStringExtra("entryPoint") ?: "save_list_screen"
            intent.putExtra("entryPoint", entryPoint)
            if (circle is PlanGroup) {
                intent.putExtra("koboAmount", circle.periodicAmount)
            }
            startActivity(intent)
        }

        val circleType = CircleType.fromCode(circle.groupType.toInt())
        // loadCircles runs off the main thread, and only the button updates switch back to Main. A
        // null result leaves the button unchanged, and membership means the circle's id is among
        // the user's planGroup ids.
        lifecycleScope.launch(Dispatchers.IO) {
            val userCircles = viewModel.loadCircles()

            userCircles?.map { it.planGroup }?.map { it.id }?.let { ids ->
                if (ids.contains(circle.id)) {
                    withContext(Dispatchers.Main) {
                        // The text is set before the button is hidden, so it reads "JOINED" if
                        // something makes it visible again.
                        binding.button.text = "JOINED"
                        binding.button.hideView()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        binding.button.text = "JOIN CIRCLE"
                        binding.button.setViewAlpha()
                    }
                }
            }
        }


        if (circle is PlanGroup) {
            when (circleType) {
                CircleType.CHALLENGES -> {
                    // memberRefresh serves both as a subscribed-once flag and as the id that
                    // `observer` excludes from the list. Later emissions of the same circle
                    // therefore do not add further observers.
                    if (viewModel.memberRefresh.value == null) {
                        viewModel.memberRefresh.value = circle.id
                        viewModel.getPlanCircles(circleType.code).observe(this, observer)
                        binding.moreChallenges.text = "More Challenges"
                        binding.moreChallenges.visibility = View.VISIBLE
                    }
                    binding.typeLabel.text = "Challenge"
                    binding.amountLabel.text = "AMOUNT TO SAVE"
                    // Enum valueOf throws IllegalArgumentException when the upper-cased frequency
                    // matches no PlanFrequency constant.
                    val frequency = PlanFrequency.valueOf(circle.groupFrequency.uppercase()).label()
                    // The same per-period text, the whole-naira amount followed by "/" and the
                    // frequency label, goes into both the amount and amountPerUnit views.
                    binding.amount.text = "${resources.getString(R.string.naira_sign)}${AppHelper.formatKoboWhole(circle.periodicAmount)}/$frequency"
                    showGroupDetails(circle)
                    binding.amountPerUnit.text = "${resources.getString(R.string.naira_sign)}${AppHelper.formatKoboWhole(circle.periodicAmount)}/$frequency"
                    binding.periodContainer.visibility = View.GONE
                    // A zero periodic amount hides the per-unit text and blanks the amount label
                    // and value that were just filled.
                    if (circle.periodicAmount.toDouble() == 0.0) {
                        binding.amountPerUnit.visibility = View.GONE
                        binding.amountLabel.setText("")
                        binding.amount.setText("")
                    }
                }

                // Collections show balance progress against the target in place of a periodic
                // amount, so the period and per-unit views are hidden.
                CircleType.COLLECTIONS -> {
                    binding.typeLabel.text = "Collection"
                    showAmounts(circle.balance, circle.target)
                    binding.amountLabel.setText("")
                    binding.amount.setText("")
                    showGroupDetails(circle)
                    binding.periodContainer.visibility = View.GONE
                    binding.amountPerUnit.visibility = View.GONE
                }

                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CircleDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // The ViewModel can outlive the activity across a configuration change, and clearing this
        // makes the first emission in a new activity subscribe the challenge list again.
        viewModel.memberRefresh.value = null
        binding.swipeRefresh.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2, R.color.refresh_progress_3)
        // A swipe only asks the ViewModel to reload; the new state comes back through
        // circleByLinkCode.
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        binding.circlesRecycler.adapter = adapter

        // Details are rendered whenever the emission carries data, in any state including loading;
        // the swipe indicator is then set from the state itself.
        viewModel.circleByLinkCode.observe(this) {
            (it.data as PlanGroup?)?.apply {
                this@CircleDetailsActivity.shareUrl = link
                showCircleDetails(this)
            }
            when (it) {
                is LoadingState -> binding.swipeRefresh.isRefreshing = true
                is DataResource -> binding.swipeRefresh.isRefreshing = false
                is ErrorState -> {
                    binding.swipeRefresh.isRefreshing = false
                    // The snackbar appears only when the error has a message, and is anchored to
                    // the join button.
                    it.message?.let { m ->
                        showErrorSnackbar(m, binding.button)
                    }
                }
                is DialogState -> {
                    binding.swipeRefresh.isRefreshing = false
                    // showErrorDialog is the imported showNoInternetSheet under another name.
                    showErrorDialog(supportFragmentManager)
                }
            }
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_experiences, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Drops the circle being viewed, matched by memberRefresh, and keeps at most 10. For example,
     * 12 results that include the current circle become 11, and 10 are shown.
     */
    private val observer = Observer<Resource<List<PlanGroup>>> {
        val list = it.data?.filter { c -> c.id != viewModel.memberRefresh.value }?.take(10)
        when (it) {
            is LoadingState -> {
                // Data that is already present during loading is shown at once instead of the
                // spinner.
                if (list.isNullOrEmpty()) {
                    binding.loadingView.visibility = View.VISIBLE
                } else {
                    adapter.submitList(list)
                    binding.circlesRecycler.visibility = View.VISIBLE
                    binding.loadingView.visibility = View.GONE
                }
            }
            is DataResource -> {
                // An empty or missing final list hides the whole section, the "More Challenges"
                // label included.
                if (list.isNullOrEmpty()) {
                    binding.loadingView.visibility = View.GONE
                    binding.moreChallenges.visibility = View.GONE
                    binding.circlesRecycler.visibility = View.GONE
                } else {
                    adapter.submitList(list)
                    binding.moreChallenges.visibility = View.VISIBLE
                    binding.circlesRecycler.visibility = View.VISIBLE
                    binding.loadingView.visibility = View.GONE
                }
            }
            is ErrorState -> {
                // Errors only stop the spinner, so any list already shown stays visible.
                it.message?.let { m ->
                    showErrorSnackbar(m, binding.button)
                }
                binding.loadingView.visibility = View.GONE
            }
            is DialogState -> {
                binding.loadingView.visibility = View.GONE
                showErrorDialog(supportFragmentManager)
            }
        }
    }

    override fun onCircleClick(circle: Circle) {
        // Opens a new instance of this same screen for the tapped circle, identified by its link
        // code and group type.
        val intent = Intent(this, CircleDetailsActivity::class.java)
        intent.putExtra("linkCode", circle.linkCode)
        intent.putExtra("groupType", circle.groupType.toInt())
        startActivity(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                return true
            }
            R.id.share_experience -> {
                // Shares whatever shareUrl holds at that moment, which is the default text if no
                // circle has loaded yet.
                shareText(this, "Checkout this Circle on SaveApp\n$shareUrl", "Share this Circle")
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops auto-advance and progress updates while the screen is not in the foreground.
        timer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // CountDownTimer.start restarts from the full duration, so a resumed page waits the whole
        // 5 seconds again.
        timer?.start()
    }

    /**
     * Holds the activity so it can reach its binding. It is created in showPlans and driven by the
     * page callback and the activity lifecycle.
     */
    class AutoSlideTimer(private val totalMillis: Long, private val activity: CircleDetailsActivity) : CountDownTimer(totalMillis, 10) {
        override fun onFinish() {
            val current = activity.binding
            // Moves one page on with animation. From the last real image, plans.size, this lands
            // on plans.size + 1, and the page callback then jumps back to 1.
            val position = current.viewPager.currentItem + 1
            with(current.viewPager) {
                setCurrentItem(position)
                setCurrentItem(currentItem)
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            // Elapsed share of the countdown as a percent, computed in Long before conversion.
            // With 5000 ms total and 3750 ms left, it is 1250 * 100 / 5000 = 25.
            val progress = (((totalMillis - millisUntilFinished) * 100) / totalMillis).toInt()

            with(activity.binding) {
                // Only pages 1 to 3 have a progress bar, so other positions fill none.
                when (viewPager.currentItem) {
                    1 -> progress1.progress = progress
                    2 -> progress2.progress = progress
                    3 -> progress3.progress = progress
                }
            }
        }

    }

}
