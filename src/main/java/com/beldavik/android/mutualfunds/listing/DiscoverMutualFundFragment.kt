/*
 * Offers two entry cards for mutual funds: a regular fund list and, only in the non-euro-bond
 * variant, a managed-portfolio creation flow. The variant flag comes from the arguments set by
 * newInstance. Both cards start activities carrying the same per-instance session id and an entry
 * point derived from the variant. The managed card and header are hidden or shown by comparing the
 * available portfolios with existing investments, once both view-model results have succeeded.
 */
package com.beldavik.android.mutualfunds.listing

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.beldavik.android.R
import com.beldavik.android.user.other.base.BaseFragment
import com.beldavik.android.data.models.ManagedPortfolio
import com.beldavik.android.data.models.ManagedPortfolioInvestment
import com.beldavik.android.mutualfunds.managedportfolio.creation.CreateManagedPortfolioActivity
import com.beldavik.android.mutualfunds.regularportfolio.listing.MutualFundListActivity
import com.beldavik.android.user.plans.viewmodels.InvestmentsViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.PlanCardsBinding
import java.util.UUID

@AndroidEntryPoint
class DiscoverMutualFundFragment :
    BaseFragment(R.layout.fragment_discover_mutual_fund) {
    private var binding: PlanCardsBinding? = null
    private val viewModel: InvestmentsViewModel by activityViewModels()
    /**
     * Read lazily so the arguments are available when first used; requireArguments throws if the
     * fragment was created without them, and a missing key reads as false.
     */
    private val isEuroBond by lazy { requireArguments().getBoolean("isEuroBond") }
    private lateinit var entryPoint: String
    /**
     * One random id per fragment instance, shared by both started activities; a recreated fragment
     * gets a new one.
     */
    private val sessionId = UUID.randomUUID().toString()

    companion object {
        fun newInstance(isEuroBond: Boolean): DiscoverMutualFundFragment {
            return DiscoverMutualFundFragment().apply {
                arguments = Bundle().apply { putBoolean("isEuroBond", isEuroBond) }
            }
        }
    }

    /**
     * The binding!! calls below rely on running only between onViewCreated and this point, which
     * the view-lifecycle observers respect.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PlanCardsBinding.bind(view)
        // Example: isEuroBond true yields the entryPoint "dollar_mutual_fund_list_screen".
        val assetType = if (isEuroBond) "dollar" else "naira"
        entryPoint =
            "${assetType}_mutual_fund_list_screen"
        // The managed card is wired only for the non-euro-bond variant when
        // customDataSource.isRestricted() is false; otherwise the header is hidden.
        if (!isEuroBond && !customDataSource.isRestricted()) {
            // Each observer reads the other source's current value, so visibility is computed only
            // once both hold success data, whichever arrives last.
            viewModel.allInvestmentsLiveData.observe(viewLifecycleOwner) { evriFen ->
                evriFen.getSuccessData()?.let { portfolios ->
                    viewModel.eurobondInvestmentsLiveData.value?.getSuccessData()
                        ?.let { investments ->
                            updateCardVisibility(portfolios, investments)
                        }
                }
            }
            viewModel.eurobondInvestmentsLiveData.observe(viewLifecycleOwner) { evriFen ->
                evriFen.getSuccessData()?.let { investments ->
                    viewModel.allInvestmentsLiveData.value?.getSuccessData()?.let { portfolios ->
                        updateCardVisibility(portfolios, investments)
                    }
                }
            }
            binding!!.manageSubText.text = buildSpannedString {
                append("Invest in a ")
                bold {
                    color(ContextCompat.getColor(requireContext(), R.color.colorTextWhite)) {
                        append("diversified portfolio of mutual funds,")
                    }
                }
                append(" designed to help you achieve long-term growth.")
            }
            binding!!.manageCard.setOnClickListener(::openCreatePortfolio)
        } else {
            binding!!.header.isGone = true
        }
        // The regular fund list card is wired in every case.
        binding!!.regularCard.setOnClickListener(::openMutualFundList)
    }

    private fun openCreatePortfolio(view: View) {
        startActivity(
            Intent(context, CreateManagedPortfolioActivity::class.java)
                .putExtra("sessionID", sessionId)
                .putExtra("entryPoint", entryPoint)
        )
    }

    private fun openMutualFundList(view: View) {
        startActivity(
            Intent(context, MutualFundListActivity::class.java)
                .putExtra("isEuroBond", isEuroBond)
                .putExtra("sessionID", sessionId)
                .putExtra("entryPoint", entryPoint)
        )
    }

    // The managed-portfolio card is only shown while some portfolio has no matching investment yet
    private fun updateCardVisibility(
        portfolios: List<ManagedPortfolio>,
        investments: List<ManagedPortfolioInvestment>
    ) {
        // Example: portfolios with risk levels A, B and C and investments holding B leave [A, C],
        // so the card and header stay visible; investments covering all three hide both.
        val existingRiskTypes =
            investments.map { it.holdings.managedPortfolio.riskLevel }
        val filteredPortfolios = portfolios.filter {
            it.riskLevel !in existingRiskTypes
        }
        binding!!.manageCard.isGone = filteredPortfolios.isEmpty()
        binding!!.header.isVisible = filteredPortfolios.isNotEmpty()
    }
}
