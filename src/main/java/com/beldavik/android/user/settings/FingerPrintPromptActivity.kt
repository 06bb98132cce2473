/*
 * Asks the user to turn on biometric sign-in. Not now records that the prompt was seen and closes
 * the screen. Do now opens a system biometric prompt, and only a successful authentication stores
 * both the seen flag and the enabled flag before closing. Back presses are consumed and up
 * navigation is refused, so the screen closes only through those paths.
 */
package com.beldavik.android.user.settings

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricPrompt.AuthenticationCallback
import androidx.biometric.BiometricPrompt.AuthenticationResult
import androidx.biometric.BiometricPrompt.PromptInfo
import androidx.core.content.ContextCompat
import app.binding.FingerPrintPromptBinding
import com.beldavik.android.user.other.base.LogoutActivityBase

class FingerPrintPromptActivity : LogoutActivityBase() {
    lateinit var binding: FingerPrintPromptBinding

    private fun dismissPrompt(view: View) {
        customDataSource.putString("seen_popup", "1")
        finish()
    }

    private fun startBiometricPrompt(view: View) {
        // Below API 23, tapping the button does nothing and the screen stays open.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            val promptInfo = PromptInfo.Builder().setTitle("Confirm Biometrics to continue.")
                .setSubtitle(" ")
                .setDescription(" ")
                .setNegativeButtonText("Cancel").build()
            // Only success is handled. A cancel, an error or a failed match leaves the activity
            // open, so the user can retry or choose Not now.
            BiometricPrompt(this, ContextCompat.getMainExecutor(this), object : AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    customDataSource.putString("seen_popup","1")
                    customDataSource.putString("fingerPrintEnabled","1")
                    Toast.makeText(this@FingerPrintPromptActivity, "Biometric Authentication successful", Toast.LENGTH_LONG).show()
                    finish()
                }
            }).authenticate(promptInfo)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FingerPrintPromptBinding.inflate(layoutInflater)
        setContentView(binding.root)
        beldavikEvent.trackSetupBioVerification()
        binding.notNowButton.setOnClickListener(::dismissPrompt)
        binding.doNow.setOnClickListener(::startBiometricPrompt)
        onBackPressedDispatcher.addCallback(this,object: OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                // consume => ignore the back press
            }
        })
    }

    /**
     * Returning false refuses the up navigation request and keeps the user on this prompt.
     */
    override fun onNavigateUp(): Boolean {
        return false
    }
}
