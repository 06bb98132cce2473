/*
 * Shows a dialog fragment whose content is a Compose WaiversCard with rounded top corners, fed by
 * a Hilt-provided WaiversViewModel. The card's three callbacks lead back here: a message is shown
 * through a remembered SnackbarHostState, a request closes the dialog, and a checked flag decides
 * whether the dialog can be cancelled. The companion show() reuses a fragment already registered
 * under its tag.
 */
package com.beldavik.android.referral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import f6.composeContent
import snackbar.showSnackbarMessage as showMessage
import com.beldavik.android.R
import components.WaiversCard
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import theme.AppTheme
import viewmodels.WaiversViewModel

@AndroidEntryPoint
class WhatAreWaiversDialogScreen : Hilt_WhatAreWaiversDialogScreen() {

    private val viewModel: WaiversViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, and onCreate comes before that, so
        // DialogTheme is applied.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = composeContent {
        AppTheme {
            Surface(modifier = Modifier.clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))) {
                Box(contentAlignment = Alignment.Center) {
                    val scope = rememberCoroutineScope()
                    val snackbarHostState = remember { SnackbarHostState() }
                    // Starts false, so the dialog opens cancelable until the card reports a
                    // change.
                    var isChecked by remember { mutableStateOf(false) }

                    // The dialog can only be cancelled while isChecked is false.
                    LaunchedEffect(isChecked) {
                        // The effect is keyed on isChecked, so it reruns on every toggle and
                        // unchecking restores cancelling.
                        isCancelable = !isChecked
                    }

                    WaiversCard(
                        viewModel,
                        { message -> scope.launch { snackbarHostState.showMessage(message) } },
                        { dismiss() },
                        { isChecked = it }
                    )
                }
            }
        }
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            val tag = "WhatAreWaiversDialogScreen"
            // The fixed tag stops repeated calls from stacking dialogs. The safe cast yields null
            // if another fragment type holds the tag, and a new instance is then made.
            val existing = fragmentManager.findFragmentByTag(tag) as? WhatAreWaiversDialogScreen
            val instance = existing ?: WhatAreWaiversDialogScreen()
            if (!instance.isAdded) {
                instance.show(fragmentManager, tag)
            }
        }
    }
}
