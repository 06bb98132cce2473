/*
 * Runs the withdrawal screen for a circle and picks its behaviour from the integer "circleType"
 * intent extra. onCreate wires LiveData observers: the group and plan observers fill in the
 * balance and plan name, and the plan observer also decides which confirmation dialog the Continue
 * button opens. Each confirmed withdrawal observes a Resource LiveData through stateObserver, and
 * handleResource turns it into button progress, toasts, or closing the screen. For collection
 * circles the user picks a destination first. The bank card opens the bottom sheet, whose
 * onBankPicked stores the bank and sets isSaving to true, while the stash card sets it to false;
 * the isSaving observer then recolours both cards and records that a choice was made.
 */
package com.beldavik.android.circles.details

import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.beldavik.android.R
import com.beldavik.android.circles.details.viewmodels.GroupViewModel
import com.beldavik.android.savings.details.viewmodels.PlanViewModel
import com.beldavik.android.user.transactions.cards.WithdrawalBanksBottomSheetFragment
import app.util.AppHelper as AppUtils
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import app.util.CircleType
import common.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import databinding.CircleWithdrawBinding
import com.beldavik.android.data.models.UserBank
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess
import responses.ApiMessage

/**
 * Implements BankPickListener so the withdrawal banks bottom sheet can report the chosen bank back
 * through onBankPicked.
 */
