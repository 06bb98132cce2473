/*
 * Shows the intro screen that lists the benefits of a fixed dollar investment and moves the flow
 * on when the user continues. onViewCreated binds the view, logs a view event, builds a bulleted
 * benefits text and wires the button. onInvestClick calls startInvestment on the view model shared
 * with the activity, then navigates, so later screens in the same activity work against that
 * shared state.
 */
package com.beldavik.android.fixeddollarinvestment.creation

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import databinding.IntroFragmentBinding
import app.util.appendBulleted as customBullet
import app.util.navigateSafely
import app.util.dpToPx as toPx
import investmentcreation.InvestmentViewModel
import com.beldavik.android.R.layout as EarningsLayouts
import com.beldavik.android.R.id as NavDestinations
import app.util.applyEdgeToEdge as applyEdgeToEdgeInsets

@AndroidEntryPoint
class FixedDollarInvestmentIntroFragment :
    Hilt_FixedDollarInvestmentIntroFragment(EarningsLayouts.fixedDollarInvestmentIntro) {

    private val viewModel: InvestmentViewModel by activityViewModels()

    /**
     * The binding is held only between onViewCreated and onDestroyView. Reading getBinding outside
     * that window throws, and clearing it lets the fragment drop its reference to the destroyed
     * view.
     */
    private var binding: IntroFragmentBinding? = null
    private val getBinding: IntroFragmentBinding
        get() = binding!!

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = IntroFragmentBinding.bind(view)

        if (savedInstanceState == null) {
            // A null state means the fragment is being created for the first time, so recreation
            // after rotation or restore does not log the view event again.
            analytics.logAnalyticsEvent("FIXED_DOLLAR_INTRO_VIEWED")
        }

        val spannable = SpannableStringBuilder()

        // Each bullet gets a 16dp indent, converted to pixels for the current density. The
        // appended newlines put a blank line between the three bullet paragraphs.
        spannable.customBullet("\u2022", requireContext().toPx(16f)) { bulletDiversify(this) }
        spannable.append("\n\n")
        spannable.customBullet("\u2022", requireContext().toPx(16f)) { bulletFixedRate(this) }
        spannable.append("\n\n")
        spannable.customBullet("\u2022", requireContext().toPx(16f)) { bulletPeaceOfMind(this) }

        // Wrapping the text in SpannedString hands the view a fixed copy of the text rather than
        // the mutable builder.
        getBinding.benefitsText.text = SpannedString(spannable)
        getBinding.continueButton.setOnClickListener(::onInvestClick)

        getBinding.rootLayout.applyEdgeToEdgeInsets()
    }

    private fun bulletDiversify(builder: SpannableStringBuilder) {
        builder.append("Diversify your portfolio; invest and earn returns in dollars.")
    }

    private fun bulletFixedRate(builder: SpannableStringBuilder) {
        builder.append("Invest at a fixed rate and period for predictable returns.")
    }

    private fun bulletPeaceOfMind(builder: SpannableStringBuilder) {
        builder.append("Experience the peace of mind that comes with capital preservation.")
    }

    private fun onInvestClick(view: View) {
        // startInvestment runs before navigation, so the shared view model is already updated when
        // the next destination is created.
        viewModel.startInvestment(null)
        findNavController().navigateSafely(NavDestinations.introContinue)
    }
}
