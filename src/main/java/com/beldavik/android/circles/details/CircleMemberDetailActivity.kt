/*
 * Shows one circle member's details above a paged list of their saving transactions, and lets an
 * admin remove another member. onCreate reads the member ID and admin flag from the intent. It
 * observes the view model's member LiveData to fill the header fields, and collects the paging
 * flow into the adapter, whose load states drive a progress bar and error reporting. The delete
 * menu item is shown only to an admin viewing someone else, and it opens a confirmation dialog.
 * Confirming observes a resource LiveData whose states toggle a progress dialog, and success
 * finishes the activity.
 */
package com.beldavik.android.circles.details

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.beldavik.android.R
import com.beldavik.android.circles.viewmodel.CircleMembersViewModel
import com.beldavik.android.data.models.GroupMember
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import app.binding.GroupMemberBinding
import java.io.IOException
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.paging.LoadState
import app.util.AppHelper
import app.util.showToast as showErrorToast
import app.util.showNoInternetSheet as showNetworkErrorDialog
import app.util.showToast
import app.format.loadImage as loadImageWithFallback
import app.group.ui.SavingTransactionsAdapter

@AndroidEntryPoint
class CircleMemberDetailActivity : Hilt_CircleMemberDetailActivity() {
    private lateinit var binding: GroupMemberBinding
    private val viewModel by viewModels<CircleMembersViewModel>()
    val adapter = SavingTransactionsAdapter()
    /**
     * Built once in onCreate with a fixed deleting message; setDialogVisible shows and dismisses
     * this same instance for every delete state.
     */
    private var loadingDialog: AlertDialog? = null
    /**
     * Read by onCreateOptionsMenu together with isSelf to decide whether the delete item is
     * visible.
     */
    private var isAdmin: Boolean = false
    private var isSelf: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = GroupMemberBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadingDialog = AppHelper.createProgressDialog(this, message = "Deleting group member...")

        setSupportActionBar(binding.appToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // The memberID extra is required: if it is missing, the non-null assertion throws a
        // NullPointerException and onCreate fails.
        val memberID = intent.getStringExtra("memberID")!!
        isSelf = memberID == customDataSource.userId

        binding.transactionList.setAdapter(adapter)
        viewModel.members.observe(this) {
            if (it != null) {
                showMember(it)
            }
        }
        isAdmin = intent.getBooleanExtra("isAdmin", false)
        // Rebuilds the menu so that onCreateOptionsMenu runs again with the admin flag just read
        // from the intent.
        invalidateOptionsMenu()

        // Each load-state emission updates the progress bar from the refresh state and logs the
        // item count once the refresh is no longer loading.
        adapter.loadStateFlow.asLiveData().observe(this) { states ->
            setProgressVisible(states.refresh is LoadState.Loading)
            if (states.refresh is LoadState.Loading) {
                setProgressVisible(true)
            } else {
                Logger.d(
                    "The number of items is " + adapter.itemCount.toString()
                )
            }

            // The first of prepend, append and refresh holding a LoadState.Error wins, in that order, so only one
            // error is reported per emission.
            val error = when {
                states.prepend is LoadState.Error -> states.prepend as LoadState.Error
                states.append is LoadState.Error -> states.append as LoadState.Error
                states.refresh is LoadState.Error -> states.refresh as LoadState.Error
                else -> null
            }

            // An IOException opens the no-internet sheet, while any other error shows its message
            // as a toast; an error with a null message shows nothing.
            error?.let { loadState ->
                when (val err = loadState.error) {
                    is IOException -> {
                        showNetworkErrorDialog(supportFragmentManager)
                    }

                    else -> err?.message?.let { msg ->
                        showErrorToast(this, msg)
                    }
                }
            }

        }

        lifecycleScope.launch {
            // Collection restarts whenever the lifecycle reaches CREATED and is cancelled on
            // destroy. collectLatest cancels a pending submitData when newer PagingData arrives.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.membersFlow.collectLatest {
                    adapter.submitData(it)
                }
            }
        }
    }

    private fun showMember(it: GroupMember) {
        val position = if (it.isAdmin) "CIRCLE ADMIN" else "CIRCLE MEMBER"
        binding.memberPosition.text = position
        binding.memberName.text = it.name
        binding.periodicAmount.text =
            getString(R.string.naira_sign) + " " + AppHelper.formatAmount(it.periodicAmount)
        binding.frequency.text = it.frequency
        // Shows "-" when the date formatter returns null, for example for a missing or unparsable
        // date.
        binding.nextSavingDate.text = AppHelper.formatMediumDate(it.nextSavingDate) ?: "-"
        binding.status.text = it.planStatus
        binding.email.text = it.email
        binding.phoneNumber.text = it.phone
        // Only the exact string "Active" turns the status green, and any other status keeps the
        // layout's colour.
        if (it.planStatus == "Active") {
            binding.status.setTextColor(Color.parseColor("#3BB75E"))
        }
        binding.image.loadImageWithFallback(
            it.avatarId, R.drawable.ic_avatar2
        )

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.group_accepted_menu, menu)
        // Only an admin viewing another member may remove them
        if (isAdmin && !isSelf) {
            // Makes the first item of the inflated menu visible. In every other case it keeps the
            // visibility set in the menu resource.
            menu.getItem(0)?.apply {
                isVisible = true
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up simply finishes this activity. Both handled items fall through to return true,
            // while unknown items go to the superclass.
            android.R.id.home -> finish()
            R.id.delete_member -> confirmDeleteMember()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun confirmDeleteMember() {
        // The positive button is tinted after show(), because AlertDialog only creates its buttons
        // once the dialog is shown.
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.about_to_delete_member)
            .setMessage(R.string.about_delete_member_message)
            .setPositiveButton("OK Cool") { dialog, which ->
                deleteMember(
                    dialog,
                    which
                )
            }
            .show()
            .getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(this, R.color.google_red))
    }

    private fun deleteMember(dialog: DialogInterface, which: Int) {
        // Shows the progress dialog immediately, before the view model's LiveData emits its first
        // state.
        setDialogVisible(true)
        viewModel.getMemberDetails().observe(this) {
            when (it) {
                is LoadingState<*> -> {
                    setDialogVisible(true)
                }

                is ErrorState<*> -> {
                    setDialogVisible(false)
                    val error = it.message ?: getString(R.string.error_unknown)
                    showErrorToast(this, error)
                }

                is DialogState<*> -> {
                    setDialogVisible(false)
                    showNetworkErrorDialog(supportFragmentManager)
                }

                is DataResource<*> -> {
                    // On success, header updates from members stop before the activity finishes.
                    // The optional server message is then toasted, so the user sees it after the
                    // screen closes.
                    viewModel.members.removeObservers(this)
                    setDialogVisible(false)
                    it.message?.let { message ->
                        showToast(this, message)
                    }
                    finish()
                }
            }
        }
    }

    private fun setProgressVisible(visible: Boolean) {
        binding.progress.isVisible = visible
    }

    private fun setDialogVisible(visible: Boolean) {
        // The null-safe calls make this a no-op if the progress dialog was never created.
        if (visible) {
            loadingDialog?.show()
        } else {
            loadingDialog?.dismiss()
        }
    }
}
