/*
 * Hosts the plan-details navigation container and owns the JalroTiaViewModel instance that its
 * fragments share. The toolbar title and navigation icon follow destination changes, through a
 * listener that is rebuilt whenever planDetailsData emits data. When the add-money success flow
 * reports a dismiss-flag change, the plan is refreshed after a one-second delay.
 */
package com.beldavik.android.jalrotia.details

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.beldavik.android.R
import com.beldavik.android.jalrotia.details.viewmodels.JalroTiaViewModel
import com.beldavik.android.user.other.addmoney.AddMoneySuccessFragment
import dagger.hilt.android.AndroidEntryPoint
import app.binding.UsdPlanDetailsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class UsdPlanDetailsActivity : Hilt_UsdPlanDetailsActivity(), AddMoneySuccessFragment.OnSuccessListener {
    private var binding: UsdPlanDetailsBinding? = null

    /**
     * Activity-scoped, so fragments that use activityViewModels receive this same instance.
     */
    private val viewModel: JalroTiaViewModel by viewModels()
    /**
     * Kept so the previous listener can be removed before a new one is added. Without it, each
     * emission would stack another listener.
     */
    private var destinationListener: NavController.OnDestinationChangedListener? = null

    private val _binding: UsdPlanDetailsBinding
        get() = binding!!

    /**
     * isChanged is not read, so any call schedules the refresh. lifecycleScope cancels the pending
     * delay if the activity is destroyed.
     */
    override fun onDismissFlagChanged(isChanged: Boolean) {
        // Reload the plan after a short delay
        lifecycleScope.launch(Dispatchers.Main) {
            delay(1000)
            viewModel.refreshPlanId()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UsdPlanDetailsBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        setSupportActionBar(_binding.toolbar)
        // The non-null assertion holds because setSupportActionBar has just installed the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        viewModel.planDetailsData.observe(this){
            it.data?.apply {
                // Each emission with data replaces the listener on the same controller.
                val navController = findNavController(R.id.plan_details_container)
                destinationListener?.let { navController.removeOnDestinationChangedListener(it) }
                destinationListener = NavController.OnDestinationChangedListener { _, dest, args ->
                    _binding.usdPlanName.text = when (dest.id) {
                        R.id.usdPlanPreferenceFragment -> "Preferences"
                        R.id.usdHoldingDetailsFragment -> {
                            args?.getString("name")
                        }
                        else -> name
                    }
                    _binding.usdPlanName.isSelected = true
                    // The close icon is used only on the summary destination. Every other
                    // destination gets a back arrow.
                    _binding.toolbar.setNavigationIcon(if (dest.id == R.id.usdExpandedPlanDetailsFragment) R.drawable.ic_close_dark else R.drawable.ic_arrow_back_dark)
                }.also { navController.addOnDestinationChangedListener(it) }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up is routed through the back dispatcher, so it behaves like system back,
                // including any registered callbacks.
                onBackPressedDispatcher.onBackPressed()
                true
            }
        else -> super.onOptionsItemSelected(item)
        }
    }
}
