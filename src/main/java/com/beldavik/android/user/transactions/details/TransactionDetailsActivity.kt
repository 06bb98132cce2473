/*
 * Shows a transaction details screen whose toolbar home button goes back. When an add-money
 * success fragment reports that its dismiss flag changed, the plan transactions view model is
 * refreshed one second later, whatever the flag's value.
 */
package com.beldavik.android.user.transactions.details

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.TransactionDetailsBinding
import com.beldavik.android.savings.details.viewmodels.PlanTransactionsViewModel
import com.beldavik.android.user.other.addmoney.AddMoneySuccessFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TransactionDetailsActivity : Hilt_TransactionDetailsActivity(), AddMoneySuccessFragment.OnSuccessListener {

    private val viewModel: PlanTransactionsViewModel by viewModels()

    lateinit var binding: TransactionDetailsBinding

    override fun onDismissFlagChanged(dismissed: Boolean) {
        // Runs in the activity's lifecycle scope, so the pending refresh is cancelled if the
        // activity is destroyed during the one-second delay.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(1000)
            viewModel.refresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransactionDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.transactionDetailsToolbar)
        // The double-bang is safe only because the support action bar was set just above;
        // otherwise it would throw.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)


    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
           android.R.id.home -> {
               // Going through the dispatcher lets any registered back callbacks run before the
               // default back handling.
               onBackPressedDispatcher.onBackPressed()
               return true
           }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
