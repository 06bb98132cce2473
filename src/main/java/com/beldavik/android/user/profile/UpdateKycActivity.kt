/*
 * Runs the profile-details flow. The companion helpers show an info dialog whose primary button
 * starts this activity. They pass extras for the entry point, whether this is a first fill or an
 * update, and whether to close only this screen at the end. onCreate sets up the step navigator
 * from the view model, then renders the Compose screen. The screen gets callbacks for closing and
 * for completion. On completion, the shouldFinishCurrentActivityOnly extra decides between simply
 * finishing and going home with the task cleared.
 */
package com.beldavik.android.user.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.other.InfoDialogFragment
import com.beldavik.android.user.other.base.BaseActivity
import res.StringIds
import theme.AppTheme as CowryTheme
import ui.UpdateKycScreen
import viewmodels.UpdateKycViewModel

class UpdateKycActivity : BaseActivity() {

    companion object {

        /**
         * Dialog for a first fill: Start launches this activity with isUpdate false. showClose is
         * passed on to the dialog, and onDismiss is only handed to the dialog.
         */
        fun showFillBiodataDialog(
            fragmentManager: FragmentManager,
            context: Context,
            entryPoint: String,
            showClose: Boolean = true,
            finishOnly: Boolean = false,
            onDismiss: () -> Unit = {},
        ) {
            InfoDialogFragment.show(
                fragmentManager,
                imageResId = StringIds.fill_biodata,
                title = "Fill your biodata.",
                subText = "Finish setting up your profile to enjoy a tailored experience.",
                primaryCtaLabel = "Start",
                primaryListener = { startKyc(context, entryPoint, finishOnly) },
                showClose = showClose,
                onDismiss = onDismiss,
            )
        }

        /**
         * Dialog for reviewing an existing profile. onDismiss is given to the dialog and is also
         * called by startUpdate after launching, so both paths reach it.
         */
        fun showReviewProfileDialog(
            fragmentManager: FragmentManager,
            context: Context,
            entryPoint: String,
            finishOnly: Boolean = false,
            onDismiss: () -> Unit = {},
        ) {
            InfoDialogFragment.show(
                fragmentManager,
                imageResId = StringIds.review_profile,
                title = "Is your profile up to date?",
                subText = "Keeping your details up-to-date helps us give you the best experience and support.",
                primaryCtaLabel = "Review profile",
                primaryListener = { startUpdate(context, entryPoint, onDismiss, finishOnly) },
                onDismiss = onDismiss,
            )
        }

        /**
         * Same extras as startUpdate except isUpdate is false, and it does not call any dismiss
         * callback.
         */
        private fun startKyc(
            context: Context,
            entryPoint: String,
            finishOnly: Boolean,
        ) {
            context.startActivity(
                Intent(context, UpdateKycActivity::class.java).apply {
                    putExtra("entryPoint", entryPoint)
                    putExtra("isUpdate", false)
                    putExtra("shouldFinishCurrentActivityOnly", finishOnly)
                },
            )
        }

        private fun startUpdate(
            context: Context,
            entryPoint: String,
            onDismiss: () -> Unit,
            finishOnly: Boolean,
        ) {
            context.startActivity(
                Intent(context, UpdateKycActivity::class.java).apply {
                    putExtra("entryPoint", entryPoint)
                    putExtra("isUpdate", true)
                    putExtra("shouldFinishCurrentActivityOnly", finishOnly)
                },
            )
            // Runs right after the launch is requested, not when the started activity ends.
            onDismiss()
        }
    }

    private val viewModel by viewModels<UpdateKycViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The navigator is only set up on first creation, not after recreation
        if (savedInstanceState == null) {
            // This runs before setContent, so the navigator already has its steps when the screen
            // first reads it through the navigator supplier.
            navigator.setUpSteps(
                viewModel.steps(),
                viewModel.startStep(),
                viewModel.stepOptions(),
            )
        }

        setContent {
            CowryTheme {
                // Arguments in order: the view model, a plain close callback, the completion
                // callback, then suppliers for the fragment manager and navigator. The suppliers
                // are read when invoked rather than captured here.
                UpdateKycScreen(
                    viewModel,
                    ::finish,
                    {
                        // The extra defaults to false, so an intent without it goes home. With
                        // finishOnly true, only this activity closes and the caller is shown
                        // again. Otherwise HomeActivity starts and finishAffinity closes this
                        // activity and those below it with the same affinity.
                        if (intent.getBooleanExtra(
                                "shouldFinishCurrentActivityOnly",
                                false,
                            )
                        ) {
                            finish()
                        } else {
                            startActivity(Intent(this, HomeActivity::class.java))
                            finishAffinity()
                        }
                    },
                    { supportFragmentManager },
                    { navigator },
                    Modifier.fillMaxSize(),
                )
            }
        }
    }
}
