/*
 * Shows a mutual fund's details screen, driven by two LiveData streams of MutualFundViewModel: the
 * fund and its current price. onCreate sets up the toolbar and pull-to-refresh, then subscribes
 * both streams. The fund stream wires the invest button to a buy-amount sheet, and the price
 * stream makes that button visible. Empty states from either stream open a sheet and error states
 * show a toast.
 */
package com.beldavik.android.mutualfunds.details

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelLazy
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.buyfund.MutualFundBuyPickAmountFragment
import com.beldavik.android.mutualfunds.details.viewmodels.MutualFundViewModel
import databinding.ActivityMutualFundDetailsBinding
import app.util.hideView as disable
import app.util.setViewAlpha as show
import app.util.showNoInternetSheet as showEmptyView
import extensions.showToast
import com.beldavik.android.data.models.FundPrice
import com.beldavik.android.data.models.MutualFund
import extensions.disable
import extensions.show
import extensions.showEmptyView
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.DialogState as ResourceEmpty

class MutualFundDetailsActivity : Hilt_MutualFundDetailsActivity() {

    private lateinit var binding: ActivityMutualFundDetailsBinding
    /**
     * Built over the activity's own store and default factory, so a fragment that asks this
     * activity's store gets the same instance and shares its data.
     */
    private val viewModelLazy = ViewModelLazy<MutualFundViewModel>(
        MutualFundViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory }
    )
    private val viewModel: MutualFundViewModel get() = viewModelLazy.value


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMutualFundDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // The button stays disabled until a price with data arrives in handleSalesState, which
        // shows it again.
        binding.investButton.disable()

        // The spinner is on before the first emission, and the state handlers clear it once
        // neither stream is loading.
        binding.swipeRefreshLayout.isRefreshing = true
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.refresh_progress_1,
            R.color.refresh_progress_2, R.color.refresh_progress_3)
        binding.swipeRefreshLayout.setOnRefreshListener { refreshFund() }
        viewModel.fund.observe(this) { handleFundState(it) }
        viewModel.currentPrice.observe(this) { handleSalesState(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun refreshFund() {
        viewModel.refresh()
    }

    private fun handleFundState(state: Resource<MutualFund>?) {
        // The check covers the price stream as well, so a finished fund load does not hide the
        // spinner while the price is still loading.
        binding.swipeRefreshLayout.isRefreshing = state is LoadingState
                || viewModel.currentPrice.value is LoadingState
        // The listener is replaced on every emission that carries data, so after a refresh the
        // sheet gets the latest fund.
        state?.data?.also { fund ->
            binding.investButton.setOnClickListener { onInvestClick(fund, it) }
        }
        when (state) {
            is ResourceEmpty -> supportFragmentManager.showEmptyView()
            is ErrorState -> showToast(state.message)
        }
    }

    private fun handleSalesState(state: Resource<FundPrice>?) {
        binding.swipeRefreshLayout.isRefreshing =
            state is LoadingState || viewModel.fund.value is LoadingState

        state?.data?.also {
            binding.investButton.show()
        }
        when (state) {
            is ResourceEmpty -> supportFragmentManager.showEmptyView()
            is ErrorState -> showToast(state.message)
        }
    }

    private fun onInvestClick(fund: MutualFund, view: View) {
        // Reuses a sheet already registered under this tag instead of creating a second one, and
        // overwrites its arguments either way.
        val fragment = (supportFragmentManager.findFragmentByTag("Mutual funds Buy")
                as? MutualFundBuyPickAmountFragment ?: MutualFundBuyPickAmountFragment())

        fragment.arguments = Bundle().apply {
            putString("fundID", fund.id)
            putBoolean("isEuroBond", fund.isEuroBond)
            putDouble("minimumAmount", fund.minimumAmount)
        }
        // Calling show only when the sheet is not added avoids adding the same fragment to the
        // manager twice.
        if (!fragment.isAdded) {
            fragment.show(supportFragmentManager, "Mutual funds Buy")
        }
    }

}
