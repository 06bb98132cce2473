package com.beldavik.android.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels

import contacts.ContactPicker

import dagger.hilt.android.AndroidEntryPoint

import snackbar.AppSnackbarHost as MessageHost
import com.beldavik.android.R
import snackbar.showSnackbarMessage

import f6.composeContent

import androidx.compose.material3.SnackbarHostState

import theme.AppTheme

import ui.ResolveContactUI

import viewmodel.ResolveContactViewModel

@AndroidEntryPoint
class ResolveContactDialogFragment : Hilt_ResolveContactDialogFragment() {
    private val viewModel: ResolveContactViewModel by viewModels()
    /**
     * Read once on first use, so arguments replaced later on a reused instance do not change the
     * shown title.
     */
    val title: String by lazy {
        // Falls back to "Email" when arguments or the "title" key are absent.
        arguments?.getString("title") ?: "Email"
    }
    private var contactPicker: ContactPicker? = null
    /**
     * Receives a callback that dismisses this dialog; the caller invokes it once it has finished
     * handling the request.
     */
    var chooseContactClickListener: (() -> Unit) -> Unit = { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is built, so it is set here rather than in onCreateView.
        setStyle(STYLE_NORMAL, R.style.DialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = composeContent {
        AppTheme {
            val hostState = remember { SnackbarHostState() }
            Surface(
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                color = MaterialTheme.colorScheme.surface
            ) {
                Box(contentAlignment = Alignment.BottomCenter) {
                    ResolveContactUI(
                        viewModel = viewModel,
                        title = title,
                        onRequestChooseContact = {
                            chooseContactClickListener {
                                // dismissAllowingStateLoss, because the caller may run this
                                // callback after the host's state is saved, when plain dismiss
                                // would throw.
                                dismissAllowingStateLoss()
                            }
                        },
                        onContactSelected = { contact ->
                            contactPicker?.onContactPicked(contact)
                            dismiss()
                        },
                        fragmentManagerProvider = { childFragmentManager },
                        showInAppMessage = { message ->
                            hostState.showSnackbarMessage(message)
                        },
                        modifier = Modifier
                            .padding(start = 24.dp, end = 24.dp, bottom = 28.dp)
                            .wrapContentHeight()
                            .fillMaxWidth()
                    )
                    // Declared after the content so messages draw above it.
                    MessageHost(
                        state = hostState,
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 68.dp)
                    )
                }
            }
        }
    }

    fun setContactPicker(contactPicker: ContactPicker?) {
        this.contactPicker = contactPicker
    }

    companion object {
        // Reuses the dialog already registered under the tag, if any, and shows it only when not yet added.
        fun show(
            fragmentManager: FragmentManager,
            title: String,
            contactPicker: ContactPicker?,
            chooseContactClickListener: (() -> Unit) -> Unit,
        ) {
            // A fragment under this tag of another type is ignored and a new dialog is created.
            val fragment = fragmentManager
                .findFragmentByTag("ResolveContactDialogFragment") as? ResolveContactDialogFragment
                ?: ResolveContactDialogFragment()
            fragment.arguments = bundleOf("title" to title)
            if (!fragment.isAdded) {
                fragment.show(fragmentManager, "ResolveContactDialogFragment")
            }
            // The picker and listener live only in fields, not in arguments, so a dialog recreated
            // by the system has a null picker and a no-op listener.
            fragment.setContactPicker(contactPicker)
            fragment.chooseContactClickListener = chooseContactClickListener
        }
    }
}
