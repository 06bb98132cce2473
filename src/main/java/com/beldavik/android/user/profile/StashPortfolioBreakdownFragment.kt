/*
 * Shows a pie-chart breakdown of the user's stash balance into its Naira and USD parts, using a
 * shared chart-screen layout. onCreate sets a container-transform shared-element entry animation.
 * onViewCreated binds the view, relabels it and hides the unused third component and sub-sections.
 * It then observes two activity-scoped view models: the balance summary supplies the exchange rate
 * for an info dialog shown when the title is tapped, and the portfolio supplies the totals that
 * fill the chart and balance texts.
 */
package com.beldavik.android.user.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.beldavik.android.R
import com.beldavik.android.data.models.BalanceSummary
import com.beldavik.android.data.models.Portfolio
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.beldavik.android.user.viewmodels.BalanceSummaryViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.PieChartScreenBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.format.formatAmount
import app.format.removeTrailingZeros
import com.google.android.material.transition.MaterialContainerTransform as ContainerTransform
import app.util.setupPieChart as setPieChartData

@AndroidEntryPoint(Fragment::class)
class StashPortfolioBreakdownFragment : Hilt_StashPortfolioBreakdownFragment(R.layout.fragment_portfolio_composition_breakdown) {
    private val accountViewModel: AccountViewModel by activityViewModels()

    private val balanceSummaryViewModel: BalanceSummaryViewModel by activityViewModels()

    private var binding: PieChartScreenBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, so only use it while the view
     * exists.
     */
    private val requireBinding get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = ContainerTransform().apply {
            setFadeMode(2)
            setDuration(500)
            setScrimColor(0)
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment drops its references to the destroyed view.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PieChartScreenBinding.bind(view)
        with(requireBinding) {
            // Must equal the transition name set on the source screen's shared element, or the
            // container transform has nothing to animate from.
            root.transitionName = "Stash"
            toolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }

            title.text = "Stash Balance"
            compLabel1.text = "Naira Stash Balance"
            compLabel2.text = "USD Stash Balance"
            comp3Group.visibility = View.GONE
            subSectionLabel1.visibility = View.GONE
            subSectionBalance1.visibility = View.GONE
            subSection2Group.visibility = View.GONE
        }

        // The title's click listener is set only once summary data arrives, so tapping before then
        // does nothing. Each later result replaces the listener with one that shows the newer
        // rate.
        balanceSummaryViewModel.balanceSummaryResults.observe(viewLifecycleOwner, Observer { resource ->
            resource.data?.let { balanceSummary: BalanceSummary ->
                requireBinding.title.setOnClickListener { view ->
                    AlertDialogBuilder(requireContext())
                        .setTitle("Stash Balance")
                        .setMessage("This is the sum of your Naira and Dollar Stash balance. Your Dollar Stash balance is based on the current exchange rate which is $1 = ₦${balanceSummary.balanceRate.rate.formatAmount().removeTrailingZeros()}.")
                        .setPositiveButton("OK"){ di, i -> }
                        .show()
                }
            }
        })

        accountViewModel.getAccountsDocumentUrls().observe(viewLifecycleOwner, Observer { resource ->
            resource.data?.let { composition: Portfolio ->
                with(requireBinding) {
                    balance.text = "₦ ${composition.totalStashBalance.formatAmount()}"

                    // Guards the division below; a zero total draws a single zero-valued slice
                    // instead.
                    if (composition.totalStashBalance.toDouble() != 0.0) {
                        // Share of the total stash held in Naira, as a percentage
                        val stashBalance = (composition.stashBalance.toDouble() * 100) / composition.totalStashBalance.toDouble()
                        // The USD slice is the remainder of 100, not computed from
                        // dollarStashBalance. For example, a stash of 30 in a total of 120 gives
                        // 25 for Naira and 75 for USD.
                        chart.setPieChartData(listOf(
                            "Naira Stash Balance" to stashBalance,
                            "USD Stash Balance" to (100 - stashBalance)
                        ))
                    }
                    else {
                        chart.setPieChartData(listOf("" to 0.0))
                    }

                    compBalance1.text = "₦ ${composition.stashBalance.formatAmount()}"
                    compBalance2.text = "$ ${composition.dollarStashBalance.formatAmount()}"

                    // The reused layout has a button in each component slot. Here the balances are
                    // shown and all the buttons and the third slot are hidden.
                    compBalance1.visibility = View.VISIBLE
                    compBtn1.visibility = View.GONE

                    compBalance2.visibility = View.VISIBLE
                    compBtn2.visibility = View.GONE

                    compBalance3.visibility = View.GONE
                    compBtn3.visibility = View.GONE
                }
            }
        })
    }

}