@AndroidEntryPoint
class CircleWithdrawActivity : Hilt_CircleWithdrawActivity(),
    WithdrawalBanksBottomSheetFragment.BankPickListener {

    /**
     * Assigned in onCreate before any observer or click listener can use it.
     */
    private lateinit var binding: CircleWithdrawBinding
    /**
     * Both view models come from the activity-scoped viewModels delegate, so their LiveData values
     * outlive configuration changes of this screen.
     */
    private val planViewModel by viewModels<PlanViewModel>()
    private val groupViewModel by viewModels<GroupViewModel>()
    /**
     * Reassigned on every bank-card tap from the fragment found by tag, so after recreation it
     * refers to the sheet the fragment manager actually holds.
     */
    private lateinit var banksBottomSheet: WithdrawalBanksBottomSheetFragment
    /**
     * Only applyDestinationColors sets this, and it never resets it to false; the collections
     * Continue handler will not open a dialog while it is false.
     */
    var destinationSelected: Boolean = false
        private set

    /**
     * One observer instance is shared by every withdrawal request, so the donation, stash and bank
     * calls all report through handleResource.
     */
    val stateObserver =
        Observer<Resource<ApiMessage>> { data -> handleResource(data) }

    /**
     * Maps each Resource state to button and message feedback. Error and empty states re-enable
     * the button and restore its "Continue" text, loading disables it behind a spinner, and
     * success shows the payload message and closes the screen.
     */
    private fun handleResource(data: Resource<ApiMessage>) {
        when (data) {
            is ErrorState -> {
                ViewUtils.enableView(binding.gotItButton)
                binding.gotItButton.hideProgress("Continue")

                // An error that carries an ApiMessage payload shows that message and returns
                // early, so the resource's own message is shown only when the payload is null.
                data.data?.let {
                    ViewUtils.showToast(this, it.message()!!)
                    return
                }

                ViewUtils.showToast(this, data.message()!!)
            }
            is ResourceEmpty -> {
                ViewUtils.enableView(binding.gotItButton)
                binding.gotItButton.hideProgress("Continue")

                // An empty resource is treated as having no connection.
                ViewUtils.showToast(this, "You seem to be offline!")
            }
            is LoadingState -> {
                ViewUtils.disableView(binding.gotItButton)
                binding.gotItButton.showProgress {
                    buttonText = "Please wait..."
                    progressColor = androidx.core.content.ContextCompat.getColor(this@CircleWithdrawActivity, R.color.colorWhite)
                }
            }
            is ResourceSuccess -> {
                binding.gotItButton.hideProgress("Continue")

                // The screen finishes only when the success payload is non-null; with a null
                // payload only the progress is hidden.
                data.data?.let {
                    ViewUtils.showSuccessMessage(this, it.message()!!)
                    finish()
                }
            }
        }
    }

    // isSaving is true when a bank account is the chosen destination, false for the Stash
    private fun applyDestinationColors(isSaving: Boolean) {
        // Set for either value of isSaving, so choosing the Stash also counts as a selected
        // destination.
        destinationSelected = true
        val colorTextBlue = androidx.core.content.ContextCompat.getColor(this, R.color.colorTextBlue)
        val colorOnWhite = androidx.core.content.ContextCompat.getColor(this, R.color.colorOnWhite)
        val colorTextDark = androidx.core.content.ContextCompat.getColor(this, R.color.colorTextDark)

        if (isSaving) {
            binding.bankCard.setCardBackgroundColor(colorTextBlue)
            binding.bankTitleText.setTextColor(colorOnWhite)
            binding.bankNameText.setTextColor(colorOnWhite)
            binding.bankNumberText.setTextColor(colorOnWhite)

            binding.stashCard.apply {
                setCardBackgroundColor(colorOnWhite)
            }
            binding.stashTitleText.setTextColor(colorTextDark)

            // activePlan holds the UserBank stored by onBankPicked, so the bank card shows that
            // bank's name and account number.
            val selectedBank = groupViewModel.activePlan
            selectedBank?.let {
                binding.bankNameText.text = it.name()
                binding.bankNumberText.text = it.accountNumber()
            }
        } else {
            binding.bankCard.setCardBackgroundColor(colorOnWhite)
            binding.bankTitleText.setTextColor(colorTextDark)
            binding.bankNameText.setTextColor(colorTextDark)
            binding.bankNumberText.setTextColor(colorTextDark)

            binding.stashCard.apply {
                setCardBackgroundColor(colorTextBlue)
            }
            binding.stashTitleText.setTextColor(colorOnWhite)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CircleWithdrawBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // Non-null here because setSupportActionBar was just called with the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setHomeAsUpIndicator(binding.toolbar.navigationIcon)

        // Reuses a sheet the fragment manager restored under the "Withdrawal Fragment" tag, so
        // after recreation the restored sheet still reports picks to this activity.
        banksBottomSheet =
            supportFragmentManager.findFragmentByTag("Withdrawal Fragment") as? WithdrawalBanksBottomSheetFragment
                ?: WithdrawalBanksBottomSheetFragment()
        banksBottomSheet.listener = this

        // A missing extra gives 0, which is then compared with CircleType values.
        val circleType: Int = intent.getIntExtra("circleType", 0)
        // Donation circles take their balance only from the plan observer. For the other types,
        // this observer writes the balance only when the group's own type is collections or
        // travels.
        if (circleType != CircleType.DONATIONS.value) {
            groupViewModel.planGroup.observe(this) {
                it.data?.let { plan ->
                    if (listOf(CircleType.COLLECTIONS.value, CircleType.TRAVELS.value)
                            .contains(plan.typeId().toInt())
                    ) {
                        binding.balanceText.text = AppUtils.formatAmount(plan.balance())
                    }
                }
            }
        }

        // The plan emission sets the plan name and balance, then configures the Continue button
        // per circle type. Each branch returns from the lambda so that a later branch cannot
        // replace its click listener.
        planViewModel.emergencyPlan.observe(this) {
            val emergencyPlan = it.data
            emergencyPlan?.let { plan ->

                binding.planNameText.text = plan.name()

                // For challenges and donations the balance shown is the plan balance rather than
                // the group balance.
                if (listOf(CircleType.CHALLENGES.value, CircleType.DONATIONS.value)
                        .contains(circleType)
                ) {
                    binding.balanceText.text = AppUtils.formatAmount(plan.balance())
                }

                // Travels and donations withdraw straight into the Stash, so the two extra rows
                // are hidden and no destination picker is needed.
                if (circleType == CircleType.TRAVELS.value
                    || circleType == CircleType.DONATIONS.value
                ) {
                    binding.amountInput.hint = "Circle Balance (\u20a6)"
                    binding.extraRowOne.visibility = View.GONE
                    binding.extraRowTwo.visibility = View.GONE


                    // Donations withdraw through planViewModel, passing the session user id with
                    // its dashes removed and the whole plan balance as the amount.
                    if (circleType == CircleType.DONATIONS.value) {
                        binding.gotItButton.setOnClickListener {
                            val dialog = com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
                                .setTitle("Withdraw into Stash?")
                                .setMessage("You are about to withdraw into your Stash. Are you sure about this?")
                                .setPositiveButton(
                                    "Yes please",
                                    DialogInterface.OnClickListener { _, _ ->
                                        planViewModel.withdraw(session.userId.replace("-", ""), plan.balance())
                                            .observe(this, stateObserver)
                                    })
                                .setNegativeButton(
                                    "Cancel",
                                    DialogInterface.OnClickListener { _, _ -> return@OnClickListener })
                            dialog.show()
                        }
                        // Ends handling of this emission so the travels listener below does not
                        // overwrite the donation listener.
                        return@observe
                    }

                    // Travels confirm by observing groupSettings, and the result is handled like
                    // every other withdrawal request.
                    binding.gotItButton.setOnClickListener {
                        val dialog = com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
                            .setTitle("Withdraw into Stash?")
                            .setMessage("You are about to withdraw into your Stash. Are you sure about this?")
                            .setPositiveButton(
                                "Yes please",
                                DialogInterface.OnClickListener { _, _ ->
                                    groupViewModel.groupSettings
                                        .observe(this, stateObserver)
                                })
                            .setNegativeButton(
                                "Cancel",
                                DialogInterface.OnClickListener { _, _ -> return@OnClickListener })
                        dialog.show()
                    }
                    return@observe
                }

                // Collections hide the selector row and require a destination chosen from the
                // cards before any dialog opens.
                if (circleType == CircleType.COLLECTIONS.value) {
                    binding.amountInput.hint = "Circle Balance (\u20a6)"
                    binding.selectorRow.visibility = View.GONE
                    binding.gotItButton.setOnClickListener { view ->
                        if (destinationSelected) {
                            // Non-null because destinationSelected becomes true only inside
                            // applyDestinationColors, which runs only for non-null isSaving
                            // values.
                            val isSaving = groupViewModel.isSaving.value!!
                            val dialog = if (isSaving) {
                                com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
                                    .setTitle("Withdraw into bank account?")
                                    .setMessage("You are about to withdraw into the selected bank account. Are you sure about this?")
                                    .setPositiveButton(
                                        "Yes please",
                                        DialogInterface.OnClickListener { _, _ ->

                                            groupViewModel.getBankAccount(groupViewModel.activePlan!!.id().toString())
                                                .observe(this, stateObserver)
                                        })
                                    .setNegativeButton(
                                        "Cancel",
                                        DialogInterface.OnClickListener { _, _ -> return@OnClickListener })
                            } else {
                                com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
                                    .setTitle("Withdraw into Stash?")
                                    .setMessage("You are about to withdraw into your Stash. Are you sure about this?")
                                    .setPositiveButton(
                                        "Yes please",
                                        DialogInterface.OnClickListener { _, _ ->
                                            groupViewModel.groupSettings
                                                .observe(this, stateObserver)
                                        })
                                    .setNegativeButton(
                                        "Cancel",
                                        DialogInterface.OnClickListener { _, _ -> return@OnClickListener })
                            }

                            dialog.show()
                        } else {
                            ViewUtils.showToast(this, "Please select a withdrawal destination")
                        }

                    }
                    return@observe
                }

                // Challenges get no click listener, and the button is disabled, so no withdrawal
                // can start from this screen.
                if (circleType == CircleType.CHALLENGES.value) {
                    binding.amountInput.hint = "Total Balance (\u20a6)"
                    binding.selectorRow.visibility = View.GONE
                    ViewUtils.disableView(binding.gotItButton)
                }
            }
        }

        // Null values are skipped; true and false both update the card colours and mark a
        // destination as chosen.
        groupViewModel.isSaving.observe(this) {
            it?.let { isSaving ->
                applyDestinationColors(isSaving)
            }
        }

        // The isAdded check keeps a second tap from adding the same sheet while it is already
        // showing.
        binding.bankCard.setOnClickListener {
            banksBottomSheet =
                supportFragmentManager.findFragmentByTag("Withdrawal Fragment") as? WithdrawalBanksBottomSheetFragment
                    ?: WithdrawalBanksBottomSheetFragment()
            banksBottomSheet.listener = this

            if (!banksBottomSheet.isAdded) {
                banksBottomSheet.show(supportFragmentManager, "Withdrawal Fragment")
            }
        }

        binding.stashCard.setOnClickListener {
            // Setting the value triggers the isSaving observer, which highlights the stash card.
            groupViewModel.isSaving.value = false
        }


        // Binding the button to the activity lets handleResource call showProgress and
        // hideProgress on it; the animator animates those text swaps.
        binding.gotItButton.apply {
            this@CircleWithdrawActivity.bindProgressButton(this)
            attachTextChangeAnimator()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Stores the bank before setting isSaving, because the isSaving observer reads activePlan
     * right away to fill in the bank card text.
     */
    override fun onBankPicked(userBank: UserBank) {
        groupViewModel.activePlan = userBank
        groupViewModel.isSaving.value = true
        try {
            // dismissAllowingStateLoss dismisses the sheet even after state has been saved, and
            // any exception from the dismissal is ignored.
            banksBottomSheet.dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }
}
