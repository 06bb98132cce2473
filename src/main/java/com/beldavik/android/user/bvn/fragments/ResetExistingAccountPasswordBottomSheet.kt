/*
 * Bottom sheet for resetting the password of an existing account shown by a masked email: it draws
 * a Compose screen from the view model's state and reacts to the view model's one-off effects. The
 * companion show puts the masked email into the arguments, and the maskedEmail getter reads it
 * back for the screen. Email edits and the next action go straight to the view model. The view
 * model's state drives the error and loading display, and an EmailSent effect opens an info dialog
 * on the activity and closes this sheet.
 */
package com.beldavik.android.user.bvn.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.beldavik.android.user.other.InfoDialogFragment
import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import com.beldavik.android.R
import screens.ResetExistingAccountPasswordScreen
import theme.AppTheme
import viewmodels.ResetExistingAccountPasswordEffect
import viewmodels.ResetExistingAccountPasswordViewModel

class ResetExistingAccountPasswordBottomSheet : BaseBottomSheetDialogFragment() {

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            maskedEmail: String,
        ) {
            // Reuses an instance already registered under the tag, so a second call does not stack
            // another sheet; a fragment of another type under that tag fails the safe cast, and a
            // new sheet is made.
            val fragment = fragmentManager.findFragmentByTag("ResetExistingAccountPasswordBottomSheet") as? ResetExistingAccountPasswordBottomSheet
                ?: ResetExistingAccountPasswordBottomSheet()
            fragment.arguments = bundleOf("maskedEmail" to maskedEmail)
            // Only an instance that is not yet added gets shown; an added one just receives the
            // new arguments.
            if (!fragment.isAdded) {
                fragment.show(fragmentManager, "ResetExistingAccountPasswordBottomSheet")
            }
        }
    }

    private val viewModel: ResetExistingAccountPasswordViewModel by viewModels()
    /**
     * Read from the arguments on every access; a missing key gives an empty string, and
     * requireArguments throws when no arguments were set.
     */
    private val maskedEmail: String
        get() = requireArguments().getString("maskedEmail").orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is created, which is why it happens in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.AppTheme_BottomSheetTheme)
    }

    private fun collectEffects() {
        lifecycleScope.launch {
            // Collection runs only while the fragment is at least STARTED and starts again each
            // time it returns to that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effects.collect(
                    object : FlowCollector<ResetExistingAccountPasswordEffect> {
                        override suspend fun emit(value: ResetExistingAccountPasswordEffect) {
                            when (value) {
                                is ResetExistingAccountPasswordEffect.EmailSent -> {
                                    // Shown on the activity's fragment manager, so the dialog
                                    // remains after dismiss() below closes this sheet.
                                    InfoDialogFragment.show(
                                        fragmentManager = requireActivity().supportFragmentManager,
                                        imageResId = R.drawable.ic_mail_sent,
                                        title = "Voila! Please check your email ",
                                        subText = "We just sent you an email with a link to reset your password.",
                                        primaryCtaLabel = "Okay",
                                        primaryListener = {},
                                    )
                                    dismiss()
                                }
                                else -> Unit
                            }
                        }
                    },
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply { setContent {
            // The screen recomposes whenever the view model's state changes, but only while the
            // lifecycle is at least STARTED.
            val state by viewModel.state.collectAsStateWithLifecycle()

            AppTheme {
                ResetExistingAccountPasswordScreen(
                    maskedEmail = maskedEmail,
                    emailError = state.emailError,
                    isLoading = state.isLoading,
                    onEmailChange = viewModel::setEmailAddress,
                    onNextClick = { viewModel.submit() },
                    modifier = Modifier.padding(horizontal = 24.dp),
                )
            }
        } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Effect collection starts only once the view exists.
        collectEffects()
    }
}
