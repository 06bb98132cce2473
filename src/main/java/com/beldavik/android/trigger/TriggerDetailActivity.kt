/*
 * Shows one user trigger and lets the user pause or resume it, change its amount and channels,
 * save it, or delete it. onCreate observes viewModel.triggers, and each emission that carries data
 * is drawn by renderTrigger, which also sets every click and switch listener. Pull-to-refresh asks
 * the view model to reload. Saving and deleting each observe their own LiveData, and the channel
 * picker returns its result through onChannelsSelected. The boolean intent extra "isSavings" picks
 * "save" or "invest" wording. When it is absent, the "save" wording is used.
 */
package com.beldavik.android.trigger

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.buildSpannedString
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.getInputLayout
import com.afollestad.materialdialogs.input.input
import com.beldavik.android.R
import com.beldavik.android.data.models.TriggerChannel
import com.beldavik.android.data.models.UserTrigger
import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundPlanDetailsActivity
import com.beldavik.android.savings.details.PlanDetailsActivity
import com.beldavik.android.trigger.details.EditTriggerChannelFragment
import com.beldavik.android.trigger.viewmodel.TriggerDetailViewModel
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint
import app.binding.TriggerDetailBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.format.formatMoney
import app.format.loadDrawable
import app.format.loadImage as loadImageOrPlaceholder
import app.format.removeTrailingZeros
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import app.util.AppHelper
import app.util.createLoadingDialog
import app.util.getCharSequenceAsCents
import app.util.getTrimmedText
import app.util.hideView
import app.util.setViewAlpha
import app.util.showNoInternetSheet as showDialogState
import app.util.showErrorSnackbar

/**
 * Implements OnChannelsSelectedListener so EditTriggerChannelFragment can hand the user's channel
 * choice back to onChannelsSelected.
 */
