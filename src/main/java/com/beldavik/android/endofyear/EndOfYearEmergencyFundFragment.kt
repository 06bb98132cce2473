/*
 * Shows the emergency fund screen of the end-of-year review. It reads the emergency plan summary
 * from the view model shared with the activity, then builds a colored header and message from the
 * months of coverage and the balance. Users with a plan get a share button that captures the
 * window as an image. Users without one see a group with create and skip buttons. The skip button
 * and taps on the right half of the screen move forward to the duo screen, and taps on the left
 * half go back. The binding exists only between onViewCreated and onDestroyView, so every binding
 * access must fall inside that span.
 */
package com.beldavik.android.endofyear

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.endofyear.viewmodels.EndOfYearReviewViewModel
import com.beldavik.android.mutualfunds.regularportfolio.onboarding.PlanTypeOnBoardingDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import app.binding.NoPlanBinding
import app.format.formatAmount
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.SavingsPlanType
import app.util.navigateBack
import app.util.navigateTo
import app.util.shareViewAsImage

/**
 * The layout is passed to the constructor, so the fragment inflates it itself and onViewCreated
 * only binds to the view it receives.
 */
@AndroidEntryPoint
class EndOfYearEmergencyFundFragment : Hilt_EndOfYearEmergencyFundFragment(R.layout.fragment_end_of_year_emergency_fund) {

    /**
     * Non-null only while the view exists; binding throws if read before onViewCreated or after
     * onDestroyView.
     */
    private var _binding: NoPlanBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so review data loaded by other screens in the flow is read here
     * rather than fetched again.
     */
    private val viewModel by activityViewModels<EndOfYearReviewViewModel>()

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to the destroyed view hierarchy while it
        // lives on in the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = NoPlanBinding.bind(view)
        // Null when no review or no emergency summary is loaded. In that case the texts, image and
        // visibility stay as laid out, but the buttons and touch handling below are still wired.
        val data = viewModel.endOfYearReview?.emergencyPlan

        if (data != null) {
            // Sent only on first creation, so a configuration change or state restore does not
            // send the viewed event again.
            if (savedInstanceState == null) {
                beldavikEvent.trackEoyEmergencyViewed(
                    viewModel.sessionId,
                    if (data.hasPlan) "has_emergency_plan" else "no_emergency_plan"
                )
            }

            if (data.hasPlan) {
                // Uses whole years from 12 months on, and integer division drops the remainder.
                // For example, 18 gives "1 year", 24 gives "2 years", 5 gives "5 months" and 1
                // gives "1 month".
                val coverage =
                    if (data.monthProgress >= 12) "${data.monthProgress / 12} year${if (data.monthProgress / 12 > 1) "s" else ""}" else "${data.monthProgress} month${if (data.monthProgress > 1) "s" else ""}"
                binding.header.text = buildSpannedString {
                    // Zero or fewer months shows "Not enough coverage" in place of a duration.
                    if (data.monthProgress > 0) {
                        append(coverage)
                        color(ContextCompat.getColor(requireContext(), com.beldavik.android.R.color.colorWhite60)) {
                            append("\nEmergency\nCoverage")
                        }
                    } else {
                        append("Not enough")
                        color(ContextCompat.getColor(requireContext(), com.beldavik.android.R.color.colorWhite60)) {
                            append(" coverage")
                        }
                    }
                }
                binding.subText.text = buildSpannedString {
                    // Picks the message by month count. Zero splits on the balance, one month has
                    // its own text, and 2 through 5 and all other counts quote the coverage
                    // string.
                    when (data.monthProgress) {
                        0 -> {
                            // Below 10000 the text calls the balance unsafe. At or above 10000 it
                            // says the money won't last a month and names viewModel.yearNumber as
                            // the year to do better in.
                            if (data.balance < 10000) {
                                color(ContextCompat.getColor(requireContext(), com.beldavik.android.R.color.colorWhite60)) {
                                    append("You have ")
                                }
                                color(ContextCompat.getColor(requireContext(), com.beldavik.android.R.color.colorOrangeLight1)) {
                                    append(
                                        getString(
                                            com.beldavik.android.R.string.formatted_naira,
                                            data.balance.toString().formatAmount()
                                        )
                                    )
                                }
                                color(ContextCompat.getColor(requireContext(), com.beldavik.android.R.color.colorWhite60)) {
                                    append(" to use for urgent needs. That’s unsafe. Fund your emergency plan now. ")
                                }
                                append("🚨")
                            } else {
                                color(ContextCompat.getColor(requireContext(), com.beldavik.android.R.color.colorWhite60)) {
                                    append("You have ")
                                }
                                color(ContextCompat.getColor(requireContext(), com.beldavik.android.R.color.colorOrangeLight1)) {
                                    append(
                                        getString(
                                            com.beldavik.android.R.string.formatted_naira,
                                            data.balance.toString().formatAmount()
                                        )
                                    )
                                }
                                color(ContextCompat.getColor(requireContext(), com.beldavik.android.R.color.colorWhite60)) {
                                    append(" in store for urgent needs. That won’t last you for a month. ")
                                }
                                append("😔")
                                color(ContextCompat.getColor(requireContext(), com.beldavik.android.R.color.colorWhite60)) {
                                    append(" Let’s do better in ${viewModel.yearNumber}. ")
                                }
                                append("🎉")

                            }
                        }
                        1 -> {
                            color(ContextCompat.getColor(requireContext(), com.beldavik.android.R.color.colorWhite60)) {
                                append("Yay! If an emergency happens today, you have ")
                            }
                            color(ContextCompat.getColor(requireContext(), com.beldavik.android.R.color.colorOrangeLight1)) {
                                append(
                                    getString(
                                        com.beldavik.android.R.string.formatted_naira,
                                        data.balance.toString().formatAmount()
                                    )
                                )
                            }
                            color(ContextCompat.getColor(requireContext(), com.beldavik.android.R.color.colorWhite60)) {
                                append(" to keep you going for a month. Double up. ")
                            }
                            append("🤝")
                        }
                        in 2..5 -> {
                            color(ContextCompat.getColor(requireContext(), com.beldavik.android.R.color.colorWhite60)) {
                                append("Way to go! If there’s an emergency today, you’ve got ")
                            }
                            color(ContextCompat.getColor(requireContext(), com.beldavik.android.R.color.colorOrangeLight1)) {
                                append(
                                    getString(
                                        com.beldavik.android.R.string.formatted_naira,
                                        data.balance.toString().formatAmount()
                                    )
                                )
                            }
                            color(ContextCompat.getColor(requireContext(), com.beldavik.android.R.color.colorWhite60)) {
                                // In this branch coverage is always in months, so 3 reads "up to 3
                                // months!".
                                append(" to cover you for up to $coverage!")
                            }
                        }
                        else -> {
                            // Reached for 6 months and up, where coverage switches to whole years
                            // from 12. For example, 30 months reads "2 years".
                            color(ContextCompat.getColor(requireContext(), com.beldavik.android.R.color.colorWhite60)) {
                                append("Yay! You’ve saved up ")
                            }
                            color(ContextCompat.getColor(requireContext(), com.beldavik.android.R.color.colorOrangeLight1)) {
                                append(
                                    getString(
                                        com.beldavik.android.R.string.formatted_naira,
                                        data.balance.toString().formatAmount()
                                    )
                                )
                            }
                            color(ContextCompat.getColor(requireContext(), com.beldavik.android.R.color.colorWhite60)) {
                                append(" to cover you for $coverage if anything happens. You’re staying ahead of life. ")
                            }
                            append("💪🏽")
                        }
                    }
                }
            } else {
                // Without a plan the message only invites a later return; the create and skip
                // actions come from the no-plan group shown below.
                binding.header.text = "You’re not covered!"
                binding.subText.text = buildSpannedString {
                    color(ContextCompat.getColor(requireContext(), com.beldavik.android.R.color.colorWhite60)) {
                        append("You can always come back to your report")
                    }
                }
            }

            // The image, the no-plan group and the share button all follow hasPlan, so a user sees
            // either the share action or the create and skip actions, never both.
            binding.imageView.setImageResource(if (data.hasPlan) R.drawable.emergency_plan_covered else R.drawable.no_emergency_plan)
            binding.noPlanGroup.isVisible = !data.hasPlan
            binding.share.isVisible = data.hasPlan
        }

