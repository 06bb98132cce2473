/*
 * Shows the Compose projection screen inside the shared scaffold, supplying its view model, a
 * snackbar host, the fragment manager, back handling and a sign-up callback that opens
 * registration and closes this screen.
 */
package com.beldavik.android.projections.savings

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.remember
import com.beldavik.android.auth.registration.RegistrationActivity
import com.beldavik.android.user.other.base.BaseActivity
import designsystem.ScreenScaffold
import androidx.compose.material3.SnackbarHostState
import projectionscreens.ProjectionScreen
import projectionviewmodels.ProjectionViewModel
import java.util.UUID

class SavingsProjectionActivity : BaseActivity() {
    private val viewModel: ProjectionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ScreenScaffold {
                // remember keeps one SnackbarHostState across recompositions, so the lambda below
                // hands back that same instance.
                val state = remember { SnackbarHostState() }
                ProjectionScreen(
                    viewModel,
                    { state },
                    { supportFragmentManager },
                    { onBackPressedDispatcher.onBackPressed() },
                    ::openRegistration,
                )
            }
        }
    }

    private fun openRegistration() {
        // The same random ID goes to the analytics event and the registration extra, tying the two
        // together.
        val sessionId = UUID.randomUUID().toString()
        analytics().trackSignUpSelected(sessionId)
        val authIntent = Intent(this, RegistrationActivity::class.java)
        authIntent.putExtra("entryPoint", "onboarding_projections")
        authIntent.putExtra("sessionID", sessionId)
        startActivity(authIntent)
        // Finishing drops this screen from the back stack, so leaving registration does not return
        // here.
        finish()
    }
}
