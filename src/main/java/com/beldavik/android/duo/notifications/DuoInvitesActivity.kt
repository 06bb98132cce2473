/*
 * Hosts a Compose screen of duo invites and sends the user on to DuoCreationActivity, always with
 * the "entryPoint" extra set to "duo_list_screen". On first creation, onCreate takes a one-shot
 * invite and invite id from the launching intent and passes them down to DuoInvitesScreen. Tapping
 * an invite, picking a contact, or getting through the contacts-permission check each starts
 * creation differently. The user view model is read only to label the analytics source as new or
 * existing user. The permission launcher and the permission-check method repeat the same tracking
 * and navigation steps, so changes to one usually belong in both.
 */
package com.beldavik.android.duo.notifications

import theme.AppTheme

import common.CommonComposables

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem

import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope

import com.beldavik.android.data.models.Contact
import com.beldavik.android.data.models.DuoInvite
import com.beldavik.android.duo.create.DuoCreationActivity
import com.beldavik.android.user.ResolveContactDialogFragment

import dagger.hilt.android.AndroidEntryPoint

import com.beldavik.android.duo.viewmodels.DuoInvitesViewModel

import java.util.UUID

import snackbar.AppSnackbarHost
import res.EarningStrings
import snackbar.showSnackbarMessage

import kotlinx.coroutines.launch

import automation.AutomationViewModel

import common.ViewUtils
import contacts.ContactPicker

@AndroidEntryPoint
class DuoInvitesActivity : Hilt_DuoInvitesActivity() {

    /**
     * Both view models are scoped to this activity through Hilt, so they outlive configuration
     * changes and are shared by every composable this class builds.
     */
    private val inviteViewModel: DuoInvitesViewModel by viewModels()
    private val userViewModel: AutomationViewModel by viewModels()

    /**
     * The launcher is created during field initialisation because the Activity Result API requires
     * registration before the activity is started. If permission is denied, the callback does
     * nothing.
     */
    private val contactsPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            tracker().trackCreateDuoTapped()
            // Each tracking call gets its own fresh UUID, so the started event and the source
            // event below carry different ids.
            tracker().trackDuoCreationStarted(UUID.randomUUID().toString(), "duo_received_request_list")
            // A user that has not loaded yet (value or isNewUser null) falls into the else branch,
            // so with user.value == null the source logged is "existing_user".
            val source = when (userViewModel.user.value?.isNewUser) {
                true -> "new_user"
                false -> "existing_user"
                else -> "existing_user"
            }
            tracker().trackDuoCreationSource(UUID.randomUUID().toString(), source, "duo_list_screen")

