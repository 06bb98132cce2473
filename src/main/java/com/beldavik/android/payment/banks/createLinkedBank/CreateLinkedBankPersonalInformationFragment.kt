/*
 * Collects a phone number, residential address, state and city for bank linking, then runs a chain
 * of observed results from the activity-scoped view model: the states list fills the spinners, a
 * valid form starts the mandate result, a successful mandate starts the setup result, and the
 * setup result either launches LinkedBankInitializationActivity for a result or navigates to
 * linkedBankSetup. The continue button is shared by every stage. setContinueLoading toggles its
 * progress state, and the retry helpers swap its click listener after a failure. Bank name,
 * mandate flow, selected state and selected city live in the view model, so other screens of the
 * same activity see them. The binding is only valid between onViewCreated and onDestroyView.
 */
package com.beldavik.android.payment.banks.createLinkedBank

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.beldavik.android.data.models.LinkedBankMandate
import com.beldavik.android.data.models.LinkedBankSetupDetails
import com.beldavik.android.data.models.StateLGA
import com.beldavik.android.data.models.UserBank
import com.beldavik.android.payment.PaymentDetailsActivity
import com.beldavik.android.payment.PaymentListingActivity
import com.beldavik.android.payment.banks.AddBankIntroDialogFragment
import com.beldavik.android.payment.banks.PrepareForBankLinkingFragment
import com.beldavik.android.user.other.InfoDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import com.beldavik.android.payment.banks.createLinkedBank.PersonalInformationBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.util.applyEdgeToEdge as applyWindowInsets
import resource.Resource
import resource.LoadingState as LoadingResource
import resource.DataResource as SuccessResource
import resource.ErrorState as ErrorResource
import resource.DialogState as EmptyResource
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.beldavik.android.R.drawable as AnimType
import com.beldavik.android.R.color as ColorIds
import com.beldavik.android.R.string as EarningStrings
import com.beldavik.android.R.layout as EarningsLayouts
import com.beldavik.android.R.id as NavDestinations
import common.MandateStatus as LinkedBankStatus
import app.util.hideView as disable
import app.util.setViewAlpha as enable
import app.util.hideKeyboard
import app.util.navigateSafely
import app.util.showNoInternetSheet as showEmptyStateDialog
import app.util.showErrorSnackbar as showErrorMessage
import fj.ChooseLinkableBankViewModel

