/*
 * Shows one mutual fund's details and lets the user start a purchase. It observes the view model's
 * fund state. The refresh spinner follows the loading state. Errors show a snackbar, and a dialog
 * state shows the no-internet sheet. Once fund data arrives, the invest button opens the
 * buy-amount sheet with that fund's id, eurobond flag, and the session id and entry point taken
 * from the intent.
 */
package com.beldavik.android.mutualfunds.regularportfolio.details

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.regularportfolio.buyfund.MutualFundBuyPickAmountFragment
import com.beldavik.android.mutualfunds.regularportfolio.details.viewmodels.MutualFundViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.MutualFundDetailsBinding
import app.util.hideView
import app.util.setViewAlpha as setViewShadow
import app.util.showNoInternetSheet as showDialog
import app.util.showErrorSnackbar as showError
import resource.DialogState
import resource.ErrorState
import resource.LoadingState

@AndroidEntryPoint
class MutualFundDetailsActivity : Hilt_MutualFundDetailsActivity() {

    private lateinit var binding: MutualFundDetailsBinding

    private val viewModel: MutualFundViewModel by viewModels()

    /**
     * Lazy, so the extra is read on first use. It is empty when the extra is missing.
     */
    val sessionId: String by lazy {
        intent.getStringExtra("sessionID") ?: ""
    }

    val entryPoint: String by lazy {
        intent.getStringExtra("entryPoint") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MutualFundDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // Starts hidden. It only gets a click listener after fund data arrives.
        hideView(binding.investButton)

        // Set before the first emission so the spinner shows while the first load runs.
        binding.refreshLayout.isRefreshing = true
        binding.refreshLayout.setColorSchemeResources(
            R.color.refresh_progress_1,
            R.color.refresh_progress_2,
            R.color.refresh_progress_3
        )
        binding.refreshLayout.setOnRefreshListener { viewModel.refresh() }

        val data = viewModel.fund
        data.observe(this) {
            binding.refreshLayout.isRefreshing = it is LoadingState
            // The listener is replaced on every emission that carries data, so a click always uses
            // the latest fund.
            it?.data?.let { fund ->
                binding.investButton.setOnClickListener {
                    MutualFundBuyPickAmountFragment.show(
                        supportFragmentManager,
                        fund.id,
                        fund.isEurobond,
                        sessionId,
                        entryPoint,
                        true
                    )
                }
                binding.investButton.setViewShadow()
            }
            if (it is ErrorState) showError(this, it.message)
            else if (it is DialogState) showDialog(supportFragmentManager)
        }

        // This extra hides the whole invest card, whatever the fund state.
        binding.investCard.visibility = if(intent.getBooleanExtra("hideInvestBtn", false)) View.GONE else View.VISIBLE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Makes the toolbar's up arrow act the same as the back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
