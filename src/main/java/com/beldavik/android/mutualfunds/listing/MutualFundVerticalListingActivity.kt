/*
 * Shows the mutual funds of one risk level and opens a buy dialog when a fund is tapped. onCreate
 * sets up the toolbar and adapter, then observes either the dollar or the naira fund list on the
 * view model, depending on the fromDollar extra. Every emission goes through handleUiState, which
 * switches the progress bar and passes any list to submitFilteredFunds. That method keeps only
 * funds matching the riskLevel extra before the adapter sees them.
 */
package com.beldavik.android.mutualfunds.listing

import adapters.MutualFundAdapter
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.beldavik.android.mutualfunds.buyfund.MutualFundBuyPickAmountFragment
import com.beldavik.android.mutualfunds.listing.viewmodels.MutualFundsViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.MutualFundVerticalListingBinding
import com.beldavik.android.data.models.MutualFund
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess
import common.ViewUtils

@AndroidEntryPoint
class MutualFundVerticalListingActivity : AppCompatActivity(), MutualFundAdapter.OnMutualFundClickListener {
    private val viewModel: MutualFundsViewModel by viewModels()
    /**
     * Falls back to 1 when the extra is missing, and is read lazily on first use inside onCreate.
     */
    private val riskLevel by lazy {
        intent.getIntExtra("riskLevel", 1) // 1 = conservative, 2 = moderate, 3 = aggressive
    }

    private val fromDollar by lazy {
        intent.getBooleanExtra("fromDollar", false)
    }

    private lateinit var binding: MutualFundVerticalListingBinding
    lateinit var adapter: MutualFundAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MutualFundVerticalListingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        adapter = MutualFundAdapter(viewModel, lifecycleScope, true)
        adapter.setOnMutualFundClick(this)
        ViewUtils.setUpRootView(binding.root)
        binding.rvFunds.adapter = adapter
        // Any value other than 2 or 3 gets the conservative title. For example, riskLevel 5 shows
        // "Conservative Funds", while the filter still keeps only funds whose level is 5.
        val title = when (riskLevel) {
            2 -> "Moderate Funds"
            3 -> "Aggressive Funds"
            else -> "Conservative Funds"
        }
        binding.tvTitle.text = title
        // One observer serves both sources, but only one LiveData is subscribed, chosen once from
        // fromDollar.
        val fundsObserver = Observer<Resource<List<MutualFund>>> { handleUiState(it) }
        if (fromDollar) {
            viewModel.dollarFunds.observe(this, fundsObserver)
        } else {
            viewModel.nairaFunds.observe(this, fundsObserver)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun handleUiState(resource: Resource<List<MutualFund>>) {
        when (resource) {
            is LoadingState -> {
                binding.progress.visibility = View.VISIBLE
                // A loading state may carry data already known; it is shown while the spinner
                // stays visible. A null or empty list is skipped, so the current list is not
                // cleared.
                val data = resource.data
                if (!data.isNullOrEmpty()) {
                    submitFilteredFunds(data!!)
                }
            }

            is ResourceSuccess -> {
                // Success is assumed to carry non-null data, and the spinner is hidden only after
                // the list is submitted.
                submitFilteredFunds(resource.data!!)
                binding.progress.visibility = View.GONE
            }
            is ErrorState -> binding.progress.visibility = View.GONE

            is ResourceEmpty -> {
                // The current list is left as it was; only the spinner is hidden and the
                // empty-state dialog shown.
                binding.progress.visibility = View.GONE
                ViewUtils.showEmptyStateDialog(supportFragmentManager)
            }
        }
    }

    private fun submitFilteredFunds(list: List<MutualFund>) {
        // With riskLevel 2 and funds at levels [1, 2, 2, 3], two funds reach the adapter.
        val filtered = list.filter { it.riskLevel == riskLevel }
        adapter.submitList(filtered)
    }

    override fun onMutualFundClick(mutualFund: MutualFund) {
        // Uses the same tag passed to show below, so a dialog already held by the manager is
        // reused. Its arguments are then replaced with the tapped fund.
        val prev: Fragment? = supportFragmentManager.findFragmentByTag("Mutual funds Buy")
        val dialog: MutualFundBuyPickAmountFragment = if (prev is MutualFundBuyPickAmountFragment) {
            prev // reuse the instance
        } else {
            MutualFundBuyPickAmountFragment() // create a new one
        }.apply {
            arguments = Bundle().apply {
                putString("fundID", mutualFund.id)
                putBoolean("isEuroBond", mutualFund.isEuroBond)
                putDouble("minimumAmount", mutualFund.minimumAmount)
            }
        }
        // Stops an already attached dialog from being shown a second time.
        if (!dialog.isAdded) {
            dialog.show(supportFragmentManager, "Mutual funds Buy")
        }
    }
}
