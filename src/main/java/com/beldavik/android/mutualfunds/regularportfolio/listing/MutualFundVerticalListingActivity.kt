/*
 * Shows a paged vertical list of mutual funds for one risk level, read from the launching intent,
 * and opens an amount picker when a fund is tapped. onCreate builds the adapter, registers this
 * activity as its selection listener and sets the header from the risk level. It then observes the
 * adapter's load states to drive the progress bar and error handling, while a lifecycle-scoped
 * coroutine feeds the matching view-model paging flow into the adapter.
 */
package com.beldavik.android.mutualfunds.regularportfolio.listing

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import app.binding.MutualFundListingBinding
import app.funds.FundPagingAdapter
import app.funds.LayoutStyle
import app.funds.MutualFundSelectionListener
import app.util.showNoInternetSheet as showNoInternetDialog
import app.util.showToast
import com.beldavik.android.data.models.MutualFund
import com.beldavik.android.mutualfunds.regularportfolio.buyfund.MutualFundBuyPickAmountFragment
import com.beldavik.android.mutualfunds.regularportfolio.listing.viewmodels.MutualFundsViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.io.IOException

@AndroidEntryPoint
class MutualFundVerticalListingActivity : Hilt_MutualFundVerticalListingActivity(),
    MutualFundSelectionListener {
    private lateinit var binding: MutualFundListingBinding

    private val viewModel: MutualFundsViewModel by viewModels()

    /**
     * Level 2 picks moderate funds and level 3 aggressive funds. Any other value, including the
     * default 1 when the extra is absent, falls back to conservative funds for both the header and
     * the data source.
     */
    private val riskLevel by lazy {
        intent.getIntExtra("riskLevel", 1)
    }

    /**
     * A missing extra becomes an empty string, and the value is passed unchanged to the buy
     * fragment when a fund is selected.
     */
    val sessionId by lazy {
        this.intent.getStringExtra("sessionID") ?: ""
    }

    val entryPoint by lazy {
        this.intent.getStringExtra("entryPoint") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MutualFundListingBinding.inflate(layoutInflater)
        setContentView(binding.layout)

        setSupportActionBar(binding.appToolbar)
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar?.setDisplayShowTitleEnabled(false)

        adapter = FundPagingAdapter(LayoutStyle.VERTICAL).apply {
            this.setListener(this@MutualFundVerticalListingActivity)
        }

        binding.recycler.setAdapter(adapter)

        binding.header.text = when (riskLevel) {
            2 -> {
                "Moderate Funds"
            }

            3 -> {
                "Aggressive Funds"
            }

            else -> {
                "Conservative Funds"
            }
        }


        adapter.loadStateFlow.asLiveData().observe(this) { combinedLoadStates ->
            binding.progress.isVisible = combinedLoadStates.refresh is LoadState.Loading

            // First error among prepend, append and refresh
            val errorResult = combinedLoadStates.prepend as? LoadState.Error
                ?: combinedLoadStates.append as? LoadState.Error
                ?: combinedLoadStates.refresh as? LoadState.Error

            // An IOException opens the no-internet sheet. Any other error shows its message as a
            // toast, and an error with no message shows nothing.
            errorResult?.let { throwable ->
                throwable.error?.let { error ->
                    when (error) {
                        is IOException -> {
                            showNoInternetDialog(supportFragmentManager)
                        }

                        else -> {
                            error.message?.let { showToast(this, it) }
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            // With CREATED, collection keeps running while the activity is stopped and is
            // cancelled only when it is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                val mf = when (riskLevel) {
                    2 -> viewModel.getTypeTwoFunds()
                    3 -> viewModel.getTypeThreeFunds()
                    else -> viewModel.getTypeOneFunds()
                }
                // collectLatest cancels an unfinished submitData when a newer PagingData arrives,
                // so the adapter moves on to the latest one.
                mf.collectLatest {
                    adapter.submitData(it)
                }

            }
        }
    }


    override fun onMutualFundSelected(mutualFund: MutualFund) {
        MutualFundBuyPickAmountFragment.show(
            supportFragmentManager,
            mutualFund.id,
            mutualFund.isEurobond,
            sessionId,
            entryPoint
        )
    }

    /**
     * Assigned in onCreate before the observer and collector use it; reading it earlier throws.
     */
    lateinit var adapter: FundPagingAdapter

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow finishes this activity rather than navigating to a parent
            // screen.
            android.R.id.home -> {
                this.finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
