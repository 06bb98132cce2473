/*
 * Hosts the referral screens in a navigation host, with the toolbar used as the action bar and
 * wired to the NavController. A swipe-to-refresh layout asks ReferralViewModel to refresh. For
 * each state from results, the spinner shows only while the state is a LoadingState; an ErrorState
 * shows an error snackbar and a DialogState shows the no-internet sheet.
 */
package com.beldavik.android.referral

import android.os.Bundle
import androidx.activity.viewModels
import app.binding.ReferralBinding
import com.beldavik.android.R
import com.beldavik.android.referral.viewmodels.ReferralViewModel
import androidx.navigation.Navigation
import androidx.navigation.NavController
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.AppBarConfiguration
import app.util.showNoInternetSheet as showDialog
import app.util.showErrorSnackbar as showError

class ReferralActivity : Hilt_ReferralActivity() {

    private lateinit var binding: ReferralBinding

    /**
     * This is lazy so the lookup waits until first use, after setContentView has put
     * referral_nav_host in place; looking it up before then would throw.
     */
    val getNavController: NavController by lazy {
        Navigation.findNavController(this, R.id.referral_nav_host)
    }

    private val viewModel: ReferralViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReferralBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // With no top-level destinations given, the Up arrow shows on every destination, including
        // the start one, and onSupportNavigateUp handles the press there.
        val appBarConfiguration = AppBarConfiguration.Builder().build()
        NavigationUI.setupActionBarWithNavController(this, getNavController, appBarConfiguration)

        binding.swipeRefreshLayout.apply {
            setColorSchemeResources(
                R.color.refresh_progress_1,
                R.color.refresh_progress_2,
                R.color.refresh_progress_3
            )
            setOnRefreshListener { viewModel.refresh() }
        }

        viewModel.results.observe(this) {
            binding.swipeRefreshLayout.isRefreshing = it is LoadingState

            when (it) {
                is ErrorState -> showError(it.message)
                is DialogState -> supportFragmentManager.showDialog()
                else -> {}
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // When navigateUp() returns false, the back dispatcher is used instead. This always returns true.
        if (!getNavController.navigateUp())
            onBackPressedDispatcher.onBackPressed()
        return true
    }
}
