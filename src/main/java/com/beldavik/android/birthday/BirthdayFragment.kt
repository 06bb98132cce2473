/*
 * Shows the birthday greeting and the fee-waiver button. The title comes from the user observed on
 * the activity-shared AccountViewModel, and the message text comes from Firebase Remote Config.
 * The waiver button gets its click handler only once BalanceSummaryViewModel delivers a summary
 * with data. A click then checks waiver eligibility, then whether a naira fund plan exists, and
 * shows a toast, opens the top-up flow or opens the plan-type dialog. The binding exists only
 * between onViewCreated and onDestroyView.
 */
package com.beldavik.android.birthday

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.binding.BirthdayWaiverBinding
import app.util.InvestmentProduct
import app.util.navigateSafely
import com.beldavik.android.R
import com.beldavik.android.data.models.BalanceSummary
import com.beldavik.android.data.models.User
import com.beldavik.android.mutualfunds.regularportfolio.onboarding.PlanTypeOnBoardingDialogFragment
import com.beldavik.android.user.other.base.BaseFragment
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.beldavik.android.user.viewmodels.BalanceSummaryViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class BirthdayFragment : BaseFragment(R.layout.fragment_birthday) {
    private val accountViewModel by activityViewModels<AccountViewModel>()

    private val balanceSummaryViewModel by activityViewModels<BalanceSummaryViewModel>()

    // Reset on view destroyed.
    private var binding: BirthdayWaiverBinding? = null

    /**
     * Throws if read while binding is null, so it must only be used between onViewCreated and
     * onDestroyView.
     */
    private val requireBinding
        get() = binding!!

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = BirthdayWaiverBinding.bind(view)

        accountViewModel.userAccounts.observe(viewLifecycleOwner) { }

        // Until a result with non-null data arrives, the button has no listener and taps do
        // nothing. Each later summary replaces the listener with one that holds the newest
        // summary.
        balanceSummaryViewModel.balanceSummaryResults.observe(viewLifecycleOwner) {
            val summary = it.data ?: return@observe
            requireBinding.useWaiverButton.setOnClickListener { view ->
                onUseWaiverClicked(summary, view)
            }
        }

        requireBinding.message.text = FirebaseRemoteConfig.getInstance().getString("birthday_message")

        // Routing through the back dispatcher makes the close button behave the same as a system
        // back press.
        requireBinding.closeButton.setOnClickListener(this@BirthdayFragment::onBackClicked)

        accountViewModel.userAccounts.observe(
            viewLifecycleOwner,
            this@BirthdayFragment::onUserChanged
        )
    }

    /**
     * For firstName "Ada" the title becomes "Happy Birthday\nAda!". start is 15, the length of the
     * first line plus the newline, so the span colors only characters 15 to 19, "Ada!".
     */
    private fun onUserChanged(user: User) {
        val spannable = SpannableStringBuilder().apply {
            append("Happy Birthday\n")
            val span = ForegroundColorSpan(
                ContextCompat.getColor(requireContext(), R.color.colorTextBlue)
            )
            val start = length
            append("${user.firstName}!")
            setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // The builder is copied into an immutable SpannedString before it is shown.
        requireBinding.title.text = SpannedString(spannable)
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * The eligibility check comes first. If userAccounts has no value yet, the check is skipped,
     * and the click falls through to the plan checks.
     */
    private fun onUseWaiverClicked(balanceSummary: BalanceSummary, view: View) {
        val user = accountViewModel.userAccounts.value
        if (user != null && !user.hasAvailableBirthdayFeeWaiver) {
            Toast.makeText(
                requireContext(),
                "This gift can be used only once and within its validity period",
                Toast.LENGTH_LONG
            ).show()
        } else if (balanceSummary.investments.nairaFunds.isPlanExist) {
            // The user already has a naira fund plan, so they go straight to top-up, with the
            // product and the entry point passed as arguments.
            findNavController().navigateSafely(
                R.id.action_birthdayFragment_to_nav_graph_top_up_investment,
                bundleOf(
                    "planType" to InvestmentProduct.NAIRA_MF,
                    "entryPoint" to "birthday_screen"
                )
            )
        } else {
            // No plan yet: let the user pick a plan type first.
            PlanTypeOnBoardingDialogFragment.show(
                childFragmentManager,
                InvestmentProduct.NAIRA_MF.toString(),
                "birthday_screen"
            )
        }
    }
}
