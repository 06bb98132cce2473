/*
 * Shows the user's investment balance split across up to four products, with a pie chart of each
 * product's share and a row per product holding either its balance or an Invest button. The view
 * is first filled with fixed labels and click handlers. Then two LiveData observers tied to the
 * view lifecycle fill in the figures. The balance summary drives the chart, the row balances, row
 * visibility and the title's info dialog, while the account result supplies the header balance and
 * lifetime dividends. Chart slices, colors and row visibility all depend on the same feature
 * flags, the halal status from customDataSource and each product's isActive state, so these
 * conditions must stay in step.
 */
package com.beldavik.android.user.profile

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.binding.PieChartScreenBinding
import com.beldavik.android.R
import com.beldavik.android.bloomnote.creation.CreateBloomNoteActivity
import com.beldavik.android.mutualfunds.regularportfolio.onboarding.PlanTypeOnBoardingDialogFragment
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.beldavik.android.user.viewmodels.BalanceSummaryViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.format.formatAmount
import app.format.removeTrailingZeros
import com.google.android.material.transition.MaterialContainerTransform as ContainerTransform
import app.util.FeatureFlags
import app.util.InvestmentProduct
import app.util.setupPieChart

@AndroidEntryPoint
class InvestmentPortfolioBreakdownFragment :
    Hilt_InvestmentPortfolioBreakdownFragment(R.layout.fragment_portfolio_composition_breakdown) {

    /**
     * Non-null only between onViewCreated and onDestroyView; every use below assumes the view
     * exists.
     */
    private var binding: PieChartScreenBinding? = null
    /**
     * Scoped to the hosting activity, so this fragment gets the activity's instance instead of
     * creating its own.
     */
    private val accountViewModel: AccountViewModel by activityViewModels()
    private val balanceSummaryViewModel: BalanceSummaryViewModel by activityViewModels()
    /**
     * Passed with each Invest action so the onboarding dialog and the bloom note activity receive
     * which screen started them.
     */
    private val entryPoint = "portfolio_breakdown_screen"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Container transform used as the shared-element enter animation, paired with the root's
        // transition name set in onViewCreated; the transparent scrim leaves the screen behind
        // visible during the 500 ms morph.
        sharedElementEnterTransition = ContainerTransform().apply {
            setFadeMode(2)
            setDuration(500L)
            setScrimColor(Color.TRANSPARENT)
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PieChartScreenBinding.bind(view)

        // Shared-element transitions match views by this name, so it must equal the name given to
        // the element on the screen that opens this one.
        binding!!.root.transitionName = "Investments"

        binding!!.toolbar.setNavigationOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        binding!!.title.text = "Investment Balance"

        binding!!.compLabel1.text = "Naira Mutual Funds"
        binding!!.compBtn1.text = "Invest"
        // Each product's button opens the plan-type onboarding dialog as a child fragment, keyed
        // by the product's toString value.
        binding!!.compBtn1.setOnClickListener {
            PlanTypeOnBoardingDialogFragment
                .show(childFragmentManager, InvestmentProduct.NAIRA_MF.toString(), entryPoint)
        }

        binding!!.compLabel2.text = "USD Mutual Funds"
        binding!!.compBtn2.text = "Invest"
        binding!!.compBtn2.setOnClickListener {
            PlanTypeOnBoardingDialogFragment
                .show(childFragmentManager, InvestmentProduct.DOLLAR_MF.toString(), entryPoint)
        }

        binding!!.compLabel3.text = "High Yield Investment"
        binding!!.compBtn3.text = "Invest"
        binding!!.imageView3.imageTintList =
            ContextCompat.getColorStateList(binding!!.root.context, R.color.colorGreen)
        // High Yield alone starts a separate creation activity instead of the onboarding dialog.
        binding!!.compBtn3.setOnClickListener {
            startActivity(
                Intent(context, CreateBloomNoteActivity::class.java)
                    .putExtra("entryPoint", entryPoint)
            )
        }

        binding!!.compLabel4.text = "Global Portfolio"
        binding!!.compBtn4.text = "Invest"
        binding!!.imageView4.imageTintList =
            ContextCompat.getColorStateList(binding!!.root.context, R.color.blue_s2)
        binding!!.compBtn4.setOnClickListener {
            PlanTypeOnBoardingDialogFragment
                .show(childFragmentManager, InvestmentProduct.USD_INDEX.toString(), entryPoint)
        }
        // Hidden unless flag one is set; the observer below re-checks the same flag for this row's
        // balance and button.
        binding!!.comp4Group.isVisible = FeatureFlags.isFlagOneSet()


        binding!!.subSectionLabel1.text = "Lifetime Dividends"
        // Only the first sub-section is used; its dividend figure comes from the account observer
        // at the end.
        binding!!.subSection2Group.isVisible = false


        balanceSummaryViewModel.balanceSummaryResults
            .observe(viewLifecycleOwner) { balanceSummary ->
                balanceSummary.data?.let { data ->
                    val pairs = if (data.investments.hasInvestment && data.totalBalance.investments.formatAmount() != "0.00") {
                        buildList {
                            add(
                                Pair(
                                    "Naira Mutual Funds",
                                    data.investments.nairaMutualFunds.amount.toDouble() * 100 / data.totalBalance.investments.toDouble()
                                )
                            )
                            add(
                                Pair(
                                    "USD Mutual Funds",
                                    data.investments.dollarMutualFunds.amount.toDouble() * data.balanceRate.rate
                                        .toDouble() * 100 / data.totalBalance.investments.toDouble()
                                )
                            )

                            // High Yield gets a slice when flag three is on for a non-halal
                            // account, or whenever the user already holds it; the same condition
                            // decides its color and its row below.
                            if ((FeatureFlags.isFlagThreeSet() && !customDataSource.isHalalAccount()) || data.investments.highYield.isActive) {
                                add(
                                    Pair(
                                        "High Yield Investment",
                                        data.investments.highYield.amount.toDouble() * 100 / data.totalBalance.investments.toDouble()
                                    )
                                )
                            }

                            if (FeatureFlags.isFlagOneSet()) {
                                add(
                                    Pair(
                                        "Global Portfolio",
                                        data.investments.globalPortfolio.amount.toDouble() * data.balanceRate.rate.toDouble() * 100 / data.totalBalance.investments.toDouble()
                                    )
                                )
                            }
                        }
                    } else {
                        // With nothing to divide, the chart gets a single unlabeled zero slice.
                        listOf(
                            Pair("", 0.0),
                        )
                    }

                    // Colors are added in the same order and under the same conditions as the
                    // slices, so the nth color belongs to the nth product; changing one list
                    // without the other shifts colors onto the wrong products.
                    val colors = buildList {
                        add(ContextCompat.getColor(requireContext(), R.color.brand_blue))
                        add(ContextCompat.getColor(requireContext(), R.color.colorSkyBlue))

                        if ((FeatureFlags.isFlagThreeSet() && !customDataSource.isHalalAccount()) || data.investments.highYield.isActive) {
                            add(ContextCompat.getColor(requireContext(), R.color.colorGreen))
                        }

                        if (FeatureFlags.isFlagOneSet()) {
                            add(ContextCompat.getColor(requireContext(), R.color.blue_s2))
                        }
                    }

                    binding!!.chart.setupPieChart(
                        pairs,
                        colors
                    )

                    // All four balances are written whatever their visibility; the dollar rows
                    // show the unconverted amount, not the converted value used for the chart.
                    binding!!.compBalance1.text = "\u20A6 " + data.investments.nairaMutualFunds.amount
                        .formatAmount()
                    binding!!.compBalance2.text = "$ " + data.investments.dollarMutualFunds.amount
                        .formatAmount()
                    binding!!.compBalance3.text = "\u20A6 " + data.investments.highYield.amount
                        .formatAmount()
                    binding!!.compBalance4.text = "$ " + data.investments.globalPortfolio.amount
                        .formatAmount()

                    // A held product shows its balance, otherwise its Invest button, never both.
                    binding!!.compBalance1.isVisible = data.investments.nairaMutualFunds.isActive
                    binding!!.compBtn1.isVisible = !data.investments.nairaMutualFunds.isActive

                    // Halal users can only invest in dollar funds when a halal dollar fund is offered
                    val dollarFundAvailable = !customDataSource.isHalalAccount() ||
                            FirebaseRemoteConfig.getInstance().getBoolean("has_halal_dollar_mf")

                    // The row stays visible for users who already hold the dollar fund even when
                    // it is not offered to them, but the Invest button appears only when it is
                    // offered and not yet held.
                    binding!!.comp2Group.isVisible = (dollarFundAvailable || data.investments.dollarMutualFunds.isActive)
                    binding!!.compBalance2.isVisible = data.investments.dollarMutualFunds.isActive
                    binding!!.compBtn2.isVisible = (dollarFundAvailable && !data.investments.dollarMutualFunds.isActive)

                    binding!!.compBalance3.isVisible =
                        data.investments.highYield.isActive
                    // Unlike the row, the Invest button also requires flag three and a non-halal
                    // account, so a halal user holding High Yield sees only the balance.
                    binding!!.compBtn3.isVisible =
                        FeatureFlags.isFlagThreeSet() && !data.investments.highYield
                            .isActive && !customDataSource.isHalalAccount()
                    binding!!.comp3Group.isVisible = (data.investments.highYield.isActive
                            || (FeatureFlags.isFlagThreeSet() && !customDataSource.isHalalAccount()))

                    binding!!.compBalance4.isVisible =
                        FeatureFlags.isFlagOneSet() && data.investments.globalPortfolio.isActive
                    // Both are gated on flag one, matching the row's visibility set earlier.
                    binding!!.compBtn4.isVisible =
                        FeatureFlags.isFlagOneSet() && !data.investments.globalPortfolio.isActive

                    // The listener is replaced on every emission, so the dialog always quotes the
                    // exchange rate from the latest summary.
                    binding!!.title.setOnClickListener {
                        AlertDialogBuilder(requireContext())
                            .setTitle("Investment Balance")
                            .setMessage(
                                "This is the sum of your Naira and Dollar investment values. Your Dollar investment value is based on the current exchange rate which " +
                                        "is $1 = \u20A6${data.balanceRate.rate.formatAmount().removeTrailingZeros()}.\n\n" +
                                        "Lifetime dividends is all dividends that has been paid to or reinvested for you."
                            )
                            .setPositiveButton("OK") { _, _ -> }
                            .show()
                    }
                }
            }

        // The header balance and dividends come from this separate account result rather than the
        // balance summary, so they update independently of the chart.
        accountViewModel.getAccountsDocumentUrls().observe(viewLifecycleOwner) { result ->
            result.data?.let { data ->
                binding!!.balance.text = "\u20A6 " + data.totalInvestmentBalance.formatAmount()
                binding!!.subSectionBalance1.text = "\u20A6 ${data.totalMutualFundDividend.formatAmount()}"
            }
        }
    }
}
