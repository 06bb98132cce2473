/*
 * Hosts the ambassadors screens under a navigation host and ties the toolbar's Up button to that
 * navigation controller. It also drives a pull-to-refresh spinner, an error snackbar and the
 * showEmpty sheet from the state in AmbassadorProfileViewModel. A swipe calls the view model's
 * refresh. The resulting profileData states come back through handleUiState. The activity only
 * reacts to states and never keeps profile data of its own.
 */
package com.beldavik.android.ambassadors

import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.beldavik.android.R
import com.beldavik.android.ambassadors.viewmodels.AmbassadorProfileViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityAmbassadorsBinding
import models.AmbassadorProfile
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.DialogState as ResourceEmpty
import app.util.showNoInternetSheet as showEmpty
import app.util.showErrorSnackbar as showError

@AndroidEntryPoint
class AmbassadorsActivity : Hilt_AmbassadorsActivity() {

    private lateinit var binding: ActivityAmbassadorsBinding
    private val viewModel: AmbassadorProfileViewModel by viewModels()

    /**
     * Lazy so the nav host is looked up only after setContentView in onCreate has attached the
     * layout; reading it earlier would not find the view.
     */
    val navController: NavController by lazy { findNavController(R.id.ambassadors_nav_host) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAmbassadorsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        val appBarConfiguration = AppBarConfiguration.Builder()
            .build()
        setupActionBarWithNavController(navController, appBarConfiguration)

        binding.swipeRefresh.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2, R.color.refresh_progress_3)
        // The spinner is turned off only by handleUiState when a non-loading state arrives, not by
        // this listener.
        binding.swipeRefresh.setOnRefreshListener { refresh() }

        // LiveData redelivers its latest value after recreation, so a rotation restores the
        // spinner and messages without a new request.
        viewModel.profileData.observe(this) { uiState ->
            handleUiState(uiState)
        }
    }

    /**
     * Always reports the Up press as handled; when navigateUp() returns false the press goes to
     * onBackPressed instead.
     */
    override fun onSupportNavigateUp(): Boolean {
        return if (!navController.navigateUp()) {
            onBackPressed()
            true
        } else true
    }

    private fun refresh() {
        viewModel.refresh()
    }

    private fun handleUiState(uiState: Resource<AmbassadorProfile>?) {
        // Only LoadingState keeps the spinner on; any other state, including null, stops it.
        binding.swipeRefresh.isRefreshing = (uiState is LoadingState)

        if (uiState is ErrorState) {
            showError(uiState.message)
        }

        // This check is separate from the error check above rather than else-if, so each state
        // type is tested on its own.
        if (uiState is ResourceEmpty) {
            supportFragmentManager.showEmpty()
        }
    }

}
