/*
 * Shows one end-of-year review page built from the review held in the activity-scoped
 * EndOfYearReviewViewModel, and the navigation argument mode chooses the layout. Mode 0 fills the
 * three amount rows with total saved, dollar investment and potential returns, and any other mode
 * fills them with Stash figures. onViewCreated creates the binding, logs a view event only on
 * first creation, calls one of the two bind methods, then sets a touch listener that pages forward
 * or back. Both bind methods write into the same SharePlanBinding rows and attach a share handler
 * that hides the button while the window is captured. binding is cleared in onDestroyView, so
 * requireBinding works only between those two callbacks.
 */
package com.beldavik.android.endofyear

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.scale
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.SharePlanBinding
import app.format.formatCurrency
import app.format.removeTrailingZeros
import app.util.AppHelper
import app.util.navigateBack
import app.util.navigateTo
import app.util.shareViewAsImage
import com.beldavik.android.R
import com.beldavik.android.data.network.models.EndOfYearReview
import com.beldavik.android.endofyear.viewmodels.EndOfYearReviewViewModel
import com.beldavik.android.user.viewmodels.AccountViewModel
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navargs.SettingsArgs

class EndOfYearStatFragment: Hilt_EndOfYearStatFragment(R.layout.fragment_end_of_year_stat) {

    /**
     * Set in onViewCreated and cleared in onDestroyView so the fragment keeps no views after they
     * are destroyed; requireBinding throws a NullPointerException outside that window.
     */
    private var binding: SharePlanBinding? = null
    private fun requireBinding(): SharePlanBinding = binding!!

    /**
     * Despite the name, this holds navigation arguments read as SettingsArgs, not a ViewModel; its
     * mode selects which review is bound and where a forward tap goes.
     */
    private val settingsViewModel by navArgs<SettingsArgs>()
    /**
     * Shared with the activity, so every page in the flow reads the same review, year values,
     * simplified flag and session id.
     */
    private val reviewViewModel by activityViewModels<EndOfYearReviewViewModel>()
    private val accountViewModel by activityViewModels<AccountViewModel>()

