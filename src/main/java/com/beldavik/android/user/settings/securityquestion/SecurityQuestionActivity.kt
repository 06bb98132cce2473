/*
 * Lets the user pick two security questions, enter answers and submit them. onCreate inflates the
 * layout and fetches a question map from AccountViewModel.getUserSettings. populateQuestions fills
 * two spinners from that map and stops them offering the same question, storing the chosen keys in
 * the view model. Once questions load, the done button leads through validateInputs and a
 * confirmation dialog to submitSecurityQuestions, which shows AddSecurityQuestionSuccessFragment
 * on success. Selections and answers live in the shared view model, so onDoneClick must write the
 * answers there before validating.
 */
package com.beldavik.android.user.settings.securityquestion

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.beldavik.android.R
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.gson.JsonObject
import app.binding.SecurityQuestionBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import logging.Logger
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import app.util.hideView
import app.util.setViewAlpha as setViewElevation
import app.util.showErrorSnackbar
import app.util.showNoInternetSheet as showProgressDialog
import app.util.trimText as trimTextOnFocusChange

class SecurityQuestionActivity : Hilt_SecurityQuestionActivity() {
    private val viewModel by viewModels<AccountViewModel>()
    /**
     * Set in onCreate; every other method reads it, so none may run before onCreate.
     */
    lateinit var binding: SecurityQuestionBinding

    /**
     * Checks the four view-model values in order and stops at the first failing one, so only one
     * snackbar shows; blank strings count as missing. Returns true only when all four are filled
     * and the two question values differ.
     */
    private fun validateInputs(): Boolean {
        if (viewModel.getSecurityQuestion1().isNullOrBlank()) {
            showErrorSnackbar("Oops, You need to fill in all fields.")
            return false
        }
        if (viewModel.getSecurityQuestion2().isNullOrBlank()) {
            showErrorSnackbar("Oops, You need to fill in all fields.")
            return false
        }
        if (viewModel.getSecurityQuestion1Answer().isNullOrBlank()) {
            showErrorSnackbar("Oops, You need to fill in all fields.")
            return false
        }
        if (viewModel.getSecurityQuestion2Answer().isNullOrBlank()) {
            showErrorSnackbar("Oops, You need to fill in all fields.")
            return false
        }
        // Equal values here, for example both spinners resolving to the same key, reject the form
        // even when every field is filled.
        if (viewModel.getSecurityQuestion1() == viewModel.getSecurityQuestion2()) {
            showErrorSnackbar("You can't select the same question twice.")
            return false
        }
        return true
    }

    /**
     * Observes the settings request and drives the done button through its states: a progress
     * spinner with "Fetching Security Question..." while loading, then "Confirm" and the filled
     * spinners once data arrives.
     */
    private fun fetchSecurityQuestion() {
        viewModel.getUserSettings().observe(this, Observer {
            when (it) {
                is LoadingState -> {
                    updateButtonState(true, "Fetching Security Question...")
                }
                is DataResource -> {
                    updateButtonState(false, "Confirm")

                    populateQuestions(it.data)
                }
                is ErrorState -> {
                    showErrorSnackbar(it.message)
                    // On failure the done button is rewired to call this method again, so the user
                    // can retry.
                    setupFetchButton()
                }
                is DialogState -> {
                    showProgressDialog(supportFragmentManager)
                    setupFetchButton()
                }
            }
        })
    }

    /**
     * Resets the button label and makes a tap restart the fetch; both failure branches use it, so
     * the screen is not left without an action.
     */
    private fun setupFetchButton() {
        updateButtonState(false, "Fetch Question")
        binding.doneButton.setOnClickListener {
            fetchSecurityQuestion()
        }
    }

    /**
     * Sends the stored questions and answers with the "pin" string extra, which is empty when
     * absent, and the "reset" flag, which is false when absent.
     */
    private fun submitSecurityQuestions() {
        viewModel.submitSecurityQuestions(intent.getStringExtra("pin").orEmpty(), intent.getBooleanExtra("reset", false)).observe(this, Observer {
            when (it) {
                is LoadingState -> {

                    updateButtonState(true, "Setting security questions...")
                }
                is DataResource -> {
                    // Success clears the user session state before the success fragment is shown
                    // with the two answers.
                    userSession.clearUserState()

                    updateButtonState(false, "Confirm")
                    AddSecurityQuestionSuccessFragment.show(
                        supportFragmentManager,
                        viewModel.getSecurityQuestion1Answer(),
                        viewModel.getSecurityQuestion2Answer()
                    )
                }
                is ErrorState -> {
                    updateButtonState(false, "Confirm")
                    showErrorSnackbar(it.message)
                }
                is DialogState -> {
                    updateButtonState(false, "Confirm")
                    showProgressDialog(supportFragmentManager)
                }
            }
        })
    }