@AndroidEntryPoint
class CreateLinkedBankPersonalInformationFragment :
    Hilt_CreateLinkedBankPersonalInformationFragment(EarningsLayouts.createLinkedBankPersonalInformation) {

    /**
     * Scoped to the host activity by activityViewModels, so the values set here survive navigation
     * to other fragments of the same activity.
     */
    private val vm: ChooseLinkableBankViewModel by activityViewModels()
    private var _binding: PersonalInformationBinding? = null
    /**
     * Throws through the !! if read before onViewCreated or after onDestroyView, because _binding
     * is null outside that window.
     */
    private val binding get() = _binding!!
    /**
     * Setup is only observed from inside the success branch, so setup details are never requested
     * before a mandate has succeeded. On error or empty results, the button is switched to
     * re-observe the mandate.
     */
    private val mandateObserver = Observer<Resource<LinkedBankMandate>> { mandateResource ->
        when (mandateResource) {
            is LoadingResource -> {
                setContinueLoading(true)
            }
            is SuccessResource -> {
                setContinueLoading(false)
                val mandate = mandateResource.data
                vm.setBankName(mandate?.name)
                vm.setMandateFlow(mandate?.mandateFlow)
                // A null mandate flow is tracked as an empty string.
                tracker().trackMandateCreated(vm.getBankName(), vm.getMandateFlow() ?: "", vm.getFee())
                observeSetupState()
            }
            is ErrorResource -> {
                setContinueLoading(false)
                showMandateRetry()
                showErrorDialog(mandateResource.message)
            }
            is EmptyResource -> {
                setContinueLoading(false)
                showMandateRetry()
                childFragmentManager.showEmptyStateDialog()
            }
        }
    }
    /**
     * A successful setup result takes one of three paths. A REQUESTED status defers the choice to
     * PrepareForBankLinkingFragment's completion callback. Otherwise an "external" flow launches
     * the initialization activity, and any other flow stores the details and navigates in-app.
     */
    private val setupObserver = Observer<Resource<LinkedBankSetupDetails>> { setupResource ->
        when (setupResource) {
            is LoadingResource -> {
                setContinueLoading(true)
            }
            is SuccessResource -> {
                setContinueLoading(false)
                tracker().trackSetupDetailsFetched(vm.getBankName(), vm.getMandateFlow() ?: "", vm.getFee())
                val details = setupResource.data
                // Null details give a null status, which never equals REQUESTED, so they fall
                // through to the else branch.
                if (details?.status == LinkedBankStatus.REQUESTED.value) {
                    PrepareForBankLinkingFragment.show(
                        childFragmentManager,
                        vm.selectedBankId.value ?: -1,
                        object : PrepareForBankLinkingFragment.OnMandateCompletedListener {
                            override fun onCompleted(userBank: UserBank) {
                                // The flow is compared as a literal string, so null or any value
                                // other than "external" takes the in-app path.
                                if (vm.getMandateFlow() == "external") {
                                    val intent = Intent(
                                        requireContext(),
                                        LinkedBankInitializationActivity::class.java
                                    )
                                    // The url extra falls back to "" when the mandate, its context
                                    // or its external URL is missing.
                                    intentLauncher.launch(
                                        intent.putExtra(
                                            "url",
                                            userBank.mandate?.context?.externalUrl ?: ""
                                        )
                                    )
                                } else {
                                    // Rebuilds setup details from the completed mandate's context.
                                    // Every missing field becomes "", the first field is always
                                    // empty, and the status is forced to INITIATED.
                                    vm.setLinkedBankDetails(
                                        LinkedBankSetupDetails(
                                            "",
                                            userBank.mandate?.context?.bankName ?: "",
                                            userBank.mandate?.context?.accountNumber ?: "",
                                            userBank.mandate?.context?.accountName ?: "",
                                            userBank.mandate?.context?.fee ?: "",
                                            userBank.mandate?.context?.externalUrl ?: "",
                                            LinkedBankStatus.INITIATED.value,
                                        )
                                    )
                                    findNavController()
                                        .navigateSafely(NavDestinations.linkedBankSetup)
                                }
                            }
                        }
                    )
                } else {
                    if (vm.getMandateFlow() == "external") {
                        val intent = Intent(
                            requireContext(),
                            LinkedBankInitializationActivity::class.java
                        )
                        // The extra is passed as is, so it is null when details or its externalUrl
                        // is null.
                        intentLauncher.launch(intent.putExtra("url", details?.externalUrl))
                    } else {
                        // Details may be null here; they are stored unchanged.
                        vm.setLinkedBankDetails(details)
                        findNavController()
                            .navigateSafely(NavDestinations.linkedBankSetup)
                    }
                }
            }
            is ErrorResource -> {
                setContinueLoading(false)
                showSetupRetry()
                showErrorDialog(setupResource.message)
            }
            is EmptyResource -> {
                setContinueLoading(false)
                showSetupRetry()
                childFragmentManager.showEmptyStateDialog()
            }
        }
    }
    /**
     * Registered in a property initializer so registration happens while the fragment is being
     * created, which AndroidX requires before the fragment is started.
     */
    private val intentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleIntentResult(result)
    }

    private fun observeMandateState() {
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed.
        vm.mandateResult.observe(viewLifecycleOwner, mandateObserver)
    }

    private fun observeSetupState() {
        vm.setupResult.observe(viewLifecycleOwner, setupObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held by the fragment.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = PersonalInformationBinding.bind(view)
        // setupViews runs before the states observer is attached, so a states result can
        // immediately replace listeners that setupViews installed.
        setupViews()
        vm.statesResult.observe(viewLifecycleOwner, { handleStatesState(it) })

        binding.root.applyWindowInsets()
    }

    /**
     * Checks fields in order and stops at the first failure, putting the error or focus on that
     * field. For example, "08012345678" has length 11 and passes. "+2348012345678" has length 14
     * and passes. "+23480123456" has length 12, short of 14, and fails.
     */
    private fun validateForm(): Boolean {
        val phone = binding.phoneNumber.text?.toString() ?: ""
        // The +234 check matches anywhere in the text, not just at the start.
        val minLength = if (phone.contains("+234")) 14 else 11

        if (phone.length < minLength) {
            binding.phoneNumberLayout.error = getString(EarningStrings.invalidPhoneNumber)
            binding.phoneNumber.requestFocus()
            return false
        }

        if (binding.residentialAddress.text.toString().trim().isEmpty()) {
            binding.residentialAddressLayout.error = getString(EarningStrings.residentialAddressRequired)
            binding.residentialAddress.requestFocus()
            return false
        }

        // Position 0 is the blank placeholder that populateStates inserts, so it counts as no
        // selection even if the view model holds a value.
        if (binding.stateSpinner.selectedItemPosition == 0 || vm.getSelectedState().isEmpty()) {
            Toast.makeText(requireContext(), "Kindly select a valid state", Toast.LENGTH_SHORT)
                .show()
            return false
        }

        if (binding.citySpinner.selectedItemPosition == 0 || vm.getSelectedCity().isEmpty()) {
            Toast.makeText(requireContext(), "Kindly select a valid city", Toast.LENGTH_SHORT)
                .show()
            return false
        }

        return true
    }

    /**
     * RESULT_OK tracks the attempt and shows a success dialog whose button and dismissal both
     * finish the host activity. For RESULT_CANCELED, only a "FAILED" state extra finishes the
     * activity; "BACK_PRESS_CANCELLED", a missing extra or any other value leaves the user on this
     * screen. Other result codes are ignored.
     */
    private fun handleIntentResult(it: ActivityResult) {
        when (it.resultCode) {
            Activity.RESULT_OK -> {
                tracker().trackLinkingAttempted(
                    vm.getBankName(),
                    vm.getMandateFlow() ?: "",
                    vm.getFee()
                )
                InfoDialogFragment.show(
                    childFragmentManager,
                    imageResId = AnimType.successIcon,
                    title = "Smart Move!",
                    subText = "We’ll confirm your payment and linking attempt soon.",
                    primaryCtaLabel = "Okay",
                    primaryListener = { finishAfterConfirmResult() },
                    onDismiss = { finishAfterConfirm() }
                )
            }

            Activity.RESULT_CANCELED -> {
                val state = it.data?.getStringExtra("state")
                when (state) {
                    "BACK_PRESS_CANCELLED" -> Unit
                    "FAILED" -> {
                        activity?.finish()
                    }
                }
            }
        }
    }

    /**
     * Dismissal path of the success dialog. It sets both flags before finishing, so they are in
     * place when earlier screens resume.
     */
    private fun finishAfterConfirm() {
        PaymentListingActivity.setRefreshOnResume(true)
        PaymentDetailsActivity.setPendingReload(true)
        activity?.finish()
    }

    /**
     * Primary-button path of the success dialog, with the same steps as the dismissal path.
     */
    private fun finishAfterConfirmResult() {
        PaymentListingActivity.setRefreshOnResume(true)
        PaymentDetailsActivity.setPendingReload(true)
        activity?.finish()
    }

    /**
     * A success result with null data is treated like a failure and offers a retry. Errors show a
     * snackbar anchored to the continue button rather than the dialog used for mandate and setup
     * errors.
     */
    private fun handleStatesState(it: Resource<List<StateLGA>>) {
        when (it) {
            is LoadingResource -> {
                setContinueLoading(true)
            }

            is SuccessResource -> {
                setContinueLoading(false)
                val states = it.data
                if (states != null) {
                    populateStates(states)
                    // Reinstalls the normal continue action, because a previous states failure
                    // left the button pointing at reloadStates.
                    binding.continueButton.setOnClickListener {
                        if (validateForm()) {
                            vm.setResidentialAddress(binding.residentialAddress.text.toString().trim())
                            vm.setPhoneNumber(binding.phoneNumber.text.toString().trim())
                            observeMandateState()
                        }
                    }
                } else {
                    showStatesRetry()
                }
            }

            is ErrorResource -> {
                setContinueLoading(false)
                showStatesRetry()
                showErrorMessage(it.message, binding.continueButton)
            }

            is EmptyResource -> {
                setContinueLoading(false)
                showStatesRetry()
                childFragmentManager.showEmptyStateDialog()
            }
        }
    }

    /**
     * Prepends "" to the state names, so index 0 is always a placeholder and real states start at
     * index 1.
     */
    private fun populateStates(states: List<StateLGA>) {
        binding.stateSpinner.adapter = ArrayAdapter(
            requireContext(),
            EarningsLayouts.spinnerItem,
            states.map { it.name }.toMutableList().apply { add(0, "") }
        ).apply {
            setDropDownViewResource(EarningsLayouts.spinnerItem)
        }

        binding.stateSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Looks up the state by its displayed name, so if two states share a name the
                // first match wins.
                val state = states.find { it.name == binding.stateSpinner.selectedItem as String? }

                // ArrayAdapter reports an item's position as its id, so id 0 is the placeholder.
                if (id == 0L || state == null) {
                    binding.stateSelector.visibility = View.VISIBLE
                    vm.setSelectedState("")
                    return
                }

                binding.stateSelector.visibility = View.GONE
                vm.setSelectedState(state.name)
                // Changing the state clears the city, because the old city belongs to a different
                // LGA list.
                vm.setSelectedCity("")
                // The city list is rebuilt with its own placeholder. For example, lgas ["A", "B"]
                // becomes ["", "A", "B"].
                binding.citySpinner.adapter = ArrayAdapter(
                    requireContext(),
                    EarningsLayouts.spinnerItem,
                    state.lgas.toMutableList().apply { add(0, "") }
                ).apply {
                    setDropDownViewResource(EarningsLayouts.spinnerItem)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                binding.stateSelector.visibility = View.VISIBLE
                vm.setSelectedState("")
            }
        }

        binding.citySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // A non-placeholder city only counts while a state item exists; otherwise the
                // selector is shown again and the city is cleared.
                if (id != 0L && binding.stateSpinner.selectedItem != null) {
                    binding.citySelector.visibility = View.GONE
                    val selectedCity = binding.citySpinner.selectedItem as String?
                    if (selectedCity != null) {
                        vm.setSelectedCity(selectedCity)
                    }
                    return
                }

                binding.citySelector.visibility = View.VISIBLE
                vm.setSelectedCity("")
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                binding.citySelector.visibility = View.VISIBLE
                vm.setSelectedCity("")
            }
        }
    }

    private fun setupViews() {
        // The top progress bar stays visible when there is no host activity or no intent.
        val hostActivity = activity
        val intent = hostActivity?.intent
        // hide the top progress bar when the host activity's intent does not ask for it
        binding.horizontalPb.visibility =
            if (hostActivity != null && intent != null && !intent.getBooleanExtra(
                    "showTopProgressBar",
                    false
                )
            ) View.GONE else View.VISIBLE
        // Any edit clears the phone error that validateForm set.
        binding.phoneNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.phoneNumberLayout.error = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Any edit clears the address error that validateForm set.
        binding.residentialAddress.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.residentialAddressLayout.error = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // The selector view opens the spinner's dropdown and hides the keyboard first so it does
        // not cover the list.
        binding.stateSelector.setOnClickListener {
            activity?.hideKeyboard()
            binding.stateSpinner.performClick()
            binding.stateSpinner.setSelection(-1)
        }

        binding.citySelector.setOnClickListener {
            activity?.hideKeyboard()

            // The city list is only opened once the view model holds a state; an empty state shows
            // a toast instead.
            if (vm.getSelectedState().isNotEmpty()) {
                binding.citySpinner.performClick()
                binding.citySpinner.setSelection(-1)
                return@setOnClickListener
            }
            Toast.makeText(requireContext(), "Please select a state first", Toast.LENGTH_SHORT)
                .show()
        }

        // Address and phone are trimmed and stored before the mandate is observed, so they are in
        // place before the mandate result is observed.
        binding.continueButton.setOnClickListener {
            if (validateForm()) {
                vm.setResidentialAddress(binding.residentialAddress.text.toString().trim())
                vm.setPhoneNumber(binding.phoneNumber.text.toString().trim())
                observeMandateState()
            }
        }

        binding.addBankIntro.setOnClickListener {
            AddBankIntroDialogFragment.show(childFragmentManager)
        }
    }

    /**
     * A null message falls back to the generic error string, and the button only dismisses the
     * dialog.
     */
    private fun showErrorDialog(message: String?) {
        AlertDialogBuilder(requireContext())
            .setTitle(getString(EarningStrings.errorDialogTitle))
            .setMessage(message ?: getString(EarningStrings.genericErrorMessage))
            .setPositiveButton(getString(EarningStrings.okay).uppercase()) { _, _ -> }
            .show()
    }

    /**
     * On hide, hideProgress resets the label to "Continue". This is why every failure path calls
     * it before a retry helper sets "Retry".
     */
    private fun setContinueLoading(show: Boolean, text: String? = null) {
        if (show) {
            binding.continueButton.showProgress {
                buttonText = text ?: "Please wait..."
                progressColor = ContextCompat.getColor(requireContext(), ColorIds.progressIndicator)
            }
            binding.continueButton.disable()
        } else {
            binding.continueButton.enable()
            binding.continueButton.hideProgress("Continue")
        }
    }

    /**
     * Replaces whatever click listener the button had; the setup retry re-observes the setup
     * result.
     */
    private fun showSetupRetry() {
        binding.continueButton.text = "Retry"
        binding.continueButton.setOnClickListener { observeSetupState() }
    }

    /**
     * The mandate retry re-observes the mandate result, again replacing the button's current
     * listener.
     */
    private fun showMandateRetry() {
        binding.continueButton.text = "Retry"
        binding.continueButton.setOnClickListener { observeMandateState() }
    }

    /**
     * A later successful states result restores the continue action in handleStatesState.
     */
    private fun showStatesRetry() {
        binding.continueButton.text = "Retry"
        binding.continueButton.setOnClickListener { vm.reloadStates() }
    }
}
