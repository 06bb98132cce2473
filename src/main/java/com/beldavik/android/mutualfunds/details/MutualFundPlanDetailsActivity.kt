/*
 * Hosts the fund detail screens in a navigation container and keeps the toolbar title in step with
 * the current destination. Each time the shared InvestmentViewModel's fund carries data, the
 * destination listener is replaced so that screens without a fixed title show the latest fund
 * name. On a fresh start, an intent extra can open the preference screen straight away. After
 * money is added, both view models are refreshed one second later.
 */
package com.beldavik.android.mutualfunds.details

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.details.viewmodels.InvestmentViewModel
import com.beldavik.android.mutualfunds.details.viewmodels.MutualFundViewModel
import com.beldavik.android.user.other.addmoney.AddMoneySuccessFragment
import app.util.AppHelper as AppUtils
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityMutualFundPlanDetailsBinding
import ui.navigateTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.beldavik.android.data.models.PurchasedFund
import resource.Resource

@AndroidEntryPoint
class MutualFundPlanDetailsActivity : Hilt_MutualFundPlanDetailsActivity(),
    AddMoneySuccessFragment.OnSuccessAddMoneyListener {

    /**
     * Assigned in onCreate before any other member reads it.
     */
    private lateinit var binding: ActivityMutualFundPlanDetailsBinding
    private val mutualFundViewModel by viewModels<MutualFundViewModel>()
    private val investmentViewModel by viewModels<InvestmentViewModel>()
    /**
     * Held so that onFundChanged can remove the previous listener before adding a new one. Without
     * this, every fund update would add one more listener that writes the title.
     */
    private var titleListener: NavController.OnDestinationChangedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMutualFundPlanDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The `!!` holds because setSupportActionBar was just called. The built-in title is hidden
        // because binding.title shows it instead.
        supportActionBar!!.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        AppUtils.setStatusBarColor(this, "#0E2869")
        investmentViewModel.fund.observe(this, ::onFundChanged)
        // Runs only on first creation, so a recreated activity does not navigate a second time.
        if (savedInstanceState == null) {
            val shouldOpenSettings = intent.getBooleanExtra("shouldOpenSettings", false)
            if (shouldOpenSettings) {
                // Removed so that later reads of this intent see false.
                intent.removeExtra("shouldOpenSettings")
                val navigation =
                    Navigation.findNavController(this, R.id.mutual_fund_plan_details_container)
                navigateTo(navigation, R.id.mutualFundPreferenceFragment)
            }
        }
    }

    private fun onFundChanged(resource: Resource<PurchasedFund>) {
        // States without data, such as a load in progress, leave the current listener and its fund
        // name in place.
        val fund = resource.data ?: return
        val navigation = Navigation.findNavController(this, R.id.mutual_fund_plan_details_container)
        titleListener?.let { navigation.removeOnDestinationChangedListener(it) }
        // NavController calls a newly added listener at once for the current destination, so the
        // title updates without waiting for navigation. For example, on the purchase history
        // screen it becomes "Investment Activity", and on any unlisted screen it becomes the name
        // of the fund captured here.
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            val title = when(destination.id) {
                R.id.mutualFundPreferenceFragment -> "Fund Settings"
                R.id.mutualFundPurchaseHistoryFragment -> "Investment Activity"
                R.id.mutualFundPriceHistoryFragment -> "Price History"
                R.id.earningsFragment -> "My Earnings"
                else -> fund.mutualFund.name
            }
            binding.title.text = title
        }
        titleListener = listener
        navigation.addOnDestinationChangedListener(listener)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar up arrow acts like back.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSuccessAddMoney() {
        // lifecycleScope cancels this coroutine if the activity is destroyed during the one-second
        // delay, so the refreshes are then skipped.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(1000)
            mutualFundViewModel.refresh()
            investmentViewModel.refresh()
        }
    }
}
