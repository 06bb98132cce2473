/*
 * Hosts the emergency fund plan screens in a navigation host and keeps the toolbar in step with
 * the current destination. onCreate installs the toolbar, then registers a destination listener
 * that sets the title, the app bar's lift and animator, and the skip button. After that it may
 * open a savings entry, depending on a stored count. As an add-money success listener,
 * scheduleRefresh asks the shared PlanViewModel to check plan progress after a delay.
 */
package com.beldavik.android.emergencyfund.details

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.beldavik.android.user.other.addmoney.AddMoneySuccessFragment.AddMoneySuccessListener
import dagger.hilt.android.AndroidEntryPoint
import databinding.EmergencyFundPlanDetailsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import preferences.PreferenceKey
import com.beldavik.android.R
import plandetails.PlanViewModel

@AndroidEntryPoint
class EmergencyFundPlanDetailsActivity : Hilt_EmergencyFundPlanDetailsActivity(), AddMoneySuccessListener {

    private lateinit var binding: EmergencyFundPlanDetailsBinding
    private val viewModel by viewModels<PlanViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EmergencyFundPlanDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // Keep the app bar's original animator so it can be restored after the empty destination
        // clears it.
        val animator = binding.appBarLayout.stateListAnimator
        findNavController(R.id.navHostFragment)
            .addOnDestinationChangedListener { _, destination, _ ->
                binding.title.text = when (destination.id) {
                    R.id.fundTransactionHistoryFragment -> "Transactions"
                    R.id.EmergencyFundPreferenceFragment -> "Preferences"
                    R.id.addMoneyFragment,
                    R.id.contributeDecisionFragment,
                    R.id.bankDetailsFragment -> ""

                    else -> "Emergency Plan"
                }
                binding.appBarLayout.isLiftOnScroll = destination.id != R.id.emptyFragment
                // On the empty destination the app bar is flattened: lifting is off, elevation is
                // zero, and the animator is removed so state changes cannot raise it again.
                if (destination.id == R.id.emptyFragment) {
                    binding.appBarLayout.elevation = 0.0f
                    binding.appBarLayout.stateListAnimator = null
                } else {
                    binding.appBarLayout.stateListAnimator = animator
                }
                // The skip button appears only on the contribute decision screen and pops back to
                // the home fragment, keeping home on the stack.
                binding.skip.visibility = if (destination.id == R.id.contributeDecisionFragment) View.VISIBLE else View.GONE
                binding.skip.setOnClickListener {
                    findNavController(R.id.navHostFragment).popBackStack(
                        R.id.emergencyFundHomeFragment, false
                    )
                }
            }

        // Open the savings entry once seven or more savings events are recorded
        val isEmpty = appPreferences.getInt(PreferenceKey.SAVINGS) >= 7
        if (isEmpty) {
            openFragment(entryPoint = "savings")
            appPreferences.getEmergencyPlan()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Route the Up arrow through the back dispatcher so it follows the same path as a
            // system Back press.
            this.onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun scheduleRefresh(refreshStash: Boolean) {
        // Wait one second, then reload through the view model
        lifecycleScope.launch(Dispatchers.IO) {
            delay(1000L)
            viewModel.checkPlanProgress()
        }
    }
}