            startActivity(
                Intent(this, DuoCreationActivity::class.java)
                    .putExtra(
                        "entryPoint",
                        "duo_list_screen"
                    )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps the user data observed while the screen is active.
        userViewModel.user.observe(this) { }

        // The invite is read only when savedInstanceState is null, which is the first creation.
        // After recreation it is null, and the extra has also been removed from the activity's
        // intent.
        val inviteFromIntent = if (savedInstanceState == null) {
            IntentCompat.getParcelableExtra(intent, "circleInvite", DuoInvite::class.java)?.also {
                intent.removeExtra("circleInvite")
            }
        } else null

        // This follows the same first-creation-only rule for the invite id string.
        val consumedInviteId = if (savedInstanceState == null) {
            intent.getStringExtra("circleInviteId")?.also {
                intent.removeExtra("circleInviteId")
            }
        } else null

        setContent {
            setInviteContent(intent = inviteFromIntent, consumedInviteId = consumedInviteId)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home action goes through the back dispatcher, so any registered back
        // callbacks run just as they do for a system back press.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onCircleInviteClicked(invite: DuoInvite) {
        tracker().trackInviteTapped()
        // Hyphens are stripped before comparing with the session user id; for example "ab-12-cd"
        // becomes "ab12cd". The invite tap is tracked before this check, so taps on your own
        // invite are still logged.
        val currentPartnerId = invite.ownerId.replace("-", "")
        // Invites sent by the current user are not opened.
        if (currentPartnerId == userSession.userId) return
        tracker().trackDuoCreationStarted(UUID.randomUUID().toString(), "home_page_notification")
        startActivity(
            Intent(this, DuoCreationActivity::class.java)
                .putExtra("circleInvite", invite)
                .putExtra(
                    "entryPoint",
                    "duo_list_screen"
                )
        )
    }

    private fun showFabOptions() {
        // Choosing a contact in the dialog opens creation with that partner. The choose-contact
        // button instead runs the permission check and passes the dialog's dismiss callback along.
        ResolveContactDialogFragment.show(
            fragmentManager = supportFragmentManager,
            title = "Partner's email",
            contactPicker = ContactPicker { contact -> openDuoWithPartner(contact) },
            chooseContactClickListener = { onDismiss -> handleContactsPermissionCheck(onDismiss) }
        )
    }

    /**
     * The Contact goes in the "partner" extra; no invite extra is set on this path.
     */
    private fun openDuoWithPartner(contact: Contact) {
        startActivity(
            Intent(this, DuoCreationActivity::class.java)
                .putExtra(
                    "entryPoint",
                    "duo_list_screen"
                )
                .putExtra("partner", contact)
        )
    }

    /**
     * Without READ_CONTACTS, this shows a rationale dialog. "Allow" starts the system request,
     * whose result lands in contactsPermissionLauncher, and "later" does nothing. With the
     * permission already granted, it logs and opens creation straight away.
     */
    private fun handleContactsPermissionCheck(onDismiss: () -> Unit) {
        val hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
        if (!hasPermission) {
            com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
                .setMessage(getString(EarningStrings.read_contacts_permission_details))
                .setPositiveButton(getString(EarningStrings.allow_permissions)) { _, _ ->
                    contactsPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
                }
                .setNegativeButton(EarningStrings.later) { _, _ -> }
                .show()
        } else {
            // This mirrors the launcher's granted branch, except that trackCreateDuoTapped is not
            // logged here.
            tracker().trackDuoCreationStarted(UUID.randomUUID().toString(), "duo_received_request_list")
            val source = when (userViewModel.user.value?.isNewUser) {
                true -> "new_user"
                false -> "existing_user"
                else -> "existing_user"
            }
            tracker().trackDuoCreationSource(UUID.randomUUID().toString(), source, "duo_list_screen")

            startActivity(
                Intent(this, DuoCreationActivity::class.java)
                    .putExtra(
                        "entryPoint",
                        "duo_list_screen"
                    )
            )
        }
        // onDismiss runs in both branches, right after the rationale dialog is shown or creation
        // is started, so the contact dialog closes either way.
        onDismiss()
    }

    @Composable  private fun setInviteContent(intent: DuoInvite?, consumedInviteId: String?) {
        AppTheme {
            // remember keeps one SnackbarHostState across recompositions; that same instance is
            // shared by the host and by the message callback given to the screen.
            val snackbarHostState = remember { SnackbarHostState() }
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = { setTopBarContent() },
                snackbarHost = { setSnackbarHost(snackbarHostState) },
                content = { paddingValues ->
                    setMainContent(
                        inviteIntent = intent,
                        consumedInviteId = consumedInviteId,
                        snackbarHostState = snackbarHostState,
                        paddingValues = paddingValues
                    )
                }
            )
        }
    }

    /**
     * TopAppBar is marked experimental in Material3, so the opt-in is required to call it.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable  private fun setTopBarContent() {
        TopAppBar(
            title = CommonComposables.topBarTitle,
            navigationIcon = { setBackButton() }
        )
    }

    @Composable  private fun setBackButton() {
        IconButton(
            onClick = {
                dispatchBackPress()
            },
            content = CommonComposables.backIcon
        )
    }

    /**
     * The back icon uses the same dispatcher path as the home menu item.
     */
    private fun dispatchBackPress() {
        onBackPressedDispatcher.onBackPressed()
    }

    @Composable  private fun setSnackbarHost(snackbarHostState: SnackbarHostState) {
        AppSnackbarHost(
            state = snackbarHostState,
            modifier = Modifier.padding(24.dp)
        )
    }

    @Composable  private fun setMainContent(
        inviteIntent: DuoInvite?,
        consumedInviteId: String?,
        snackbarHostState: SnackbarHostState,
        paddingValues: PaddingValues
    ) {
        // The screen receives the intent-derived invite and id only from onCreate's first-creation
        // values, and it receives every navigation action as a callback into this activity.
        DuoInvitesScreen(
            viewModel = inviteViewModel,
            intentObject = inviteIntent,
            circleInviteId = consumedInviteId,
            onCircleInviteClicked = ::onCircleInviteClicked,
            onFabClicked = ::showFabOptions,
            showSnackbarMessage = { msg ->
                showSnackbarMessage(snackbarHostState, msg)
            },
            showFabOptionsSheet = {
                showFabOptionsSheet()
            },
            onViewPageViewed = {
                tracker()
            },
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
        )
    }

    private fun showSnackbarMessage(
        snackbarHostState: SnackbarHostState,
        msg: String
    ) {
        // The message is shown from lifecycleScope, so it is cancelled when the activity is
        // destroyed rather than outliving it.
        lifecycleScope.launch {
            snackbarHostState.showSnackbarMessage(msg)
        }
    }

    private fun showFabOptionsSheet() {
        // The sheet is attached to supportFragmentManager, so it follows this activity's fragment
        // lifecycle.
        ViewUtils.showSheet(supportFragmentManager)
    }
}
