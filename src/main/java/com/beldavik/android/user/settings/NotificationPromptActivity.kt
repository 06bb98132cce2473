/*
 * Asks for permission to post notifications and keeps stored values that record how the user
 * answered. Allow launches the system permission request when it is not already granted. The
 * result handler then updates the stored deny count and skip time before closing. Later records
 * only the skip time, and back presses are ignored.
 */
package com.beldavik.android.user.settings

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.binding.NotificationPromptBinding
import com.beldavik.android.user.other.base.LogoutActivityBase

class NotificationPromptActivity : LogoutActivityBase() {
    lateinit var binding: NotificationPromptBinding

    /**
     * Registered as a property initializer so the launcher exists before the activity starts,
     * which the Activity Result API requires.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        handlePermissionResult(isGranted)
    }

    private fun handlePermissionResult(isGranted: Boolean) {
        if (isGranted) {
            // clear the deny count if the user grants the Permission
            customDataSource.remove("denyNotificationPermissionCount")
        } else {
            // Each denial adds one, so a stored count of 2 becomes 3, and the skip time is stamped
            // in epoch milliseconds.
            val attempt = customDataSource.getLong("denyNotificationPermissionCount")
            customDataSource.putLong("denyNotificationPermissionCount", attempt + 1)
            customDataSource.putLong("lastSkippedNotificationPermission", System.currentTimeMillis())
        }
        finish()
    }

    private fun onAllowClicked(view: View) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            finish()
        }
    }

    /**
     * Unlike a denial, this does not raise the deny count.
     */
    private fun onLaterClicked(view: View) {
        customDataSource.putLong("lastSkippedNotificationPermission", System.currentTimeMillis())
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotificationPromptBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.doNow.setOnClickListener(::onAllowClicked)
        binding.notNow.setOnClickListener(::onLaterClicked)

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // consume => ignore the back press
            }
        })
    }

    override fun onNavigateUp(): Boolean {
        return false
    }

    companion object
}
