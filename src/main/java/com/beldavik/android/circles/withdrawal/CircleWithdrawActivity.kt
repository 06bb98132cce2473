/*
 * Shows one circle plan's withdrawal screen and, once the user confirms, withdraws the balance
 * into Stash. onCreate sets up the toolbar, watches the account lookup to send users without BVN
 * to BvnActivity, and watches the plan to fill in the name and amount and pick the button's
 * behaviour by group type. Only the collections type gets a click listener. It opens a confirm
 * dialog whose positive button subscribes the shared observer to the view model's group()
 * LiveData, and handleWithdrawState then drives the button state and closes the screen on data.
 */
package com.beldavik.android.circles.withdrawal

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.beldavik.android.R
import com.beldavik.android.circles.details.CircleChallengeCollectionMainFragment
import com.beldavik.android.circles.details.CirclePlanDetailActivity
import com.beldavik.android.circles.viewmodel.CircleWithdrawalViewModel
import com.beldavik.android.data.models.User
import com.beldavik.android.user.bvn.BvnActivity
import com.beldavik.android.user.viewmodels.AccountViewModel
import app.binding.CircleWithdrawBinding
import app.util.AppHelper
import app.util.CircleType
import app.util.showNoInternetSheet as dismissDialogFragments
import app.util.hideView
import app.util.setViewAlpha as setViewElevation
import app.util.showErrorSnackbar as showErrorMessage
import app.util.showToast
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint
import com.beldavik.android.user.other.base.BaseActivity

@AndroidEntryPoint
class CircleWithdrawActivity : BaseActivity() {

    private lateinit var binding: CircleWithdrawBinding
    private val withdrawalViewModel: CircleWithdrawalViewModel by viewModels()
    private val accountViewModel: AccountViewModel by viewModels()
    /**
     * One Observer instance, created with the activity, is reused for every withdraw subscription,
     * so every result goes through handleWithdrawState.
     */
    private val observer = Observer(this::handleWithdrawState)
    private var circleType = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CircleWithdrawBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.periodicPlansToolbar)
        // Up is shown without a title, and the toolbar's own navigation icon is reused as the up
        // indicator.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        val upArrow = binding.periodicPlansToolbar.navigationIcon
        supportActionBar!!.setHomeAsUpIndicator(upArrow)

        // Each time the lookup emits a User whose isBvnSet is false, BvnActivity is started with
        // entryPoint "stash" and this activity stays on the back stack. Null data is ignored.
        accountViewModel.accountLookup.observe(this) { resource ->
            val user = resource.data as User?

            if (user != null) {
                if (!user.isBvnSet) {
                    val fastAccountNumberIntent = Intent(this, BvnActivity::class.java)
                    fastAccountNumberIntent.putExtra("entryPoint", "stash")
                    startActivity(fastAccountNumberIntent)
                }
            }
        }

        circleType = intent.getIntExtra("circleType", 0)

        // Plan data fills the name and the kobo-formatted periodicAmount, and groupType is
        // converted with toInt() before it is matched against CircleType codes.
        withdrawalViewModel.plan.observe(this, {
            it?.data?.let {
                binding.planName.text = it.name
                updateForCircleType(it.planGroup.groupType.toInt())
                binding.circleAmount.setText(AppHelper.formatKobo(it.planGroup.periodicAmount))
            }
        })

        // The button must be bound to this lifecycle and given the text animator before
        // showProgress and hideProgress are called in handleWithdrawState.
        bindProgressButton(binding.gotItButton)
        binding.gotItButton.attachTextChangeAnimator()
    }


    /**
     * Collections relabels the field "Circle Balance" and enables withdrawal through the confirm
     * dialog. Challenges relabels it "Total Balance" and hides the button. Any other code leaves
     * the hint and button untouched and sets no click listener here.
     */
    private fun updateForCircleType(type: Int) {
        if (type == CircleType.COLLECTIONS.code) {
            binding.amountPerMemberLayout.hint = "Circle Balance (₦)"
            binding.gotItButton.setOnClickListener {
                showConfirmDialog(it)
            }
        } else if (type == CircleType.CHALLENGES.code) {
            binding.amountPerMemberLayout.hint = "Total Balance (₦)"
            binding.gotItButton.hideView()
        }
    }

    /**
     * The view argument is not read. The dialog only routes its two buttons to onConfirmWithdraw
     * and onCancelWithdraw.
     */
    private fun showConfirmDialog(view: View) {
        AlertDialogBuilder(this)
            .setTitle("Withdraw into Stash?")
            .setMessage("You are about to withdraw into your Stash. Are you sure about this?")
            .setPositiveButton("Yes please", this::onConfirmWithdraw)
            .setNegativeButton("Cancel", this::onCancelWithdraw)
            .show()
    }

    private fun onConfirmWithdraw(dialogInterface: DialogInterface, i: Int) {
        // Starts the withdrawal by observing group(), and results reach handleWithdrawState
        // through the shared observer while this activity is active.
        withdrawalViewModel.group().observe(this, observer)
    }

    private fun onCancelWithdraw(dialogInterface: DialogInterface, i: Int) {

    }

    /**
     * Maps each Resource state onto the button. Loading shows progress in white with "Please
     * wait...", error and dialog states restore the text "Continue", and data ends the screen.
     */
    private fun handleWithdrawState(it: Resource<*>) {
        when (it) {
            is LoadingState -> {
                binding.gotItButton.hideView()
                binding.gotItButton.showProgress {
                    this.progressColor =
                        ContextCompat.getColor(this@CircleWithdrawActivity, R.color.colorWhite)
                    buttonText = "Please wait..."
                }
            }
            is DataResource -> {
                // Both refresh calls run before finish(), so the plan detail and
                // challenge/collection screens are told to reload. An optional message is shown as
                // a toast.
                CirclePlanDetailActivity.requestRefresh(true)
                binding.gotItButton.hideProgress("Continue")
                it.message?.let { message -> showToast(message) }
                CircleChallengeCollectionMainFragment.setRefreshPending(true)
                finish()
            }
            is ErrorState -> {
                binding.gotItButton.setViewElevation()
                binding.gotItButton.hideProgress("Continue")
                showErrorMessage(it.message)
            }
            is DialogState -> {
                binding.gotItButton.setViewElevation()
                binding.gotItButton.hideProgress("Continue")
                this.supportFragmentManager.dismissDialogFragments()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow goes to the back dispatcher so it acts like system back, and other items
        // fall through to super.
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

}
