/*
 * Lists mutual funds from the activity-scoped MutualFundsViewModel and lets the user pick one to
 * buy or jump to a listing by risk level. onCreate sets up the toolbar, adapter and click
 * handlers, then observes the funds state. handleFundsState turns each state into adapter updates
 * and progress or empty-state display. Selecting a fund passes its id, Eurobond flag, minimum
 * amount and the launching intent's onboarding flag to MutualFundBuyPickAmountFragment. The three
 * risk handlers each start MutualFundVerticalListingActivity with a riskLevel extra.
 */
package com.beldavik.android.mutualfunds.listing

import common.ViewUtils
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.beldavik.android.mutualfunds.regularportfolio.buyfund.MutualFundBuyPickAmountFragment
import com.beldavik.android.mutualfunds.regularportfolio.listing.MutualFundVerticalListingActivity
import com.beldavik.android.mutualfunds.regularportfolio.listing.viewmodels.MutualFundsViewModel
import app.funds.FundListAdapter
import app.funds.MutualFundSelectionListener
import dagger.hilt.android.AndroidEntryPoint
import com.beldavik.android.data.models.MutualFund
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess
import databinding.MutualFundDollarListBinding

@AndroidEntryPoint
class MutualFundDollarListActivity : Hilt_MutualFundDollarListActivity(),
    MutualFundSelectionListener {

    private lateinit var binding: MutualFundDollarListBinding
    private val viewModel: MutualFundsViewModel by viewModels()
    lateinit var adapter: FundListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MutualFundDollarListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        adapter = FundListAdapter()

        adapter.setListener(this)
        binding.recyclerViewMutualFunds.adapter = adapter
        binding.toolbarNavigationFilter.visibility = View.GONE
        binding.toolbarNavigation.visibility = View.VISIBLE
        binding.toolbarTitleImage.visibility = View.GONE
        binding.toolbarSubtitle.visibility = View.GONE
        binding.textRiskLevel1.visibility = View.GONE
        // The views map to handlers as textRiskLevel3 to level 1, imageRiskLevel to level 2 and
        // imageRiskLevel2 to level 3; changing a view's handler changes which riskLevel extra it
        // sends.
        binding.textRiskLevel3.setOnClickListener(::onRiskLevel1Clicked)
        binding.imageRiskLevel.setOnClickListener(::onRiskLevel2Clicked)
        binding.imageRiskLevel2.setOnClickListener(::onRiskLevel3Clicked)

        viewModel.fundsState.observe(this) {
            handleFundsState(it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow, enabled in onCreate, acts like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun handleFundsState(state: Resource<List<MutualFund>>) {
        when (state) {
            is ResourceSuccess -> {
                submitFunds(state.data!!)
                binding.progressBar.visibility = View.GONE
            }
            is LoadingState -> {
                // Unlike the success branch, cached funds shown during loading keep the progress
                // bar visible until a later state hides it.
                binding.progressBar.visibility = View.VISIBLE
                if (!state.data.isNullOrEmpty()) submitFunds(state.data)
            }
            is ErrorState -> {
                binding.progressBar.visibility = View.GONE
            }
            is ResourceEmpty -> {
                binding.progressBar.visibility = View.GONE
                // An empty result leaves the adapter's last list untouched.
                ViewUtils.showEmptyState(supportFragmentManager)
            }
        }
    }

    private fun submitFunds(funds: List<MutualFund>) {
        adapter.submitList(funds)
    }

    override fun onMutualFundSelected(mutualFund: MutualFund) {
        // Reuse the buy sheet if it is already attached
        val fragment = supportFragmentManager.findFragmentByTag("Mutual funds Buy")
                // Looking the fragment up by tag reuses an instance that is already attached, and
                // its arguments are then replaced by the new fund's values.
                as? MutualFundBuyPickAmountFragment ?: MutualFundBuyPickAmountFragment()
        val bundle = Bundle()
        bundle.putString("fundID", mutualFund.id)
        bundle.putBoolean("isEuroBond", mutualFund.isEurobond)
        bundle.putDouble("minimumAmount", mutualFund.minimumAmount)
        bundle.putBoolean("onboarding", intent.getBooleanExtra("onboarding", false))
        fragment.arguments= bundle
        // show is called only when the fragment is not added, so repeated taps do not add a second
        // copy under the same tag.
        if (!fragment.isAdded) {
            fragment.show(supportFragmentManager, "Mutual funds Buy")
        }

    }

    private fun onRiskLevel1Clicked(view: View) {
        val intent = Intent(this, MutualFundVerticalListingActivity::class.java);
        intent.putExtra("riskLevel", 1)
        startActivity(intent)

    }

    private fun onRiskLevel2Clicked(view: View) {
        val intent = Intent(this, MutualFundVerticalListingActivity::class.java);
        intent.putExtra("riskLevel", 2)
        // Only the level 2 handler adds fromDollar, set to true.
        intent.putExtra("fromDollar", true)
        startActivity(intent)

    }

    private fun onRiskLevel3Clicked(view: View) {
        val intent = Intent(this, MutualFundVerticalListingActivity::class.java);
        intent.putExtra("riskLevel", 3)
        startActivity(intent)


    }
}