    /**
     * Fills the page with total saved, dollar investment and potential returns; the header is
     * filled separately, whenever the account lookup delivers data.
     */
    private fun bindNairaReview(review: EndOfYearReview) {

        // Observing with the view lifecycle ties the observer to the view; the header stays as
        // inflated until a resource carrying data arrives, and is rewritten on each such emission.
        accountViewModel.accountLookup.observe(viewLifecycleOwner) { resource ->
            resource.data?.run {
                requireBinding().header.text = buildSpannedString {
                    append("Amazing year,\n")
                    // Normalizes the first name so "  aDA " becomes "Ada": trimmed, lower-cased
                    // with the root locale, then its first character title-cased.
                    append(firstName.trim().lowercase(Locale.ROOT).replaceFirstChar { it.titlecase() })
                }
            }
        }

        // Each amount is split into a whole part and a decimal part drawn at 60 percent size;
        // values under 100 are coloured navy and the rest white.
        requireBinding().firstAmount.text = buildSpannedString {
            color(ContextCompat.getColor(requireContext(), if (review.totalSaved >= 100) R.color.colorWhite else R.color.colorNavy)) {
                append(getString(R.string.formatted_naira, AppHelper.formatKoboWhole(review.totalSaved.toString())))
                scale(.6f) { append(AppHelper.formatKoboDecimal(review.totalSaved.toString())) }
            }
        }

        // This one test sets the dollar row's colour, whether that row is hidden, the sub-text
        // wording and the share analytics label; onViewCreated repeats the same test for its view
        // event.
        val noDollarInvestments = (review.totalDollarInvestment / 100) <= 0

        requireBinding().secondAmount.text = buildSpannedString {
            color(ContextCompat.getColor(requireContext(), if (noDollarInvestments) R.color.colorNavy else R.color.colorGreen)) {
                append(getString(R.string.formatted_dollar, AppHelper.formatKoboWhole(review.totalDollarInvestment.toString())))
                scale(.6f) { append(AppHelper.formatKoboDecimal(review.totalDollarInvestment.toString())) }
            }
        }

        // The dollar row is hidden only in a simplified review with no dollar investment, while
        // the potential-returns row below is hidden in every simplified review.
        requireBinding().secondViewGroup.isGone = reviewViewModel.isSimplifiedReview && noDollarInvestments

        requireBinding().thirdViewGroup.isGone = reviewViewModel.isSimplifiedReview

        requireBinding().thirdAmount.text = buildSpannedString {
            color(ContextCompat.getColor(requireContext(), if (review.potentialReturns >= 100) R.color.colorWhite else R.color.colorNavy)) {
                append(getString(R.string.formatted_naira, AppHelper.formatKoboWhole(review.potentialReturns.toString())))
                scale(.6f) { append(AppHelper.formatKoboDecimal(review.potentialReturns.toString())) }
            }
        }

        // Picks one of four messages: no dollars and simplified, no dollars and full, dollars and
        // full (quoting potential returns), dollars and simplified.
        requireBinding().subText.text = buildSpannedString {
            if (noDollarInvestments) {
                if (reviewViewModel.isSimplifiedReview) {
                    color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) { append("You definitely made money moves this year. Let’s add more zeroes in ${reviewViewModel.yearNumber}. ") }
                    append("🚀")
                } else {
                    color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) { append("Great things happen on the other side of the Naira. Stop missing out. Invest in dollar assets! ") }
                    append("😐")
                }

            } else {

                if (!reviewViewModel.isSimplifiedReview) {
                    // The quoted amount goes through formatCurrency and removeTrailingZeros
                    // instead of the whole and decimal split used in the rows.
                    color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) { append("Roll over your ${reviewViewModel.year} numbers for another year and you could earn ") }
                    color(ContextCompat.getColor(requireContext(), R.color.colorOrangeLight1)) {
                        append(
                            getString(R.string.formatted_naira, review.potentialReturns.formatCurrency().removeTrailingZeros())
                        )
                    }
                    color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) { append("!") }
                } else {
                    color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) { append("Woah there! You really aimed to secure the bag this year. Stay active in ${reviewViewModel.yearNumber}! ") }
                    append("😎")
                }
            }
        }

        // Each tap launches in the view's lifecycle scope: the button is made invisible, 300 ms
        // pass before the window's root view is shared as an image, then the button is restored
        // and the share is logged.
        requireBinding().share.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                requireBinding().share.isInvisible = true
                delay(300)
                // Without an attached activity nothing is shared, yet the button is still restored
                // and the share event is still logged.
                activity?.window?.decorView?.rootView?.run {
                    shareViewAsImage("PF Report - Savings", "See my ${reviewViewModel.year} money moves on Pebblefund. 🚀 #PebblefundRoundup")
                }
                requireBinding().share.isVisible = true
                eventTracker.trackEoyMobilePageShared(reviewViewModel.sessionId, if (noDollarInvestments) "eoy_portfolio_breakdown_without_dollars" else "eoy_portfolio_breakdown_with_dollars")
            }
        }
    }

    /**
     * Reuses the same three rows for Stash figures, relabelling them, and treats the Stash as used
     * when any of savings, investments or transfers reaches 100.
     */
    private fun bindStashReview(review: EndOfYearReview) {

        // Example: savings 50, investments 0 and transfers 120 give true through transfers alone;
        // withdrawals are not part of this test.
        val someActivityAtAll = (review.savingsFromStash >= 100 || review.investmentsFromStash >= 100 || review.p2pFromStash >= 100)

        requireBinding().header.text = buildSpannedString {
            val white60 = ContextCompat.getColor(requireContext(), R.color.colorWhite60)
            if (someActivityAtAll) {
                color(white60) { append("You did well\nwith ") }
                append("Stash!")
            } else {
                color(white60) { append("You didn't use your ") }
                append("Stash")
                color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) { append(" at all") }
            }
        }

        requireBinding().firstText.text = "Savings from Stash"
        requireBinding().secondText.text = "Investments from Stash"
        requireBinding().thirdText.text = "Transfers to friends"

        requireBinding().firstAmount.text = buildSpannedString {
            color(ContextCompat.getColor(requireContext(), if (review.savingsFromStash >= 100) R.color.colorWhite else R.color.colorNavy)) {
                append(getString(R.string.formatted_naira, AppHelper.formatKoboWhole(review.savingsFromStash.toString())))
                scale(.6f) { append(AppHelper.formatKoboDecimal(review.savingsFromStash.toString())) }
            }
        }

        requireBinding().secondAmount.text = buildSpannedString {
            color(ContextCompat.getColor(requireContext(), if (review.investmentsFromStash >= 100) R.color.colorWhite else R.color.colorNavy)) {
                append(getString(R.string.formatted_naira, AppHelper.formatKoboWhole(review.investmentsFromStash.toString())))
                scale(.6f) { append(AppHelper.formatKoboDecimal(review.investmentsFromStash.toString())) }
            }
        }

        requireBinding().thirdAmount.text = buildSpannedString {
            color(ContextCompat.getColor(requireContext(), if (review.p2pFromStash >= 100) R.color.colorWhite else R.color.colorNavy)) {
                append(getString(R.string.formatted_naira, AppHelper.formatKoboWhole(review.p2pFromStash.toString())))
                scale(.6f) { append(AppHelper.formatKoboDecimal(review.p2pFromStash.toString())) }
            }
        }

        // With activity, the message depends on whether withdrawals reach 100, quoting the
        // withdrawn amount when they do; with no activity it invites use in the next year value.
        requireBinding().subText.text = buildSpannedString {
            if (someActivityAtAll) {
                val withdrawals = review.withdrawalsFromStash
                val white60 = ContextCompat.getColor(requireContext(), R.color.colorWhite60)
                if (withdrawals >= 100) {
                    color(white60) { append("You moved ") }
                    color(ContextCompat.getColor(requireContext(), R.color.colorOrangeLight1)) {
                        append(
                            getString(R.string.formatted_naira, review.withdrawalsFromStash.formatCurrency().removeTrailingZeros())
                        )
                    }
                    color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) { append(" to your bank. ") }
                    append("🌚")

                } else {
                    color(white60) { append("Smooth! You didn’t move any money out. Keep putting your funds to work. ") }
                    append("🤝")
                }
            } else {
                color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) {
                    append("Start using Stash to fund your savings and investments in ${reviewViewModel.yearNumber}.")
                }
            }
        }

        // The share button is shown only when there was some Stash activity.
        requireBinding().share.isGone = !someActivityAtAll

        requireBinding().share.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                requireBinding().share.isInvisible = true
                delay(300)
                activity?.window?.decorView?.rootView?.run {
                    shareViewAsImage("PF Report - Stash", "Here’s how I used my Pebblefund Stash in ${reviewViewModel.year}. 🚀 #PebblefundRoundup. 💰")
                }
                requireBinding().share.isVisible = true
                // The analytics label follows the same withdrawals threshold as the sub-text
                // above.
                eventTracker.trackEoyMobilePageShared(reviewViewModel.sessionId, if (review.withdrawalsFromStash >= 100) "eoy_stash_breakdown_with_bank_transfer" else "eoy_stash_breakdown_without_bank_transfer")
            }
        }
    }

    /**
     * Clearing the binding here means nothing may touch requireBinding once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = SharePlanBinding.bind(view)

        // If the review is absent, nothing is bound and no touch listener is set, so the inflated
        // layout stays as it is.
        reviewViewModel.endOfYearReview?.run {

            if (settingsViewModel.mode == 0) {
                // Logging only when savedInstanceState is null stops a recreated view from
                // reporting the same page view again.
                if (savedInstanceState == null) {
                    eventTracker.trackEoyPortfolioBreakdownViewed(reviewViewModel.sessionId, if ((totalDollarInvestment / 100) <= 0) "has_no_dollar_investments" else "has_dollar_investments")
                }
                bindNairaReview(this)
            } else {
                if (savedInstanceState == null) {
                    // Same threshold as bindStashReview: no activity gives "no_stash_activity",
                    // otherwise the label depends on whether withdrawals reach 100.
                    eventTracker.trackEoyStashBreakdownViewed(reviewViewModel.sessionId, if (!(savingsFromStash >= 100 || investmentsFromStash >= 100 || p2pFromStash >= 100)) "no_stash_activity" else {
                        if (withdrawalsFromStash >= 100) "has_stash_to_bank_transfer" else "no_stash_to_bank_transfer"
                    })
                }
                bindStashReview(this)
            }

            // A short tap on the right half moves forward, on the left half goes back
            requireBinding().root.setOnTouchListener { _, event ->
                var isHandled = true

                // Returning true for ACTION_DOWN lets the listener receive the matching ACTION_UP;
                // any other action returns false.
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {}
                    MotionEvent.ACTION_UP -> {
                        // Only presses released before the system long-press timeout count as
                        // taps; longer holds do nothing on release.
                        if ((event.eventTime - event.downTime) < ViewConfiguration.getLongPressTimeout()) {
                            // The midpoint is half the display width rather than the view's width;
                            // on a 1080-pixel-wide display, a release at x 600 goes forward and
                            // one at x 540 goes back.
                            if (event.x > (resources.displayMetrics.widthPixels / 2)) {
                                // In mode 0 a forward tap navigates through toSelf(1) back to this
                                // destination; in any other mode it goes to the emergency fund
                                // fragment.
                                navigateTo(findNavController(), if (settingsViewModel.mode == 0) EndOfYearStatDirections.toSelf(1) else EndOfYearStatDirections.toEndOfYearEmergencyFundFragment())
                            } else {
                                navigateBack(findNavController())
                            }
                        }
                    }
                    else -> isHandled = false
                }

                isHandled
            }
        }
    }
}
