/*
 * Collects a BVN and date of birth, checks them locally and submits them through the
 * activity-scoped BvnViewModel. On view creation it observes bvnVerificationStatus. Data binds the
 * form listeners and stores the fetched flow type. An error or dialog state turns the button into
 * a retry of that same observation. Verify runs validateInputs and then verifyBvn, which picks a
 * branch from the stored grantType: one ends in a result sheet, the other stores bank sources and
 * navigates to the source chooser. The binding is valid only between onViewCreated and
 * onDestroyView.
 */
package com.beldavik.android.user.bvn.fragments

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.auth.registration.AddBvnResultFragment
import com.beldavik.android.data.network.models.BvnFlowType
import com.beldavik.android.data.network.models.BvnSource
import com.beldavik.android.user.other.about.BvnInfoActivity
import com.beldavik.android.user.profile.SecuritySettingsFragment
import com.beldavik.android.user.settings.securityquestion.SecurityQuestionIntroDialogFragment
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.beldavik.android.user.viewmodels.BvnViewModel
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import app.binding.BvnDobFormBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import app.util.AppHelper
import app.util.ConsentType
import app.util.SeparatorTextWatcher
import app.util.hideView
import app.util.navigateSafely as safeNavigate
import app.util.setViewAlpha
import app.util.showNoInternetSheet as showErrorDialog
import app.util.showErrorSnackbar as showErrorDialog
import app.util.showNoInternetSheet as showNoInternetDialog

class BvnFragment : Hilt_BvnFragment(R.layout.fragment_bvn) {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so the fragment never holds a view that
     * has been torn down.
     */
    private var _binding: BvnDobFormBinding? = null
    /**
     * Both view models are scoped to the hosting activity, so values stored here, such as the
     * grantType or the available banks, are shared with the activity's other fragments.
     */
    private val bvnViewModel: BvnViewModel by activityViewModels()
    private val accountViewModel: AccountViewModel by activityViewModels()

    /**
     * Reacts to the flow-type fetch started in onViewCreated. The form's click and text listeners
     * are attached only when this yields data, so until then Verify does nothing.
     */
    private val bvnStateObserver = Observer<Resource<*>> { state ->
        when (state) {
            is LoadingState -> showProgress(true, "Please wait...")
            is DataResource -> {
                showProgress(false, "Verify BVN")
                bindListeners()
                // Set grantType and provider from the fetched flow type
                (state.data as BvnFlowType?)?.let {
                    // The stored grantType is what verifyBvn later matches against ConsentType
                    // keys to choose between the non-consent and native-consent calls.
                    bvnViewModel.setPassword(it.grantType)
                    bvnViewModel.setPhone(it.provider)
                }
            }
            is ErrorState, is DialogState -> {
                showProgress(false, "Continue")
                // After a failed fetch the button becomes a retry: each click registers
                // bvnStateObserver on bvnVerificationStatus() again. A later DataResource replaces
                // this listener through bindListeners.
                binding.button.setOnClickListener {
                    observeBvnResult()
                }
            }
        }
    }

    /**
     * Throws a NullPointerException if read before onViewCreated or after onDestroyView.
     */
    private val binding: BvnDobFormBinding
        get() = _binding!!

    private fun observeBvnResult() {
        bvnViewModel.bvnVerificationStatus().observe(viewLifecycleOwner, bvnStateObserver)
    }

    /**
     * Checks the BVN first and stops at the first bad field, so only one error shows at a time. A
     * 10-character BVN fails here and the date is not examined. A date passes only if it is
     * exactly 10 characters, such as "01/02/2000", and convertDateFormat returns non-null for it.
     */
    private fun validateInputs(): Boolean {
        val focusView: View

        if (binding.bvnInput.text.toString().length != 11) {
            binding.bvnInputLayout.error = "Please enter a valid BVN"
            focusView = binding.bvnInput
        } else {
            if (binding.dobField.text.toString().length == 10 &&
                AppHelper.convertDateFormat(binding.dobField.text.toString()) != null
            ) {
                return true
            }
            binding.dobInputLayout.error = "Invalid date of birth"
            focusView = binding.dobField
        }

        focusView.requestFocus()
        return false
    }

    /**
     * Sets the security settings refresh flag before leaving. If the activity's intent carries
     * setSecurityQuestion=true, it shows the security-question intro over this screen instead of
     * finishing the activity.
     */
    private fun onSkipClicked(view: View) {
        beldavikEvent.trackAddBvnSkipped(bvnViewModel.getSessionId())
        SecuritySettingsFragment.setRefreshFlag(true)
        val shouldShowSqNudge = activity?.intent?.getBooleanExtra("setSecurityQuestion", false) == true
        if (shouldShowSqNudge) {
            SecurityQuestionIntroDialogFragment.show(
                childFragmentManager
            )
        } else {
            requireActivity().finish()
        }
    }

