/*
 * Lists funds in three groups by risk level 1, 2 and 3, and shows or hides those groups by the
 * user's risk level from AccountViewModel. onCreate wires three adapters, the risk buttons and two
 * observers. Fund updates pass through handleFundsState into distributeFunds, which splits one
 * list across the adapters. Risk results go to applyRiskSummary, which sets the note and group
 * visibility. Tapping a fund calls back into onMutualFundSelected, which opens a buy sheet.
 */
package com.beldavik.android.mutualfunds.listing

import adapter.MutualFundAdapter
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.beldavik.android.mutualfunds.buyfund.MutualFundBuyPickAmountFragment
import com.beldavik.android.mutualfunds.listing.viewmodels.MutualFundsViewModel
import com.beldavik.android.mutualfunds.riskinfo.MutualFundRiskInfoActivity
import com.beldavik.android.user.viewmodels.AccountViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.NewBankOptionFragmentComponent
import com.beldavik.android.data.models.MutualFund
import model.RiskVerdict
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess
import app.util.buildClickableText
import app.util.hideKeyboard as hideSoftKeyboard
import app.util.showNoInternetSheet as showEmptyStateDialog

@AndroidEntryPoint
class MutualFundListActivity : Hilt_MutualFundListActivity(), MutualFundAdapter.Listener {

    private lateinit var binding: NewBankOptionFragmentComponent

    /**
     * One adapter per risk group; distributeFunds fills each with only the funds of its riskLevel,
     * and each reports taps to this activity through its listener.
     */
    private lateinit var adapter1: MutualFundAdapter
    private lateinit var adapter2: MutualFundAdapter
    private lateinit var adapter3: MutualFundAdapter

    private val mutualFundsViewModel: MutualFundsViewModel by viewModels()
    private val accountViewModel: AccountViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NewBankOptionFragmentComponent.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        adapter1 = MutualFundAdapter(mutualFundsViewModel, lifecycleScope)
        adapter2 = MutualFundAdapter(mutualFundsViewModel, lifecycleScope)
        adapter3 = MutualFundAdapter(mutualFundsViewModel, lifecycleScope)
        adapter1.listener = this
        adapter2.listener = this
        adapter3.listener = this

        accountViewModel.accountData.observe(this) { applyRiskSummary(it) }

        binding.lowRiskButton.setOnClickListener { onLowRiskClicked(it) }
        binding.mediumRiskButton.setOnClickListener { onMediumRiskClicked(it) }
        binding.highRiskButton.setOnClickListener { onHighRiskClicked(it) }
        binding.showAllButton.setOnClickListener { showAllRiskOptions(it) }

        binding.root.hideSoftKeyboard()

        binding.lowRiskList.adapter = adapter1
        binding.mediumRiskList.adapter = adapter2
        binding.highRiskList.adapter = adapter3

