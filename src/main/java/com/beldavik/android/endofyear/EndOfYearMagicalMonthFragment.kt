/*
 * Shows the end-of-year screen for the month in which the user saved and invested the most, and
 * moves through the review flow on taps. onViewCreated reads the review held by the
 * activity-scoped review view model. If a review is present, it fills the month headline through
 * showMonthHeadline, fills the amount, and rebuilds a greeting header each time the account lookup
 * emits user data. Touches on the root view go to onMonthTouch, which turns a short tap into
 * forward or back navigation, and the share button goes to onShareClick. All view access goes
 * through binding, which exists only between onViewCreated and onDestroyView.
 */
package com.beldavik.android.endofyear

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.data.network.models.EndOfYearReview
import com.beldavik.android.endofyear.viewmodels.EndOfYearReviewViewModel
import com.beldavik.android.user.viewmodels.AccountViewModel
import app.binding.ShareSuccessBinding
import app.util.navigateBack
import app.util.navigateTo as safeNavigate
import app.util.shareViewAsImage
import app.format.formatCurrency
import app.format.formatRounded
import logging.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The layout id passed to the base constructor is the view that onViewCreated later binds as
 * ShareSuccessBinding.
 */
class EndOfYearMagicalMonthFragment : Hilt_EndOfYearMagicalMonthFragment(R.layout.fragment_end_of_year_magical_month) {
    /**
     * Both view models are scoped to the activity, so the review, its sessionId and the account
     * lookup are the instances shared with the other screens of the flow.
     */
    private val reviewViewModel: EndOfYearReviewViewModel by activityViewModels()
    private val accountViewModel: AccountViewModel by activityViewModels()

    private var binding: ShareSuccessBinding? = null
    /**
     * Throws NullPointerException if read before onViewCreated or after onDestroyView, so any code
     * that runs later, such as a resumed coroutine, must stay inside the view lifecycle.
     */
    private val requireBinding get() = binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding old views while it sits on the back
        // stack without a view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ShareSuccessBinding.bind(view)

        // The view event is tracked only when there is no saved state, so restoring the fragment
        // after recreation does not count a second view.
        if (savedInstanceState == null) {
            beldavikEvent.trackEoyHighestMonthViewed(reviewViewModel.sessionId)
        }