    /**
     * Builds both spinners from a JSON object whose keys are question ids and whose values are
     * question texts. Each list starts with a blank row at position 0 that stands for no choice.
     * With a null response no spinner is set up, but the done button is still wired to
     * onDoneClick.
     */
    private fun populateQuestions(response: JsonObject?) {
        if (response != null) {
            val ids = response.keySet()

            val questions1 = ids.map {
                response.get(it).asString
            }.toMutableList().apply { add(0, "") }

            val questions2 = ids.map {
                response.get(it).asString
            }.toMutableList().apply { add(0, "") }

            // Each list holds one question aside, so the two spinners never offer the same default
            var previouslySelectedFor1: String = questions1.removeAt(1)
            // Example with Q1, Q2, Q3 in key order: questions1 becomes ["", Q2, Q3] with Q1 held
            // aside, and questions2 becomes ["", Q1, Q3] with Q2 held aside.
            var previouslySelectedFor2: String = questions2.removeAt(2)


            val adapter1 = ArrayAdapter(this, R.layout.single_text_item, questions1)
            adapter1.setDropDownViewResource(R.layout.single_text_item)

            val adapter2 = ArrayAdapter(this, R.layout.single_text_item, questions2)
            adapter2.setDropDownViewResource(R.layout.single_text_item)


            binding.spinner1.adapter = adapter1
            binding.spinner2.adapter = adapter2

            binding.spinner1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {

                    // ArrayAdapter reports an item's position as its id, so 0 is the blank row:
                    // the hint text shows and the stored question is cleared.
                    if (id == 0L) {
                        binding.spinnerText1.visibility = View.VISIBLE

                        viewModel.setSecurityQuestion1Response(null)

                    } else {
                        binding.spinnerText1.visibility = View.GONE

                        val selected = binding.spinner1.selectedItem as String



                        // Maps the shown text back to its id by taking the first entry with that
                        // value; if two ids share a text, the first one in entry order is stored.
                        val currentItemKey =
                            response.entrySet().first { it.value.asString == selected }.key

                        Logger.log(" The selected item id is $currentItemKey")
                        viewModel.setSecurityQuestion1Response(currentItemKey)

                        // Swap the chosen question out of the other list for the one held aside
                        val indexFor1 = questions2.indexOf(selected)

                        // Continuing the example, picking Q3 here finds it at index 2 of
                        // questions2 and puts Q2 there, giving ["", Q1, Q2], and Q3 becomes the
                        // item held aside. A text not found in the other list leaves that list
                        // unchanged.
                        if (indexFor1 != -1) {
                            questions2[indexFor1] = previouslySelectedFor2

                            previouslySelectedFor2 = selected
                            adapter2.notifyDataSetChanged()
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }

            binding.spinner2.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Mirrors the first listener with the lists swapped: a choice here is taken
                    // out of questions1 in exchange for the item held aside for it.
                    if (id == 0L) {
                        binding.spinnerText2.visibility = View.VISIBLE
                        viewModel.setSecurityQuestion2Response(null)
                    } else {
                        binding.spinnerText2.visibility = View.GONE
                        val selected = binding.spinner2.selectedItem as String

                        val currentItemKey =
                            response.entrySet().first { it.value.asString == selected }.key

                        Logger.log(" The selected item id is $currentItemKey")
                        viewModel.setSecurityQuestion2Response(currentItemKey)

                        val indexFor1 = questions1.indexOf(selected)

                        if (indexFor1 != -1) {
                            questions1[indexFor1] = previouslySelectedFor1
                            previouslySelectedFor1 = selected
                            adapter1.notifyDataSetChanged()
                        }
                    }

                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }

            // The hint text only shows while the blank row is selected; tapping it opens the
            // matching spinner.
            binding.spinnerText1.setOnClickListener {
                onClearFirstQuestion()
            }

            binding.spinnerText2.setOnClickListener {
                onClearSecondQuestion()
            }
        }

        binding.doneButton.setOnClickListener {
            onDoneClick()
        }

    }

    /**
     * Passes the two answer field texts to setSecurityQuestion1 and setSecurityQuestion2 first,
     * because validateInputs reads its values from the view model. The request is sent only after
     * the user accepts the dialog; cancelling does nothing.
     */
    private fun onDoneClick() {
        viewModel.setSecurityQuestion1(binding.answer1.text.toString())
        viewModel.setSecurityQuestion2(binding.answer2.text.toString())

        if (validateInputs()) {
            AlertDialogBuilder(this)
                .setTitle("Hang On!")
                .setMessage("Ensure you keep the answers to your security questions safe and handy. You'll need them to perform sensitive actions on your account.")
                .setNegativeButton("CANCEL") { _, _ ->
                    onCancelDialog()
                }
                .setPositiveButton("GOT IT") { _, _ ->
                    onConfirmSubmit()
                }
                .show()
        }
    }

    private fun onConfirmSubmit() {
        submitSecurityQuestions()
    }

    private fun onCancelDialog() {

    }

    /**
     * Opens the first spinner's drop-down, passes -1 to setSelection and hides the hint text.
     */
    private fun onClearFirstQuestion() {
        binding.spinner1.performClick()
        binding.spinner1.setSelection(-1)
        binding.spinnerText1.visibility = View.GONE
    }

    private fun onClearSecondQuestion() {
        binding.spinner2.performClick()
        binding.spinner2.setSelection(-1)
        binding.spinnerText2.visibility = View.GONE
    }

    /**
     * Switches the done button between a progress state, which shows the given label and a white
     * indicator, and its normal state, which shows buttonText.
     */
    private fun updateButtonState(inprogress: Boolean, buttonText: String) {
        if (inprogress) {
            binding.doneButton.showProgress {
                this.buttonText = buttonText
                progressColor = ContextCompat.getColor(this@SecurityQuestionActivity, R.color.colorWhite)
            }
            hideView(binding.doneButton)
        } else {
            binding.doneButton.setViewElevation()
            binding.doneButton.hideProgress(buttonText)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SecurityQuestionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The horizontal progress bar shows only when the launching intent sets "onboarding" to
        // true.
        binding.horizontalPb.visibility =
            if (intent.getBooleanExtra("onboarding", false)) View.VISIBLE else View.GONE

        binding.answer1.trimTextOnFocusChange()
        binding.answer2.trimTextOnFocusChange()

        // The fetch starts at once; no click listener is set on the done button here until the
        // request fails or the questions load.
        fetchSecurityQuestion()

        // Back navigation is disabled on this screen
        this.onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // The callback is enabled and does nothing, so back presses are consumed and do
                // not close the activity.
                override fun handleOnBackPressed() {
                }
            }
        )

    }

}
