/*
 * Shows the user's account tier in a view-binding layout and offers a top-up path while a higher
 * tier exists. It observes the tier from AutomationViewModel to toggle the top-up card, opens an
 * info dialog, and navigates inside tier_nav_host to the add-money graph. When
 * AddMoneySuccessFragment reports a dismissal, it asks the view model to refresh.
 */
package com.beldavik.android.user.profile

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.beldavik.android.R
import com.beldavik.android.user.other.addmoney.AddMoneySuccessFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityTierInformationBinding
import app.util.EdgeToEdgeUtils
import automation.AutomationViewModel

@AndroidEntryPoint
class TierInformationActivity : Hilt_TierInformationActivity(), AddMoneySuccessFragment.OnSuccessListener {

    private val tierViewModel by viewModels<AutomationViewModel>()

    /**
     * Assigned at the start of onCreate; reading it before then throws because it is lateinit.
     */
    lateinit var binding: ActivityTierInformationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTierInformationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        tierViewModel.getUserTier().observe(this) { resource ->
            val tierData = resource.data
            // A resource with null data leaves the card as it was; otherwise a null nextTier means
            // there is no tier left to reach, so the card is hidden.
            if (tierData != null) {
                binding.topUpCardView.visibility = if (tierData.nextTier == null) View.GONE else View.VISIBLE
            }
        }

        // Show dialog on click
        binding.tierInfoButton.setOnClickListener {
            MaterialAlertDialogBuilder(this)
                .setTitle("Account Level")
                .setMessage("These are the exciting levels you can unlock on SaveApp on your journey to financial greatness! ")
                .setPositiveButton("Got it") { _, _ -> }
                .show()
        }

        // Navigate to the top-up screen
        binding.topUpButton.setOnClickListener {
            val args = bundleOf("entryPoint" to "tier_screen")
            // Sends entryPoint as tier_screen in the arguments bundle; resolving the controller
            // requires tier_nav_host in the inflated layout.
            findNavController(R.id.tier_nav_host).navigate(R.id.nav_graph_add_money_to_stash, args)
        }

        EdgeToEdgeUtils.applyWindowInsets(binding.topUpCardView)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Routes the toolbar up arrow to the back dispatcher so it acts like system back.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDismissFlagChanged(refreshStash: Boolean) {
        // refreshStash is ignored; the tier is refreshed on every dismissal.
        tierViewModel.refresh()
    }
}
