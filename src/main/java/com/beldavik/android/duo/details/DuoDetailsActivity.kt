/*
 * Hosts the Duo details screen: it inflates its layout, installs the toolbar as the action bar
 * with the title hidden, and shows the current plan's name in a header view. The
 * DuoDetailsViewModel is scoped to this activity, so fragments that use activityViewModels here
 * share the same instance. Each plan emission swaps in a single navigation listener that writes
 * the plan name. A success callback from the add-money flow triggers a delayed plan refresh.
 */
package com.beldavik.android.duo.details

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.beldavik.android.R
import com.beldavik.android.duo.viewmodels.DuoDetailsViewModel
import com.beldavik.android.user.other.addmoney.AddMoneySuccessFragment
import dagger.hilt.android.AndroidEntryPoint
import app.binding.DuoDetailsActivityBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DuoDetailsActivity : Hilt_DuoDetailsActivity(), AddMoneySuccessFragment.OnSuccessListener {
    private val viewModel: DuoDetailsViewModel by viewModels()
    lateinit var binding: DuoDetailsActivityBinding
    private var planNameListener: NavController.OnDestinationChangedListener? = null

    /**
     * The dismissed flag is ignored. It waits two seconds, then refreshes the plan id. Because the
     * coroutine runs in lifecycleScope, it is cancelled if the activity is destroyed before the
     * delay ends.
     */
    override fun onDismissFlagChanged(dismissed: Boolean) {
        lifecycleScope.launch(Dispatchers.Main) {
            delay(2 * 1000)
            viewModel.refreshPlanId()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DuoDetailsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayShowTitleEnabled(false)

        viewModel.plan.observe(this) { planDataResource ->
            planDataResource.data?.let { plan ->
                val navController = findNavController(R.id.duo_details_container)
                // Dropping the previous listener leaves one listener per controller, and it always
                // holds the latest plan.
                planNameListener?.let { navController.removeOnDestinationChangedListener(it) }
                // The name is written when a destination change fires. Navigation also calls a
                // newly added listener at once if a current destination exists.
                val listener = NavController.OnDestinationChangedListener { _, _, _ ->
                    binding.planName.text = plan.name
                }
                planNameListener = listener
                navController.addOnDestinationChangedListener(listener)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow goes through the back dispatcher, so it behaves exactly like a
        // back press.
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

}
