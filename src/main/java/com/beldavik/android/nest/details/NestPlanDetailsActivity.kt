/*
 * Shows the details screen for one nest plan and restyles its shared header to match whichever
 * fragment the navigation host is showing. On first creation it passes the view model's plan id
 * and type to baseDelegate(). It then watches navigation changes to set the header color, title
 * and child card. It also fills the child avatar and name from the plan LiveData. When the
 * add-money success flow reports a dismissal, the plan is reloaded after a one-second pause.
 */
package com.beldavik.android.nest.details

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.beldavik.android.user.other.addmoney.AddMoneySuccessFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityNestPlanDetailsBinding
import kotlinx.coroutines.Dispatchers
import imageloading.ImageLoader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import res.ColorIds
import res.NavDestinations
import res.StringIds
import nest.NestViewModel

@AndroidEntryPoint
class NestPlanDetailsActivity : Hilt_NestPlanDetailsActivity(), AddMoneySuccessFragment.OnSuccessListener {

    /**
     * The viewModels() delegate keeps one instance across configuration changes, so plan state
     * outlives activity recreation.
     */
    private val viewModel: NestViewModel by viewModels()
    lateinit var binding: ActivityNestPlanDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNestPlanDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // A non-null bundle means the activity is being recreated, so initialization is skipped to
        // avoid running it twice for the same plan.
        if (savedInstanceState == null) {
            baseDelegate().initialize(viewModel.planId(), viewModel.planType())
        }

        // Three of the four handled destinations use this color, so it is resolved once outside
        // the listener.
        val toolbarColor = ContextCompat.getColor(this, ColorIds.nestPlanHeader)

        // The listener runs on each destination change; destinations not listed keep the header
        // exactly as the previous one left it.
        Navigation.findNavController(this, NavDestinations.navHostFragment).addOnDestinationChangedListener { _, destination, _ ->
            val destinationId = destination.id
            when (destinationId) {
                // The child screen hides the title text and shows the child card, so the header
                // carries the avatar and name instead.
                NavDestinations.childDetailsFragment -> {
                    binding.planName.text = ""
                    val bgColor = ContextCompat.getColor(this, ColorIds.childPlanHeader)
                    binding.backgroundView.setBackgroundColor(bgColor)
                    binding.planName.visibility = View.GONE
                    binding.childCardView.visibility = View.VISIBLE
                }
                NavDestinations.planDetailsFragment -> {
                    binding.planName.text = ""
                    binding.backgroundView.setBackgroundColor(toolbarColor)
                    binding.planName.visibility = View.VISIBLE
                    binding.childCardView.visibility = View.GONE
                }
                NavDestinations.preferencesFragment -> {
                    binding.planName.text = "Preferences"
                    binding.backgroundView.setBackgroundColor(toolbarColor)
                    binding.planName.visibility = View.VISIBLE
                    binding.childCardView.visibility = View.GONE
                }

                NavDestinations.transactionsFragment -> {
                    binding.planName.text = "Transactions"
                    binding.backgroundView.setBackgroundColor(toolbarColor)
                    binding.planName.visibility = View.VISIBLE
                    binding.childCardView.visibility = View.GONE
                }
            }
        }
        viewModel.nestPlan().observe(this, Observer {
            // A null wrapper or null data leaves the previously shown avatar and name unchanged.
            val plan = it?.data ?: return@Observer
            ImageLoader.loadImage(binding.childAvatar, plan.avatarUrl, StringIds.avatarPlaceholder)
            binding.childName.text = plan.name
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Routing the toolbar up arrow through the back dispatcher makes it behave the same as
            // the system back action.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDismissFlagChanged(refreshStash: Boolean) {
        // Refresh the plan after a short delay
        lifecycleScope.launch(Dispatchers.Main) {
            // Because the launch is tied to lifecycleScope, closing the activity within this
            // second cancels the refresh.
            delay(1000)
            viewModel.refresh()
        }
    }
}
