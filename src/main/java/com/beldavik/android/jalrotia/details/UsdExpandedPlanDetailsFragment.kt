/*
 * Shows the summary card for one plan from the data in the view model's planDetailsData. When the
 * view is created it binds the layout, observes that data for the view's lifetime and redraws the
 * amounts, change icon, percentage and automation state on each emission. It also sets info-dialog
 * click listeners. The binding exists only between onViewCreated and onDestroyView, and every
 * method that touches views relies on that window.
 */
package com.beldavik.android.jalrotia.details

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.activityViewModels
import com.beldavik.android.R
import com.beldavik.android.data.models.IndexInvestment
import com.beldavik.android.jalrotia.details.viewmodels.JalroTiaViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.PlanSummaryBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.format.formatAmount
import app.format.formatPercent
import app.format.removeTrailingZeros
import androidx.core.content.ContextCompat as AppResources
import com.google.android.material.transition.MaterialContainerTransform as ContainerTransform

/**
 * Summary screen for one USD plan. It shares JalroTiaViewModel with the hosting activity, so it
 * shows the same planDetailsData the activity observes.
 */
@AndroidEntryPoint
class UsdExpandedPlanDetailsFragment : Hilt_UsdExpandedPlanDetailsFragment(R.layout.fragment_usd_expanded_plan_details){
    /**
     * Nullable backing field, set in onViewCreated and cleared in onDestroyView, so the fragment
     * does not keep views after its view is destroyed.
     */
    private var binding: PlanSummaryBinding? = null
    private val viewModel: JalroTiaViewModel by activityViewModels()

    /**
     * Throws if read before onViewCreated or after onDestroyView. Only the view-lifecycle observer
     * and view click listeners use it, so they stay inside that window.
     */
    private val _binding: PlanSummaryBinding
        get() = binding!!

    private fun bindInvestment(investment: IndexInvestment) {
        // Both money fields use the same chain: removeTrailingZeros, then formatAmount, with "$ "
        // prepended.
        _binding.currentValueView.text = "$ " + investment.usdIndex.currentValue.removeTrailingZeros().formatAmount()
        _binding.planNameView.text = investment.name
        _binding.investmentView.text = "$ " + investment.usdIndex.amountInvested.removeTrailingZeros().formatAmount()

        // The sign of percentageChange picks the icon: above zero is green, below is red, exactly
        // zero is a tinted dot.
        val twWarrowImage = when{
            investment.usdIndex.percentageChange > 0 -> AppResources.getDrawable(requireContext(), R.drawable.ic_triangle_green)
            investment.usdIndex.percentageChange < 0 -> AppResources.getDrawable(requireContext(), R.drawable.ic_triangle_red)
            else -> {
                // No change: show a dot tinted sky blue
                val drawable2 = AppResources.getDrawable(requireContext(), R.drawable.ic_dot)
                drawable2?.run {
                    // Wrapping and mutating lets the tint apply to this drawable instance only,
                    // not to other users of the same resource.
                    DrawableCompat.wrap(this).mutate().run {
                        DrawableCompat.setTint(this, ContextCompat.getColor(requireContext(), R.color.colorSkyBlue))
                        // Returns the tinted wrapper. If getDrawable gave null, the whole branch
                        // is null and setImageDrawable clears the image.
                        this
                    }
                }
            }
        }

        _binding.imageChange.setImageDrawable(twWarrowImage)
        // The absolute value is used because the icon already shows direction. For example, -2.5
        // and 2.5 both render as formatPercent of 2.5 followed by "%".
        _binding.twrView.text = "${Math.abs(investment.usdIndex.percentageChange).formatPercent()}%"
        // ON only when the status value is exactly "Active" and a next charge date exists.
        _binding.automationView.text =
                if (investment.status.value != "Active" || investment.nextChargeDate == null) {
                    "OFF"
                }else{
                    "ON"
                }
    }

    private fun bindClickListeners() {
        // Each tap builds and shows a new dialog. The positive button's lambda is empty, so the
        // button only dismisses.
        _binding.currentValueTxtView.setOnClickListener {
            AlertDialogBuilder(requireContext())
                .setTitle("Current Balance")
                .setMessage("This shows what your investment is currently worth. It is the sum of the amount you invested and the returns you’ve gotten so far.")
                .setPositiveButton("GOT IT"){
                    _,_ ->
                }.show()
        }
        _binding.investmentTxtView.setOnClickListener {
            AlertDialogBuilder(requireContext())
                .setTitle("Amount Invested")
                .setMessage("This is the amount you currently have invested in this plan. It does not include your earnings.")
                .setPositiveButton("GOT IT"){
                    _,_ ->
                }.show()
        }
        _binding.automationTxtView.setOnClickListener {
            AlertDialogBuilder(requireContext())
                .setTitle("Automation")
                .setMessage("An automated plan helps you invest a specific amount of money on a periodic basis.")
                .setPositiveButton("GOT IT"){
                    _,_ ->
                }.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container transform runs as the enter animation when this fragment is reached with a
        // shared element.
        sharedElementEnterTransition = ContainerTransform()
    }

    override fun onDestroyView() {
        // Cleared before super, so no binding access happens after the view is gone.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PlanSummaryBinding.bind(view)
        // Tied to viewLifecycleOwner, so the observer stops with the view, matching the binding's
        // lifetime. A null emission or null data is skipped and leaves the last values on screen.
        viewModel.planDetailsData.observe(viewLifecycleOwner) {
            it?.data?.run(::bindInvestment)
        }
        bindClickListeners()
    }
}