        // With no review loaded, nothing below runs: the views keep their layout defaults and no
        // touch or share listener is set.
        reviewViewModel.endOfYearReview?.let { review ->
            showMonthHeadline(review.highestMonth)

            // Observing with viewLifecycleOwner ends the observation when the view is destroyed;
            // each emission whose data is non-null rebuilds the header, and a null data value
            // leaves it unchanged.
            accountViewModel.accountLookup.observe(viewLifecycleOwner) { resource ->
                resource.data?.let { user ->
                    requireBinding.header.text = SpannableStringBuilder().apply {
                        val grey60 = ContextCompat.getColor(requireContext(), R.color.colorWhite60)
                        val foregroundGrey60 = ForegroundColorSpan(grey60)
                        val headerStart = length
                        // The name is trimmed and lowercased before its first letter is
                        // title-cased, so "  ADA " becomes "Ada".
                        var userName = user.firstName.trim().lowercase()
                        // The guard skips title-casing for an empty or all-blank name, where
                        // indexing [0] would throw, and the greeting then shows with an empty
                        // name.
                        if (userName.isNotEmpty()) {
                            userName = userName[0].titlecase() + userName.substring(1)
                        }
                        append("Way to go, $userName! You saved and invested the most in ${review.highestMonth} ")
                        // headerStart is 0 in a fresh builder, so the grey span covers the whole
                        // greeting; the result is copied into an immutable SpannedString before it
                        // is set on the view.
                        setSpan(foregroundGrey60, headerStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }.let(::SpannedString)
                }
            }

            requireBinding.amountTextView.text = buildSpannedString {
                // First comes the currency-formatted amount through the formatted_naira string
                // resource, followed by a second rendering of the same amount.
                append(getString(R.string.formatted_naira, review.highestAmount.toString().formatCurrency()))
                val startRelativeSizeSpan = length
                append(review.highestAmount.toString().formatRounded())
                // The span starts where the second rendering begins, so only that appended part is
                // drawn at 60% of the normal text size.
                setSpan(RelativeSizeSpan(0.6f), startRelativeSizeSpan, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            requireBinding.share.setOnClickListener { onShareClick(review) }
            // The touch listener sits on the root view, so a tap anywhere on the screen is handled
            // by onMonthTouch.
            requireBinding.root.setOnTouchListener { _, event -> onMonthTouch(review, event) }
        }
    }

    /**
     * Builds the two-line headline for a month name; the name is matched without regard to case,
     * so "JANUARY" uses the january branch.
     */
    private fun showMonthHeadline(month: String) {
        requireBinding.monthTextView.text = buildSpannedString {
            val grey60 = ContextCompat.getColor(requireContext(), R.color.colorWhite60)
            val green = ContextCompat.getColor(requireContext(), R.color.colorGreen)
            // A value that is not one of the twelve English month names matches no branch, and the
            // headline is then set to empty text.
            when (month.lowercase()) {
                "january" -> {
                    // Each branch follows the same pattern: length is recorded before an append,
                    // then a span is set from that start to the new length, so it covers exactly
                    // the appended words.
                    val start = length
                    append("You were a\n")
                    setSpan(ForegroundColorSpan(grey60), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    // The praise word gets no colour span, so it keeps the view's default text
                    // colour between the grey connecting words and the green month.
                    append("Baller")

                    val start2 = length
                    append(" in \n")
                    setSpan(ForegroundColorSpan(grey60), start2, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    val startGreen = length
                    append("January")
                    setSpan(ForegroundColorSpan(green), startGreen, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    val start3 = length
                    append("!")
                    setSpan(ForegroundColorSpan(grey60), start3, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                "february" -> {
                    val start = length
                    append("You were\n")
                    setSpan(ForegroundColorSpan(grey60), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    append("Fierce")

                    val start2 = length
                    append(" in \n")
                    setSpan(ForegroundColorSpan(grey60), start2, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    val startGreen = length
                    append("February")
                    setSpan(ForegroundColorSpan(green), startGreen, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    val start3 = length
                    append("!")
                    setSpan(ForegroundColorSpan(grey60), start3, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                "march" -> {
                    val start = length
                    append("Your ")
                    setSpan(ForegroundColorSpan(grey60), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    val startGreen = length
                    append("March")
                    setSpan(ForegroundColorSpan(green), startGreen, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    val start2 = length
                    append("\nwas ")
                    setSpan(ForegroundColorSpan(grey60), start2, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    append("Unmatched")

                    val start3 = length
                    append("!")
                    setSpan(ForegroundColorSpan(grey60), start3, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                "april" -> {
                    val start = length
                    append("You were\n")
                    setSpan(ForegroundColorSpan(grey60), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    append("Astounding")

                    val start2 = length
                    append(" in ")
                    setSpan(ForegroundColorSpan(grey60), start2, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    val startGreen = length
                    append("April")
                    setSpan(ForegroundColorSpan(green), startGreen, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    val start3 = length
                    append("!")
                    setSpan(ForegroundColorSpan(grey60), start3, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                "may" -> {
                    val start = length
                    append("You had a\n")
                    setSpan(ForegroundColorSpan(grey60), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    // In the may, september and november branches the praise word comes right
                    // before the month, so the grey span is only on the closing "!".
                    append("Mega ")

                    val startGreen = length
                    append("May")
                    setSpan(ForegroundColorSpan(green), startGreen, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    val start2 = length
                    append("!")
                    setSpan(ForegroundColorSpan(grey60), start2, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                "june" -> {
                    val start = length
                    append("Your ")
                    setSpan(ForegroundColorSpan(grey60), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    val startGreen = length
                    // Here the newline is inside the green span, and the grey " was " begins the
                    // second line.
                    append("June\n")
                    setSpan(ForegroundColorSpan(green), startGreen, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    val start2 = length
                    append(" was ")
                    setSpan(ForegroundColorSpan(grey60), start2, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    append("Gigantic")

                    val start3 = length
                    append("!")
                    setSpan(ForegroundColorSpan(grey60), start3, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                "july" -> {
                    val start = length
                    append("You were\n")
                    setSpan(ForegroundColorSpan(grey60), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    append("Epic")

                    val start2 = length
                    append(" in ")
                    setSpan(ForegroundColorSpan(grey60), start2, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    val startGreen = length
                    append("July")
                    setSpan(ForegroundColorSpan(green), startGreen, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    val start3 = length
                    append("!")
                    setSpan(ForegroundColorSpan(grey60), start3, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                "august" -> {
                    val start = length
                    append("You did ")
                    setSpan(ForegroundColorSpan(grey60), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    append("Grand")

                    val start2 = length
                    append("\nin ")
                    setSpan(ForegroundColorSpan(grey60), start2, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    val startGreen = length
                    append("August")
                    setSpan(ForegroundColorSpan(green), startGreen, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    val start3 = length
                    append("!")
                    setSpan(ForegroundColorSpan(grey60), start3, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                "september" -> {
                    val start = length
                    append("You had a\n")
                    setSpan(ForegroundColorSpan(grey60), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    append("Stunning ")

                    val startGreen = length
                    append("September")
                    setSpan(ForegroundColorSpan(green), startGreen, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    val start2 = length
                    append("!")
                    setSpan(ForegroundColorSpan(grey60), start2, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                "october" -> {
                    val start = length
                    append("You were\n")
                    setSpan(ForegroundColorSpan(grey60), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    append("“Otedola”")

                    val start2 = length
                    append(" in ")
                    setSpan(ForegroundColorSpan(grey60), start2, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    val startGreen = length
                    append("October")
                    setSpan(ForegroundColorSpan(green), startGreen, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    val start3 = length
                    append("!")
                    setSpan(ForegroundColorSpan(grey60), start3, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                "november" -> {
                    val start = length
                    append("It was a\n")
                    setSpan(ForegroundColorSpan(grey60), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    append("Notable ")

                    val startGreen = length
                    append("November")
                    setSpan(ForegroundColorSpan(green), startGreen, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    val start2 = length
                    append("!")
                    setSpan(ForegroundColorSpan(grey60), start2, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                "december" -> {
                    val start = length
                    append("You were\n")
                    setSpan(ForegroundColorSpan(grey60), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    append("“Dangote”")

                    val start2 = length
                    append(" in ")
                    setSpan(ForegroundColorSpan(grey60), start2, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    val startGreen = length
                    append("December")
                    setSpan(ForegroundColorSpan(green), startGreen, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    val start3 = length
                    append("!")
                    setSpan(ForegroundColorSpan(grey60), start3, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    // A short tap on the right half goes forward, on the left half goes back.
    @Suppress("MagicNumber")
    private fun onMonthTouch(review: EndOfYearReview, event: MotionEvent): Boolean {
        Logger.log("${event.action}")
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Returning true for ACTION_DOWN claims the gesture; without it the view would not
                // receive the ACTION_UP that does the navigation.
                return true
            }
            MotionEvent.ACTION_UP -> {
                // Only a press released before the system long-press timeout counts as a tap;
                // longer holds are consumed and do nothing.
                if (event.eventTime - event.downTime < ViewConfiguration.getLongPressTimeout()) {
                    val navController = findNavController()
                    // The split uses the display width, not the view width, so with widthPixels
                    // 1080 the centre is 540 and a release at x 600 goes forward while one at x
                    // 540 goes back.
                    val screenCenter = requireContext().resources.displayMetrics.widthPixels / 2
                    if (event.x > screenCenter) {
                        // savingsReturns / 100 truncated below 1 picks the stat screen: 99 gives 0
                        // and goes there, while 150 gives 1 and goes to the returns screen; the
                        // hasSavings check must also pass, or the returns screen is used.
                        if (customDataSource.hasSavings && (review.savingsReturns / 100).toInt() < 1) {
                            navController.safeNavigate(EndOfYearMagicalMonthDirections.toEndOfYearStatFragment())
                        } else {
                            navController.safeNavigate(EndOfYearMagicalMonthDirections.toEndOfYearReturnsFragment())
                        }
                    } else {
                        navController.navigateBack()
                    }
                }
                // ACTION_UP is always consumed, whether or not it was a tap.
                return true
            }
            else -> return false
        }
    }

    private fun onShareClick(review: EndOfYearReview) {
        // Running in viewLifecycleOwner's scope cancels the share if the view is destroyed during
        // the delay, so requireBinding is not read after the binding is cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            // Hiding the button before the capture keeps it out of the shared image, and
            // isInvisible keeps its space so the layout does not shift.
            requireBinding.share.isInvisible = true
            // The pause gives the hidden state a chance to be drawn before the screen is captured.
            delay(300L)
            // The window's root view is captured, so the image holds the whole screen rather than
            // only this fragment's layout; with no activity or window, nothing is shared.
            activity?.window?.decorView?.rootView?.let { rootView ->
                rootView.shareViewAsImage(
                    "PJ Report - Magical Month",
                    "${review.highestMonth} was my big money month on Pennyjar! I was on a roll. What was yours?\n#PennyjarRoundup"
                )
            }
            // Once the share call returns, the button is shown again.
            requireBinding.share.isVisible = true
            // The share is tracked right after the share call, under the "eoy_highest_month" page
            // key with the session id, even when there was no window to capture.
            beldavikEvent.trackEoyMobilePageShared(reviewViewModel.sessionId, "eoy_highest_month")
        }
    }
}