        // This observer is registered after the adapters are assigned, so handleFundsState never
        // reaches distributeFunds while a lateinit adapter is still unset.
        mutualFundsViewModel.nairaFunds.observe(this) { handleFundsState(it) }
    }

    // Shows the risk note and the fund groups that match the user's risk level (0 to 3)
    private fun applyRiskSummary(riskSummary: Resource<RiskVerdict?>?) {
        // A null summary or null data leaves every view as it is.
        if (riskSummary is Resource<*> && riskSummary.data != null) {
            // At level 0 the note gets a tappable link that opens MutualFundRiskInfoActivity with
            // type "naira", stops observing account data and finishes this screen.
            if (riskSummary.data!!.level == 0) {
                binding.riskNote.movementMethod = LinkMovementMethod.getInstance()
                binding.riskNote.text = buildClickableText(
                    this,
                    "Not sure what to pick?", "Get recommended funds."
                ) {
                    val intent = Intent(this@MutualFundListActivity, MutualFundRiskInfoActivity::class.java)
                    intent.putExtra("type", "naira")
                    startActivity(intent)
                    accountViewModel.accountData.removeObservers(this@MutualFundListActivity)
                    finish()
                }
                // At level 0 the moderate and open groups are shown at once, so the show-all
                // button is hidden.
                binding.moderateGroup.visibility = View.VISIBLE
                binding.openGroup.visibility = View.VISIBLE
                binding.showAllButton.visibility = View.GONE
            }
            binding.riskNote.visibility = View.VISIBLE
            // The level checks are cumulative, not exclusive: level 3 passes all three, and each
            // later block overwrites the note and visibility set before it. At level 2 the note
            // asks for conservative and moderate funds, moderate is shown, open is hidden and
            // show-all is offered. Level 1 only sets the note and leaves the groups as they were.
            if (riskSummary.data!!.level >= 1) {
                binding.riskNote.text = buildClickableText(
                    this,
                    "You don\u2019t fancy risks. It\u2019s advised you start with conservative funds.",
                    "",
                    onSpanClickListener = {}
                )
            }
            if (riskSummary.data!!.level >= 2) {
                binding.riskNote.text = buildClickableText(
                    this,
                    "You are a bit open to risk. Get started with conservative and moderate funds.",
                    "",
                    onSpanClickListener = {}
                )
                binding.moderateGroup.visibility = View.VISIBLE
                binding.openGroup.visibility = View.GONE
                binding.showAllButton.visibility = View.VISIBLE
            }
            // Level 3 keeps moderate visible from the level 2 block, shows open too and hides
            // show-all.
            if (riskSummary.data!!.level >= 3) {
                binding.riskNote.text = buildClickableText(
                    this,
                    "You are open to risk so you can invest in any fund you wish",
                    "",
                    onSpanClickListener = {}
                )
                binding.openGroup.visibility = View.VISIBLE
                binding.showAllButton.visibility = View.GONE
            }
        }
    }

    /**
     * The riskLevel extra, 1 to 3, matches the riskLevel values that distributeFunds uses for the
     * three groups.
     */
    private fun onLowRiskClicked(v: View) {
        val intent = Intent(this, MutualFundVerticalListingActivity::class.java)
        intent.putExtra("riskLevel", 1)
        startActivity(intent)
    }

    private fun onMediumRiskClicked(v: View) {
        val intent = Intent(this, MutualFundVerticalListingActivity::class.java)
        intent.putExtra("riskLevel", 2)
        startActivity(intent)
    }

    private fun onHighRiskClicked(v: View) {
        val intent = Intent(this, MutualFundVerticalListingActivity::class.java)
        intent.putExtra("riskLevel", 3)
        startActivity(intent)
    }

    private fun showAllRiskOptions(v: View?) {
        // This is the only place in the file that changes noneRiskGroup.
        binding.noneRiskGroup.visibility = View.VISIBLE
        binding.moderateGroup.visibility = View.VISIBLE
        binding.openGroup.visibility = View.VISIBLE
        binding.showAllButton.visibility = View.GONE
    }

    private fun handleFundsState(state: Resource<*>?) {
        // A null state or any other Resource type falls into the empty else branch and changes
        // nothing.
        when (state) {
            is ResourceSuccess -> {
                distributeFunds(state.data as List<MutualFund>)
                binding.progressBar.visibility = View.GONE
            }

            is LoadingState<*> -> {
                binding.progressBar.visibility = View.VISIBLE
                // While loading, non-empty data already present is shown so the lists stay filled
                // during a refresh; an empty or null list leaves the adapters as they were.
                if (!(state.data as Collection<*>?).isNullOrEmpty())
                    distributeFunds(state.data as List<MutualFund>)
            }

            is ErrorState -> {
                binding.progressBar.visibility = View.GONE
            }

            is ResourceEmpty -> {
                binding.progressBar.visibility = View.GONE
                // Besides hiding the spinner, the empty state opens showEmptyStateDialog on the
                // activity's fragment manager.
                showEmptyStateDialog(supportFragmentManager)
            }

            else -> {

            }
        }
    }

    /**
     * Splits one list by riskLevel in three passes. For levels [1, 3, 3, 4], adapter1 gets one
     * fund, adapter2 an empty list and adapter3 two funds, while the level 4 fund lands in no
     * group.
     */
    private fun distributeFunds(list: List<MutualFund>) {
        adapter1.submitList(list.filter { it.riskLevel == 1 })
        adapter2.submitList(list.filter { it.riskLevel == 2 })
        adapter3.submitList(list.filter { it.riskLevel == 3 })
    }

    override fun onMutualFundSelected(mutualFund: MutualFund) {
        // Reuses the sheet already registered under the tag if there is one, so a repeat tap
        // replaces its arguments instead of stacking a new sheet; show is called only when it is
        // not yet added.
        val fragment = supportFragmentManager.findFragmentByTag("Mutual funds Buy") as? MutualFundBuyPickAmountFragment
            ?: MutualFundBuyPickAmountFragment()
        val bundle = Bundle()
        bundle.putString("fundID", mutualFund.id)
        bundle.putBoolean("isEuroBond", mutualFund.isEurobond)
        bundle.putDouble("minimumAmount", mutualFund.minimumAmount)
        // Passes on the onboarding extra this activity was started with, or false if it is absent.
        bundle.putBoolean("onboarding", intent.getBooleanExtra("onboarding", false))
        fragment.arguments = bundle
        if (!fragment.isAdded) {
            fragment.show(supportFragmentManager, "Mutual funds Buy")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow just closes this screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