@AndroidEntryPoint
class TriggerDetailActivity : Hilt_TriggerDetailActivity(),
    EditTriggerChannelFragment.OnChannelsSelectedListener {

    /**
     * Activity-scoped view model. Its mutable channels list holds the current selection;
     * renderSelectedChannels and onChannelsSelected fill it, and the picker and save read it.
     */
    private val viewModel: TriggerDetailViewModel by viewModels()

    lateinit var binding: TriggerDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TriggerDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.triggerDetailsToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        binding.refreshLayout.isSoundEffectsEnabled = true
        // Starts in the refreshing state so the spinner shows before the first trigger emission
        // arrives.
        binding.refreshLayout.isRefreshing = true
        binding.refreshLayout.setColorSchemeResources(
            R.color.refresh_progress_1, R.color.refresh_progress_2, R.color.refresh_progress_3
        )
        // The indicator's start and end offsets are 40 and 140 pixels. Passing false means it does
        // not scale.
        binding.refreshLayout.setProgressViewOffset(false, 40, 140)
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
        // A LoadingState that still carries data is drawn too, so an earlier value stays on screen
        // while a reload runs. Only ErrorState and DialogState leave the content as it was.
        viewModel.triggers.observe(this) {
            when (it) {
                is DataResource -> {
                    setRefreshLoading(false)
                    it.data?.let {
                        renderTrigger(it)
                    }
                }
                is LoadingState -> {
                    setRefreshLoading(true)
                    it.data?.let {
                        renderTrigger(it)
                    }
                }
                is ErrorState -> {
                    setRefreshLoading(false)
                    showErrorSnackbar(this, it.message)
                }
                is DialogState -> {
                    setRefreshLoading(false)
                    showDialogState(supportFragmentManager)
                }
            }
        }
    }

    /**
     * Runs on every emission that has data, so each call replaces all the listeners below and
     * creates a new save observer.
     */
    private fun renderTrigger(trigger: UserTrigger) {
        binding.apply {
            trigger.connection?.trigger?.name?.let {
                // In the non-savings case, "Save" inside the name becomes "Invest". For example,
                // "Save on payday" is shown as "Invest on payday".
                triggerConnectionName.text = if (intent.getBooleanExtra(
                        "isSavings", true
                    )
                ) it else it.replace("Save", "Invest")
            }
            amountText.text = "Amount to ${
                if (intent.getBooleanExtra(
                        "isSavings", true
                    )
                ) "save"
                else "invest"
            }"
            saveWhenText.text = "${
                if (intent.getBooleanExtra(
                        "isSavings", true
                    )
                ) "Save"
                else "Invest"
            } when"
            // The stored amount is divided by 100 before formatting, so 250000 is shown as 2500.
            // Saving turns the label text back into a number through getCharSequenceAsCents.
            amountLabel.text =
                getString(R.string.formatted_naira, trigger.amount?.div(100)?.formatMoney()?.removeTrailingZeros())
            sourceName.text = trigger.connection?.trigger?.source?.name
            amountText.setOnClickListener {
                // Opens an information dialog with the connection's chargeDescription. Its single
                // button only dismisses it.
                AlertDialogBuilder(this@TriggerDetailActivity).setTitle("Amount").setMessage(
                    trigger.connection?.trigger?.chargeDescription
                ).setPositiveButton("") { dialog, which ->
                }.show()
            }

            statusText.setOnClickListener {
                AlertDialogBuilder(this@TriggerDetailActivity).setTitle("Trigger Status").setMessage(
                    "Your trigger status lets you know when your trigger is active or paused. You can toggle it on or off anytime."
                ).setPositiveButton("") { dialog, which ->
                }.show()
            }

            // The switch state is set before the listener below is attached, so drawing the
            // trigger does not fire the recolouring listener.
            statusSwitch.isChecked = trigger.isActive == true
            // Recolours the header, toolbar and status bar as the user toggles the switch. A
            // colour without a leading "#" gets one added. The switch off uses a fixed "#F6F6F6".
            // Color.parseColor throws IllegalArgumentException for text it cannot parse.
            statusSwitch.setOnCheckedChangeListener { _, isChecked ->
                trigger.connection?.trigger?.backgroundColor?.let { backgroundColor ->
                    val bgColor = if (isChecked) {
                        backgroundColor.takeIf { it.startsWith("#") }
                            ?: "#$backgroundColor"     // handle cases like "ff5733"
                    }
                    else "#F6F6F6"
                    val color = Color.parseColor(bgColor)
                    binding.header.setBackgroundColor(color)
                    binding.triggerDetailsToolbar.setBackgroundColor(color)
                    AppHelper.setStatusBarColor(this@TriggerDetailActivity, color)
                }
            }

            amountSelector.setOnClickListener {
                showAmountInputDialog()
            }

            // Applies the same colour rule as the switch listener, using the stored isActive. An
            // active trigger with "ff5733" is drawn as "#ff5733", and an inactive one as
            // "#F6F6F6".
            trigger.connection?.trigger?.backgroundColor?.let { backgroundColor ->
                val bgColor = if (trigger.isActive) {
                    backgroundColor.takeIf { it.startsWith("#") } ?: "#$backgroundColor"
                }
                else "#F6F6F6"
                val color = Color.parseColor(bgColor)
                header.setBackgroundColor(color)
                triggerDetailsToolbar.setBackgroundColor(color)
                AppHelper.setStatusBarColor(this@TriggerDetailActivity, color)
            }

            channelsSelector.setOnClickListener {
                // Passes a copy of the current selection and the connection's full channel list.
                // Without a connection, the fragment gets an empty list.
                EditTriggerChannelFragment.show(
                    supportFragmentManager,
                    viewModel.channels.toList(),
                    trigger.connection?.trigger?.channels
                        ?: emptyList(),
                    this@TriggerDetailActivity
                )
            }

            trigger.connection?.trigger?.imageUrl?.let {
                sourceImage.loadImageOrPlaceholder(it)
            } ?: sourceImage.loadDrawable(null)

            // Must run after the listeners above. It rebuilds viewModel.channels from the trigger,
            // which drops any picker choice that was not saved.
            renderSelectedChannels(trigger)

            // Observes the LiveData that saveTrigger returns. A new observer is created and
            // attached on every Continue tap.
            val editTriggerStateObserver = Observer<Resource<*>> {
                when (it) {
                    is DataResource -> {
                        createLoadingDialog(this@TriggerDetailActivity, null, "").dismiss()
                        // After a successful save, this activity stops observing triggers, so
                        // later refreshes no longer redraw the screen.
                        viewModel.triggers.removeObservers(this@TriggerDetailActivity)
                        showEditTriggerProgress(false)
                        Toast.makeText(
                            this@TriggerDetailActivity,
                            it.message ?: "Trigger Updated Successfully",
                            Toast.LENGTH_LONG
                        ).show()
                        // Flags both plan detail screens to reload when they next resume, so they
                        // pick up the changed trigger.
                        PlanDetailsActivity.setRefreshOnResume(true)
                        MutualFundPlanDetailsActivity.requestRefreshOnResume(true)
                    }
                    is LoadingState -> {
                        showEditTriggerProgress(true)
                    }
                    is ErrorState -> {
                        showEditTriggerProgress(false)
                        showErrorSnackbar(this@TriggerDetailActivity, it.message, continueButton)
                    }
                    is DialogState -> {
                        showEditTriggerProgress(false)
                        showDialogState(supportFragmentManager)
                    }
                }
            }

            continueButton.setOnClickListener {
                // The amount is read back from the displayed label, not from the trigger. An edit
                // made in the amount dialog is therefore saved only after its positive button has
                // written the label.
                viewModel.saveTrigger(statusSwitch.isChecked, amountLabel.text.toString().getCharSequenceAsCents().toDouble())
                    .observe(this@TriggerDetailActivity, editTriggerStateObserver)
            }
        }
    }

    // Keeps the connection's channels that the user selected and lists their names
    private fun renderSelectedChannels(trigger: UserTrigger) {
        // Keeps only the connection channels whose key appears in the trigger's own channels list.
        // If the connection offers A, B and C and the trigger lists B, only B is kept. When either
        // list is null, the selection ends up empty.
        viewModel.channels.clear()
        trigger.connection?.trigger?.channels?.forEach {
            if (trigger.channels?.contains(it.key) == true) {
                viewModel.channels.add(it)
            }
        }
        // Joins the names with line breaks. trim removes the final one, so "Card\nTransfer\n"
        // becomes "Card\nTransfer", and an empty selection gives an empty label.
        binding.saveWhenLabel.text =
            buildSpannedString {
                viewModel.channels.forEach {
                    append(it.name + "\n")
                }
            }.toString().trim()
    }

    /**
     * Swaps the Continue button between a "Please wait..." spinner and its "SAVE CHANGES" label.
     * hideView and setViewAlpha are paired here, as in setRefreshLoading.
     */
    private fun showEditTriggerProgress(loading: Boolean) {
        binding.continueButton.run {
            if (loading) {
                showProgress {
                    buttonText = "Please wait..."
                    progressColor = ContextCompat.getColor(
                        this@TriggerDetailActivity, R.color.colorWhite
                    )
                }
                hideView()
            } else {
                setViewAlpha()
                hideProgress("SAVE CHANGES")
            }
        }
    }

    /**
     * Same as showEditTriggerProgress but with deletion text. It also restores the "SAVE CHANGES"
     * label when loading ends.
     */
    private fun showDeleteProgress(loading: Boolean) {
        binding.continueButton.run {
            if (loading) {
                showProgress {
                    buttonText = "Deleting Trigger..."
                    progressColor = ContextCompat.getColor(
                        this@TriggerDetailActivity, R.color.colorWhite
                    )
                }
                hideView()
            } else {
                setViewAlpha()
                hideProgress("SAVE CHANGES")
            }
        }
    }

    /**
     * Keeps the pull-to-refresh spinner and the Continue button's state in step: hideView while
     * loading, setViewAlpha otherwise.
     */
    private fun setRefreshLoading(loading: Boolean) {
        binding.refreshLayout.isRefreshing = loading
        if (loading) binding.continueButton.hideView()
        else binding.continueButton.setViewAlpha()
    }

    private fun showDeleteConfirmation() {
        // The request is made only when the user confirms. The negative button does nothing except
        // close the dialog.
        AlertDialogBuilder(this@TriggerDetailActivity).setTitle(R.string.plan_delete_header)
            .setMessage("You are about to delete this trigger. Are you sure about this?")
            .setPositiveButton("OK Cool") { dialog, which ->
                viewModel.getTriggerDetail().observe(this@TriggerDetailActivity) {
                    when (it) {
                        is DataResource -> {
                            // On success the screen stops observing triggers, shows a toast, flags
                            // the plan screens to reload, and closes itself with finish.
                            viewModel.triggers.removeObservers(this@TriggerDetailActivity)
                            showDeleteProgress(false)
                            Toast.makeText(
                                this@TriggerDetailActivity,
                                it.message ?: "Trigger Deleted Successfully",
                                Toast.LENGTH_LONG
                            ).apply {
                                // Centres the toast horizontally, with zero x and y offsets.
                                setGravity(Gravity.CENTER_HORIZONTAL, 0, 0)
                                show()
                            }
                            PlanDetailsActivity.setRefreshOnResume(true)
                            MutualFundPlanDetailsActivity.requestRefreshOnResume(true)
                            finish()
                        }
                        is LoadingState -> {
                            showDeleteProgress(true)
                        }
                        is ErrorState -> {
                            showDeleteProgress(false)
                            showErrorSnackbar(this@TriggerDetailActivity, it.message, binding.continueButton)
                        }
                        is DialogState -> {
                            showDeleteProgress(false)
                            showDialogState(supportFragmentManager)
                        }
                    }
                }
            }.setNegativeButton(R.string.confirm_negative_text) { dialog, which ->

            }.show().getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(this, R.color.google_red))
    }

    private fun showAmountInputDialog() {
        // Prefills the field with the trimmed current label text.
        val amountHint = getTrimmedText(binding.amountLabel.text.toString())
        val dialog = MaterialDialog(this).show {
            title(text = "Amount")
            input(
                prefill = amountHint,
                inputType = InputType.TYPE_CLASS_NUMBER,
                maxLength = 25,
                waitForPositiveButton = false
            ) { dropdown, text ->
                // Validated on every change; the positive button is enabled only for valid input
                val minChar = 4
                // Counts characters, not value: "999" is rejected and "1000" passes.
                val isValid = text.length >= minChar
                val errResp = if (isValid) null else "Minimum of $minChar characters"
                dropdown.getInputLayout().run {
                    error = errResp
                }
                dropdown.setActionButtonEnabled(WhichButton.POSITIVE, isValid)
            }
            // Styles the input layout with an "Amount" hint and the circular_book font. It turns
            // errors on without an error icon, so only the message from the validator shows.
            getInputLayout().run {
                hint = "Amount"
                errorIconDrawable = null
                isErrorEnabled = true
                typeface = ResourcesCompat.getFont(
                    this@TriggerDetailActivity,
                    R.font.circular_book
                )
                if ("Amount" == "Username") {
                    prefixText = "@"
                    prefixTextView.setPadding(
                        0,
                        prefixTextView.paddingTop,
                        prefixTextView.paddingRight,
                        prefixTextView.paddingBottom
                    )
                    setPrefixTextAppearance(R.style.CWTextAppearance)
                }
            }
            positiveButton(text = "") {
                val input = it.getInputField()
                val charInput = input.text
                // Formats the typed digits and writes them into amountLabel. For example, 5000
                // becomes the formatted naira string. Nothing is sent until Continue is tapped.
                binding.amountLabel.text =
                    getString(R.string.formatted_naira, charInput.toString().toDouble().formatMoney().removeTrailingZeros())
            }
            negativeButton(text = "Cancel")
            // Greys out the Cancel button text.
            getActionButton(WhichButton.NEGATIVE).updateTextColor(
                ContextCompat.getColor(
                    this@TriggerDetailActivity, R.color.colorAccentGrey
                )
            )
        }
        // After the dialog is shown, the edit text itself is styled again as a single-line numeric
        // field. It gets the same font, a transparent background and no left padding.
        val et = dialog.getInputField()
        et.apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            isSingleLine = true
            typeface = ResourcesCompat.getFont(
                this@TriggerDetailActivity,
                R.font.circular_book
            )
            // Appends a 25-character limit that matches the maxLength given to input(). Using +=
            // keeps any filters already on the field.
            filters += InputFilter.LengthFilter(25)
            setBackgroundColor(
                ContextCompat.getColor(
                    this@TriggerDetailActivity, android.R.color.transparent
                )
            )
            setPadding(0, paddingTop, paddingRight, paddingBottom)
        }
    }

    /**
     * Replaces the whole selection with a new mutable copy of the picker result. It redraws the
     * label the same way renderSelectedChannels does.
     */
    override fun onChannelsSelected(channels: List<TriggerChannel>) {
        viewModel.channels = channels.toMutableList()
        binding.saveWhenLabel.text =
            buildSpannedString {
                viewModel.channels.forEach {
                    append(it.name + "\n")
                }
            }.toString().trim()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.user_trigger_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow goes through the back dispatcher, so it behaves like the system
        // back action.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        // The menu's delete item only opens the confirmation dialog. Deletion starts from that
        // dialog's positive button.
        if (item.itemId == R.id.delete_trigger) {
            showDeleteConfirmation()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
