/*
 * Hosts the registration navigation graph and restyles the background, toolbar icon and status bar
 * each time the destination changes. Through the RegistrationListener callbacks it reports sign-up
 * and login to analyticsTracker under the view model's sessionId. On creation it also connects to
 * the Play install referrer service. Only when tracker has no stored utm_source yet does it copy
 * the referrer's utm_campaign, utm_source and utm_medium values into tracker, and onDestroy ends
 * that connection.
 */
package com.beldavik.android.auth.registration

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.activity.viewModels
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.beldavik.android.R
import com.beldavik.android.auth.viewmodels.RegistrationViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.RegistrationBinding
import logging.Logger
import app.util.AppHelper

@AndroidEntryPoint
class RegistrationActivity : Hilt_RegistrationActivity(), RegistrationListener {

  lateinit var binding: RegistrationBinding
  private lateinit var referrerClient: InstallReferrerClient
  /**
   * Only these three keys are read from the referrer query string; any other parameter is ignored.
   */
  private val utmParams = arrayOf("utm_campaign", "utm_source", "utm_medium")
  private val registrationViewModel: RegistrationViewModel by viewModels()

  override fun onUsernameValidated() {
    analyticsTracker.trackSignUpSuccessful(registrationViewModel.sessionId)
  }

  override fun onLoginComplete() {
    analyticsTracker.trackLoginSuccessful(registrationViewModel.sessionId, "from_signup")
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = RegistrationBinding.inflate(layoutInflater)
    setContentView(binding.root)

    setSupportActionBar(binding.registrationToolbar)
    // The !! relies on setSupportActionBar above having just installed the toolbar, so the action
    // bar is non-null here.
    supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    supportActionBar!!.setDisplayShowTitleEnabled(false)

    val navController = Navigation.findNavController(this, R.id.registration_container)
    // Restyles the screen on each destination change; the arguments are unused.
    navController.addOnDestinationChangedListener { _, destination, arguments ->
      applyThemeForDestination(destination)
    }

    referrerClient = InstallReferrerClient.newBuilder(this).build()
    // startConnection is asynchronous and reports through this listener; a response other than OK
    // is ignored, and a disconnect is not retried.
    referrerClient.startConnection(object : InstallReferrerStateListener {
      override fun onInstallReferrerSetupFinished(responseCode: Int) {
        when (responseCode) {
          // The utm_source check keeps attribution that is already stored from being overwritten
          // on later openings of this screen.
          InstallReferrerClient.InstallReferrerResponse.OK -> if (tracker.getString("utm_source") == null) readInstallReferrer()
        }
      }

      override fun onInstallReferrerServiceDisconnected() {}
    })
  }

  private fun readInstallReferrer() {
    try {
      // Reading the referrer can throw, for example a RemoteException after the service drops. The
      // catch below logs the error and stops, and keys already stored stay as they are.
      val response: ReferrerDetails = referrerClient.installReferrer
      Logger.info("response - $response")
      val referrerUrl = response.installReferrer
      Logger.info("referrerUrl - $referrerUrl")
      // The map comes from AppHelper.parseQueryString, and ?.let skips any key absent from it. A
      // referrer holding only utm_source and utm_medium therefore writes those two keys and leaves
      // utm_campaign untouched.
      val params: Map<String, String> = AppHelper.parseQueryString(referrerUrl)
      for (p in utmParams) {
        params[p]?.let { value ->
          Logger.info("CAMPAIGN - $p - $value")
          // Each key is stored under the same name it has in the referrer.
          when (p) {
            "utm_campaign" -> tracker.putString("utm_campaign", value)
            "utm_source" -> tracker.putString("utm_source", value)
            "utm_medium" -> tracker.putString("utm_medium", value)
          }
        }
      }
    } catch (e: Exception) {
      Logger.error(e)
    }
  }

  private fun applyThemeForDestination(destination: NavDestination) {
    // The email entry and email verification screens get the dark primary colour, a transparent
    // app bar and the light close icon; every other destination gets white with the dark close
    // icon.
    val isLightTheme = when (destination.id) {
      R.id.registrationEmailFragment, R.id.registrationVerifyEmailFragment -> {
        binding.registrationRoot.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
        binding.appBarLayout.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        AppHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimaryDark))
        binding.registrationToolbar.navigationIcon = AppCompatResources.getDrawable(this, R.drawable.ic_close_light)
        false // Use light status bar icons
      }
      else -> {
        binding.registrationRoot.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
        binding.appBarLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
        AppHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite))
        binding.registrationToolbar.navigationIcon = AppCompatResources.getDrawable(this, R.drawable.ic_close_dark)
        true // Use dark status bar icons
      }
    }
    // Setting isAppearanceLightStatusBars to true gives dark icons for the white bar, and false
    // gives light icons on the dark one.
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = isLightTheme
  }

  override fun onDestroy() {
    // isInitialized guards the case where onCreate never reached the referrer setup before
    // destruction.
    if (::referrerClient.isInitialized) referrerClient.endConnection()
    super.onDestroy()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      // The toolbar's up button goes through the dispatcher, so any registered
      // OnBackPressedCallback receives it just as it would the system back key.
      onBackPressedDispatcher.onBackPressed()
      return true
    }
    return super.onOptionsItemSelected(item)
  }
}
