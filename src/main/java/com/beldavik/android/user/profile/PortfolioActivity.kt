/*
 * Shows a user's portfolio: savings, returns, mutual fund, investment and stash amounts, plus a
 * chart. onCreate inflates the binding, sets up the toolbar and two info buttons, then observes
 * the view model's account summary. Each emitted state goes to renderState, which toggles the
 * progress bar, reports errors or the empty case, and binds the amounts and chart whenever the
 * state carries an AccountSummary. The binding must be assigned in onCreate before renderState or
 * any binding helper runs, because they all read it.
 */
package com.beldavik.android.user.profile

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.beldavik.android.R
import com.beldavik.android.savings.statement.AccountStatementActivity
import com.beldavik.android.user.viewmodels.AccountViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityPortfolioBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import models.AccountSummary
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess
import app.util.AppHelper
import utils.renderChart
import app.util.showNoInternetSheet as showEmptyDialog
import app.util.showErrorSnackbar as showError

@AndroidEntryPoint
class PortfolioActivity : Hilt_PortfolioActivity() {

    /**
     * The viewModels delegate creates the view model lazily on first access, scoped to this
     * activity, so it outlives configuration changes.
     */
    private val accountViewModel by viewModels<AccountViewModel>()

    lateinit var binding: ActivityPortfolioBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPortfolioBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // The `!!` relies on setSupportActionBar on the line above having installed the toolbar as
        // the action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        binding.savingsMeaningButton.setOnClickListener { showSavingsMeaning(this, it) }
        binding.investmentMeaningButton.setOnClickListener { showInvestmentMeaning(this, it) }

        // Each state the view model emits is handed to renderState.
        accountViewModel.getAccountSummary().observe(this) { accountSummary ->
            // Render state
            renderState(this, accountSummary)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.portfolio_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.request_investment_letter -> {
                // The click is tracked before navigation, and returning true marks the item as
                // handled so the superclass never sees it.
                analytics().trackInvestLetterClicked()

                startActivity(Intent(this, AccountStatementActivity::class.java))

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showSavingsMeaning(activity: PortfolioActivity, view: View) {
        // Opens a one-button dialog with the savings explanation; the OK handler has an empty
        // body, so OK only closes the dialog.
        AlertDialogBuilder(activity)
            .setPositiveButton("OK") { dialog, which ->
                dismissSavingsDialog(dialog, which)
            }
            .setMessage(activity.getString(R.string.savings_meaning))
            .show()
    }

    /**
     * Same single-button dialog as showSavingsMeaning, using the investment explanation string.
     */
    private fun showInvestmentMeaning(activity: PortfolioActivity, view: View) {
        AlertDialogBuilder(activity)
            .setPositiveButton("OK") { dialog, which ->
                dismissInvestmentDialog(dialog, which)
            }
            .setMessage(activity.getString(R.string.investment_meaning))
            .show()
    }

    private fun dismissSavingsDialog(dialog: DialogInterface?, which: Int) {}

    private fun dismissInvestmentDialog(dialog: DialogInterface?, which: Int) {}

    private fun renderState(activity: PortfolioActivity, state: Resource<*>) {
        when (state) {
            is LoadingState -> activity.setLoading(true)
            is ResourceSuccess -> activity.setLoading(false)
            is ErrorState -> {
                activity.setLoading(false)
                activity.showError(state.message)
            }
            is ResourceEmpty -> {
                activity.setLoading(false)
                showEmptyDialog(activity.supportFragmentManager)
            }
        }

        // Binding depends on the data field alone, not on which state matched above. A loading or
        // error state that carries a summary is still bound, and a null data value returns here.
        // Non-null data of another type would throw a ClassCastException on this cast.
        val summary = state.data as AccountSummary? ?: return

        activity.bindSummary(summary)

        // Chart rendering failures are ignored
        try {
            // The amounts are bound before this call, so a chart exception leaves them on screen.
            activity.binding.chart1.renderChart(summary)
        } catch (e: Exception) {
        }
    }

    private fun setLoading(boolean: Boolean) {
        // GONE removes the bar from layout entirely rather than leaving blank space.
        binding.progressBar.visibility = if (boolean) View.VISIBLE else View.GONE
    }

    private fun setSplitAmount(amount: String, mainView: TextView, koboView: TextView) {
        // The same amount string goes to both AppHelper.formatKoboWhole and
        // AppHelper.formatKoboDecimal, which fill the main and kobo views.
        mainView.text = AppHelper.formatKoboWhole(amount)
        koboView.text = AppHelper.formatKoboDecimal(amount)
    }

    private fun bindSummary(summary: AccountSummary) {
        binding.apply {
            // Saving Balance
            val savingsBalance = summary.totalSavings().toDouble() - summary.stash().toDouble()
            savingsBalance.toString().let { savingBalanceText ->
                setSplitAmount(savingBalanceText, savingBalanceMain, savingBalanceKobo)
            }

            // Current Returns
            summary.currentReturns().let { currentReturnText ->
                setSplitAmount(currentReturnText, currentReturnsMain, currentReturnsKobo)
            }

            // Lifetime Returns
            summary.lifetimeReturns().let { lifetimeReturnText ->
                setSplitAmount(lifetimeReturnText, lifetimeReturnsMain, lifetimeReturnsKobo)
            }

            // Naira Mutual Fund
            summary.nairaMutualFund().let { mutualFundBalanceText ->
                setSplitAmount(mutualFundBalanceText, nairaMutualFundMain, nairaMutualFundKobo)
            }

            // Dollar Mutual Fund
            summary.dollarMutualFund().let { mutualFundBalanceText ->
                setSplitAmount(mutualFundBalanceText, dollarMutualFundMain, dollarMutualFundKobo)
            }

            // Investment Balance
            val investmentBalance =
                summary.totalBalance() - summary.totalSavings().toDouble()

            // Investment is the total balance minus all savings, stash included. For example,
            // 12000.0 − 5000.5 = 6999.5, which is passed on as "6999.5".
            investmentBalance.toString().let { investmentBalanceText ->
                setSplitAmount(investmentBalanceText, investmentBalanceMain, investmentBalanceKobo)
            }

            // Stash
            summary.stash().let { stashNum ->
                setSplitAmount(stashNum, stashMain, stashKobo)
            }
        }
    }
}
