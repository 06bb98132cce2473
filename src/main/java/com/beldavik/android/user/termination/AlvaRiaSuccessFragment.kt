/*
 * Shows the final screen after an account is closed or disabled, signs the user out, wipes local
 * data and then sends them to a fresh login task. On view creation it picks the header text from
 * the isDelete flag of the activity-scoped view model, starts the logout and database wipe, and
 * consumes back presses. Each onResume restarts a coroutine that fills the progress bar and, once
 * it reaches 100, launches the login activity and finishes this one.
 */
package com.beldavik.android.user.termination

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.beldavik.android.R
import com.beldavik.android.auth.login.LoginActivity
import com.beldavik.android.data.AppDatabase
import com.beldavik.android.user.termination.viewmodels.AlvaRiaViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.intercom.android.sdk.Intercom
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.binding.LoadingBinding

@AndroidEntryPoint
class AlvaRiaSuccessFragment :
  Hilt_AlvaRiaSuccessFragment(R.layout.fragment_terminate_account_success) {

  private var binding: LoadingBinding? = null
  private val requireBinding get() = checkNotNull(binding)

  private val viewModel by
    activityViewModels<AlvaRiaViewModel>()

  @Inject
  lateinit var appDatabase: AppDatabase

  /**
   * Held so a repeated onResume can cancel the previous fill loop instead of running two at once.
   */
  private var progressJob: Job? = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding = LoadingBinding.bind(view)

    requireBinding.header.text =
      "Your account has been" +
        if (viewModel.isDelete) {
          " closed"
        } else {
          "\nsuccessfully disabled"
        }
    logoutAndClearData()

    activity?.onBackPressedDispatcher?.addCallback(
      viewLifecycleOwner,
      object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          // Do nothing
        }
      },
    )
  }

  private fun logoutAndClearData() {
    customDataSource.logout()
    // Runs in its own scope rather than the fragment's, so the wipe is not cancelled when the view
    // goes away; any failure is only logged.
    CoroutineScope(Dispatchers.IO).launch {
      try {
        appDatabase.clearAllTables()
      } catch (exception: Exception) {
        Logger.error(exception)
      }
    }
    Intercom.client().logout() // logout on Intercom
  }

  private fun navigateToLogin() {
    val intent = Intent(requireContext(), LoginActivity::class.java)
    // NEW_TASK combined with CLEAR_TASK drops the existing back stack, so the login screen becomes
    // the only entry in the task.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    startActivity(intent)
    activity?.finish()
  }

  override fun onDestroyView() {
    binding = null
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    // Fill the progress bar step by step, then return to the login screen
    progressJob?.cancel()
    progressJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
      var progress = 0
      delay(50)
      while (true) {
        // Steps of 2 with 50 ms pauses give 50 updates and 50 delays, counting the first one, so
        // about 2.5 seconds pass before navigation; the check comes after setting 100 so the bar
        // shows full.
        progress += 2
        withContext(Dispatchers.Main) { requireBinding.progressIndicator.setProgress(progress) }
        if (progress >= 100) {
          break
        }
        delay(50)
      }
      withContext(Dispatchers.Main) { navigateToLogin() }
    }
  }
}