    private fun bindListeners() {
        binding.whyBvn.setOnClickListener { onWhyBvnClicked(it) }
        binding.gotIssue.setOnClickListener { onBvnInfoClicked(it) }
        binding.button.setOnClickListener { onVerifyClicked(it) }

        // Feeds date-of-birth typing through SeparatorTextWatcher with "/" and positions 2 and 4,
        // which matches the 10-character length validateInputs expects.
        binding.dobField.addTextChangedListener(
                SeparatorTextWatcher(binding.dobField, "/", intArrayOf(2, 4))
        )

        val button = binding.button
        // Ties the button to this fragment for the progress-button library, which showProgress and
        // hideProgress below rely on for their text and spinner changes.
        bindProgressButton(button)
        button.attachTextChangeAnimator()

        binding.bvnInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence, i: Int, i1: Int, i2: Int
                ) {

                }

                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

                }

                // Clears the BVN error set by validateInputs as soon as the user edits the field,
                // so a stale message does not stay on screen.
                override fun afterTextChanged(editable: Editable) {
                    binding.bvnInputLayout.error = null
                }


            }
        )

        binding.dobField.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence, i: Int, i1: Int, i2: Int
                ) {

                }

                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

                }

                // Same as the BVN watcher: any edit to the date clears the error from the last
                // failed validation.
                override fun afterTextChanged(editable: Editable) {
                    binding.dobInputLayout.error = null
                }


            }
        )
    }

    private fun onWhyBvnClicked(view: View) {
        AlertDialogBuilder(requireContext()).setTitle("Why do we need your BVN?")
            .setMessage("With your BVN we verify your full name, date of birth and gender. Nothing else.")
            .setPositiveButton("GOT IT") { dialog: DialogInterface?, which: Int ->
                onDialogOkClicked(
                    dialog, which
                )
            }.show()
    }

    /**
     * Kept empty: the positive button only needs to close the dialog, which it does by default.
     */
    private fun onDialogOkClicked(dialog: DialogInterface?, which: Int) {}
    private fun onBvnInfoClicked(view: View) {
        startActivity(Intent(view.context, BvnInfoActivity::class.java))
    }

    private fun onVerifyClicked(view: View) {
        if (validateInputs()) {
            verifyBvn()
        }
    }

    /**
     * With loading true, shows a white spinner beside the given text. With false, restores the
     * button and sets its label to text. That is why each state branch passes the label it wants,
     * such as "VERIFY" or "Continue".
     */
    private fun showProgress(loading: Boolean, text: String) {
        val button = binding.button
        if (loading) {
            button.showProgress {
                buttonText = text
                this.progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
            }
            button.hideView()
        } else {
            button.setViewAlpha()
            button.hideProgress(text)
        }
    }

    /**
     * Analytics entry point taken from the intent, "home_screen" when the extra is absent or there
     * is no activity.
     */
    private fun entryPointOrDefault(): String =
        activity?.intent?.getStringExtra("entryPoint") ?: "home_screen"

    /**
     * Defaults to true, so the nudge is allowed unless the caller passes canShowSqNudge=false.
     */
    private fun shouldShowSqNudge(): Boolean =
        activity?.intent?.getBooleanExtra("canShowSqNudge", true) ?: true

    /**
     * Dispatches on the grantType saved from the flow-type fetch. A value that matches neither
     * ConsentType key does nothing. The !! on the date relies on validateInputs having just
     * confirmed that convertDateFormat is non-null for the same text.
     */
    private fun verifyBvn() {
        when (bvnViewModel.getPassword()) {
            ConsentType.NON_CONSENT.key -> {
                val bvn = binding.bvnInput.text.toString()
                val dob = AppHelper.convertDateFormat(binding.dobField.text.toString())!!
                // Each Verify click observes a fresh LiveData from verifyBvn, tied to the view
                // lifecycle so it stops when the view is destroyed.
                bvnViewModel.verifyBvn(bvn, dob).observe(viewLifecycleOwner) { state ->
                    when (state) {
                        is LoadingState -> showProgress(true, "Verifying BVN...")
                        is DataResource -> {
                            showProgress(false, "VERIFY")
                            beldavikEvent.trackBvnAdded(
                                bvnViewModel.getSessionId(),
                                entryPointOrDefault(),
                                ConsentType.NON_CONSENT.key
                            )
                            beldavikEvent.trackStashActivated()
                            // Marks the BVN as verified in customDataSource before the success
                            // sheet appears.
                            customDataSource.setBvnVerified()
                            AddBvnResultFragment.show(
                                childFragmentManager,
                                header = "BVN Verified",
                                message = "Your BVN information has been verified!",
                                cta = "Continue",
                                success = true,
                                dismissible = true,
                                needHelp = false,
                                contactSupport = false,
                                canShowSqNudge = shouldShowSqNudge()
                            )
                        }
                        is ErrorState -> {
                            showProgress(false, "VERIFY")
                            beldavikEvent.trackBvnNotAdded(
                                bvnViewModel.getSessionId(),
                                entryPointOrDefault(),
                                ConsentType.NON_CONSENT.key,
                                state.message
                            )
                            val errResponse = state.errorResponse
                            // Server-supplied fields override the defaults. If errorResponse is
                            // null, the sheet reads "Invalid BVN" with the generic message, the
                            // CTA "Re-enter BVN", and is not dismissible. If dismissible is true,
                            // the CTA becomes "Continue".
                            val title = errResponse?.title ?: "Invalid BVN"
                            val msg = errResponse?.message ?: "Your BVN is invalid. Please enter a correct BVN "
                            val actionText = when {
                                errResponse?.dismissible == true -> "Continue"
                                else -> "Re-enter BVN"
                            }
                            AddBvnResultFragment.show(
                                childFragmentManager,
                                header = title,
                                message = msg,
                                cta = actionText,
                                success = false,
                                dismissible = errResponse?.dismissible ?: false,
                                needHelp = errResponse?.needHelp ?: false,
                                contactSupport = errResponse?.contactSupport ?: false,
                                canShowSqNudge = shouldShowSqNudge()
                            )
                        }
                        is DialogState -> {
                            showProgress(false, "VERIFY")
                            beldavikEvent.trackBvnNotAdded(
                                bvnViewModel.getSessionId(),
                                entryPointOrDefault(),
                                ConsentType.NON_CONSENT.key,
                                "No Internet"
                            )
                            // A DialogState is treated as a connectivity failure: it is logged
                            // with the reason "No Internet" and the no-internet sheet is shown.
                            showNoInternetDialog(childFragmentManager)
                        }
                    }
                }
            }
            // Native consent does not finish here. confirmBvn returns the BvnSource list the user
            // must choose from.
            ConsentType.NATIVE_CONSENT.key -> {
                val bvn = binding.bvnInput.text.toString()
                val dob = AppHelper.convertDateFormat(binding.dobField.text.toString())!!
                bvnViewModel.confirmBvn(bvn, dob).observe(viewLifecycleOwner) { state ->
                    when (state) {
                        is LoadingState -> showProgress(true, "Verifying BVN...")
                        is DataResource -> {
                            showProgress(false, "VERIFY")
                            // If the list is null, the button is restored and the user stays on
                            // this screen. Otherwise the list is stored in the shared view model
                            // before navigating, so the chooser can read it.
                            val providers = state.data as List<BvnSource>?
                            providers?.let {
                                bvnViewModel.setAvailableBanks(it)
                                findNavController().safeNavigate(R.id.action_bvnFragment_to_chooseBvnVerificationSourceFragment)
                            }
                        }
                        is ErrorState -> {
                            showProgress(false, "VERIFY")
                            showErrorDialog(this, state.message)
                        }
                        is DialogState -> {
                            showProgress(false, "VERIFY")
                            showNoInternetDialog(childFragmentManager)
                        }
                    }
                }
            }
        }
    }

    /**
     * The binding is dropped before super so nothing in this fragment touches the view once it is
     * gone.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = BvnDobFormBinding.bind(view)

        // Starts the flow-type fetch at once. Its observer decides whether the form becomes active
        // or the button turns into a retry.
        observeBvnResult()

        // A top-up caller gets identity-focused copy and no skip option. Other callers decide skip
        // visibility from the user's accounts.
        val isFromTopUp = activity?.intent?.getBooleanExtra("fromTopUp", false) ?: false

        if (isFromTopUp) {
            binding.header.text = "Verify your identity"
            binding.subText.text = "We need your BVN to activate bank transfers. You’ll only need to set this up once."
            binding.subText.visibility = View.VISIBLE
            binding.addLater.visibility = View.GONE
        } else {
            // Example: for a new account with no "skippable" extra, getBooleanExtra returns false,
            // the condition is true and Add Later is hidden. For an existing account, or with
            // skippable=true, it stays visible. A null user leaves the visibility as it was.
            accountViewModel.getUserAccounts().observe(viewLifecycleOwner) { user ->
                if (user != null) {
                    // New accounts may only skip when the caller marks the flow as skippable
                    binding.addLater.isVisible = !(user.isNewAccount && activity?.intent?.getBooleanExtra("skippable", false) == false)
                }
            }
        }

        // Attached in both branches. For top-up callers the button is gone, so the listener cannot
        // be triggered there.
        binding.addLater.setOnClickListener { onSkipClicked(it) }
    }
}