        binding.createButton.setOnClickListener {
            // Opens the onboarding dialog in this fragment's child manager, passing the emergency
            // plan type and a fixed end_of_year_screen tag.
            PlanTypeOnBoardingDialogFragment.Launcher.show(
                childFragmentManager,
                SavingsPlanType.EMERGENCY.toString(),
                "end_of_year_screen"
            )
        }

        binding.skipButton.setOnClickListener {
            // Goes to the same destination as a tap on the right half of the screen.
            findNavController().navigateTo(EndOfYearEmergencyFundDirections.toEndOfYearDuoFragment())
        }

        binding.share.setOnClickListener {
            // Runs in the view lifecycle scope, so the capture coroutine is cancelled if the view
            // is destroyed during the delay.
            viewLifecycleOwner.lifecycleScope.launch {
                // Hide the share button so it does not appear in the captured screenshot
                binding.share.visibility = View.INVISIBLE
                // Waiting after the hide gives the invisible state time to be drawn before the
                // capture.
                delay(300)
                // Captures the whole window's root view, not just this fragment, so everything on
                // screen goes into the image. If the fragment is no longer attached to an
                // activity, nothing is captured.
                activity?.window?.decorView?.rootView?.shareViewAsImage(
                    imageName = "CW Report - Emergency",
                    description = "I saved for emergencies in ${viewModel.year}. Here’s how I did. 😚 #BeldavikRoundup"
                )
                // Brings the button back after the share call returns.
                binding.share.visibility = View.VISIBLE
            }
        }

        // A short tap on the right half moves forward, on the left half goes back
        binding.rootView.setOnTouchListener { _, event ->
            when (event.action) {
                // Returning true on the down event claims the gesture, so the matching up event is
                // delivered to this listener.
                MotionEvent.ACTION_DOWN -> true
                MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                    // Only a primary ACTION_UP within the long-press timeout navigates. A longer
                    // press or a secondary pointer lifting is consumed without moving.
                    if (event.action == MotionEvent.ACTION_UP &&
                        (event.eventTime - event.downTime) < ViewConfiguration.getLongPressTimeout()
                    ) {
                        // Half the display width in pixels. On a 1080-pixel screen, a tap at x 600
                        // goes forward and one at x 540 goes back.
                        val width = resources.displayMetrics.widthPixels / 2
                        if (event.x > width) findNavController().navigateTo(
                            EndOfYearEmergencyFundDirections.toEndOfYearDuoFragment()
                        ) else findNavController().navigateBack()
                    }
                    return@setOnTouchListener true
                }
                else -> false
            }
        }
    }
}
