/*
 * Drives the account security screen: it fills in views from the user and portfolio published by
 * the activity-scoped AccountViewModel, and it wires the handlers for password, devices, BVN, PIN,
 * phone number, fingerprint, two-factor and account closure. onViewCreated creates the binding and
 * the progress dialog, then observes the user, calling bindUser on every emission that carries
 * data, and observes the portfolio, calling bindPortfolio once both values exist. bindUser also
 * reads any portfolio already loaded, so the delete link gets wired whichever value arrives first.
 * The binding lives only between onViewCreated and onDestroyView. A companion flag lets other code
 * ask for a data refresh on the next onResume.
 */
package com.beldavik.android.user.profile

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.getInputLayout
import com.afollestad.materialdialogs.input.input
import com.beldavik.android.R
import com.beldavik.android.auth.changepassword.ChangePasswordActivity
import com.beldavik.android.data.models.Portfolio
import com.beldavik.android.data.models.User
import com.beldavik.android.user.bvn.BvnActivity
import com.beldavik.android.user.settings.FingerPrintPromptActivity
import com.beldavik.android.user.settings.devices.MyDevicesActivity
import com.beldavik.android.user.settings.pin.ChangePinActivity
import com.beldavik.android.user.settings.pin.PINFragment
import com.beldavik.android.user.settings.twofactor.TwoFactorDeactivateFragment
import com.beldavik.android.user.settings.twofactor.TwoFactorDeactivateSecurityQuestionsActivity
import com.beldavik.android.user.settings.twofactor.TwoFactorIntroFragment
import com.beldavik.android.user.termination.AlvaRiaActivity
import com.beldavik.android.user.viewmodels.AccountViewModel
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import app.binding.FragmentSecuritySettingsBinding as AccountSettingsBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.util.AppHelper
import app.util.showNoInternetSheet as dismissPinDialog
import app.util.setViewAlpha as fadeTo
import app.util.hideView
import app.util.showPinFragmentInChild as requestPinEntry
import app.util.showErrorSnackbar as showError
import app.util.showNoInternetSheet as showErrorDialog
import app.util.showErrorSnackbar as showErrorDialog
import app.util.showPinFragment as showPinEntry
import app.util.showSuccessSnackbar as showSuccess

class SecuritySettingsFragment : Hilt_SecuritySettingsFragment(R.layout.fragment_security_settings) {

    /**
     * Holds the view binding only while the view exists; it is null before onViewCreated and after
     * onDestroyView.
     */
    private var binding: AccountSettingsBinding? = null
    /**
     * Throws a NullPointerException if a callback reaches it after the view has been destroyed.
     */
    private val requireBinding get() = binding!!

    /**
     * Runs again on every user emission, so each setOnClickListener call replaces the earlier
     * listener instead of adding another.
     */
    private fun bindUser(user: User) = with(requireBinding) {
        passwordLink.setOnClickListener {
            eventTracker.trackPasswordChangeOption()
            startActivity(Intent(requireContext(), ChangePasswordActivity::class.java))
        }

        manageDevicesLink.setOnClickListener {
            startActivity(Intent(requireContext(), MyDevicesActivity::class.java))
        }

        emailAddressView.text = user.email


        // With no BVN the row shows a placeholder and opens BvnActivity with entryPoint "profile".
        // With a BVN the row shows the stored value and no click listener is set here.
        if (!user.isBvnSet) {
            bvnView.text = "No BVN Added"
            optionBvn.setOnClickListener {
                eventTracker.trackBvnStarted()
                val i = Intent(context, BvnActivity::class.java)
                i.putExtra("entryPoint", "profile")
                startActivity(i)
            }
        } else {
            bvnView.text = user.bvn
        }

        // The change-PIN link and its divider show only for a non-null, non-empty pinHash, so both
        // null and "" hide them.
        changeLink.isVisible = !user.pinHash.isNullOrEmpty()
        changeLinkDiv.isVisible = !user.pinHash.isNullOrEmpty()
        changeLink.setOnClickListener {
            eventTracker.trackChangePinOption()
            startActivity(Intent(requireContext(), ChangePinActivity::class.java))
        }

        // Passes isDelete false; the delete link in bindPortfolio opens the same activity with
        // isDelete true.
        disableAccountLink.setOnClickListener {
            val intent = Intent(requireContext(), AlvaRiaActivity::class.java)
            intent.putExtra("firstName", user.firstName)
            intent.putExtra("isDelete", false)
            startActivity(intent)
        }

        // Handles the case where the portfolio loaded before the user. The portfolio observer in
        // onViewCreated handles the reverse order.
        accountViewModel.getAccountsDocumentUrls().value?.data?.let { portfolio ->
            bindPortfolio(user, portfolio)
        }

        contactPhoneView.text = user.phoneNumber
        optionGroupTarget.setOnClickListener {
            activity?.let { hostActivity ->
                val phone = contactPhoneView.text
                // Because waitForPositiveButton is false, the callback below validates the input
                // on every edit, not only when OK is tapped.
                MaterialDialog(hostActivity).apply {
                    title(text = "Update Phone Number")

                    // min 11 digits max 20
                    input(
                            prefill = phone,
                            inputType = InputType.TYPE_CLASS_PHONE,
                            maxLength = 20,
                            waitForPositiveButton = false
                    ) { dialog, input ->
                        val minChars = 11
                        // Any input of 11 or more characters is non-empty, so length alone
                        // decides. With 10 digits the error shows and OK is disabled; with 11 the
                        // error clears and OK is enabled. The upper bound is maxLength 20.
                        val valid = input.isNotEmpty() && input.length >= minChars
                        dialog.getInputLayout().error = when {
                            valid -> null
                            else -> "Minimum of $minChars characters"
                        }

                        dialog.setActionButtonEnabled(WhichButton.POSITIVE, valid)
                    }

                    // configure the input layout
                    getInputLayout().apply {
                        hint = "Phone number"
                        errorIconDrawable = null
                        isErrorEnabled = true
                        typeface = ResourcesCompat.getFont(hostActivity, R.font.circular_book)

                        if ("Phone number" == "Username") {
                            prefixText = "@"
                            prefixTextView.setPadding(
                                    0,
                                    prefixTextView.paddingTop,
                                    prefixTextView.paddingRight,
                                    prefixTextView.paddingBottom,
                            )
                            setPrefixTextAppearance(R.style.CWTextAppearance)
                        }
                    }

                    // OK does not submit the number directly. It first asks for a PIN, and only a
                    // successful PIN result calls verifyOtpForPhoneRegistration with the number,
                    // the PIN and the returned code.
                    positiveButton(text = "Ok") { dialog ->
                        val newNumber = dialog.getInputField().text.toString()

                        hostActivity.showPinEntry(object : PINFragment.OtpResultListener {
                            override fun onPinResult(success: Boolean, pin: String, code: String?) {
                                if (success) {
                                    // The observer is bound to viewLifecycleOwner, so results stop
                                    // arriving once the view is destroyed. Each successful OK adds
                                    // a fresh observation.
                                    accountViewModel.verifyOtpForPhoneRegistration(
                                        newNumber,
                                        pin,
                                        code
                                    ).observe(viewLifecycleOwner) { result ->
                                        when (result as resource.Resource<*>?) {
                                            is LoadingState -> toggleProgressDialog(true)
                                            is DataResource -> {
                                                // A success hides the progress dialog and shows the
                                                // server message as a snackbar, if one is present.
                                                eventTracker.trackPhoneNumberChanged()
                                                toggleProgressDialog(false)
                                                result.message?.let { hostActivity.showSuccess(it) }
                                            }
                                            is ErrorState -> {
                                                toggleProgressDialog(false)
                                                hostActivity.showError(result.message)
                                            }
                                            is DialogState -> {
                                                toggleProgressDialog(false)
                                                // A DialogState hides the progress dialog and calls
                                                // dismissPinDialog on this fragment's child fragment
                                                // manager.
                                                childFragmentManager.dismissPinDialog()
                                            }
                                        }
                                    }
                                    // The progress dialog is shown as soon as the request is
                                    // issued. The `LoadingState` branch also shows it, and
                                    // `DataResource`, `ErrorState` and `DialogState` dismiss it.
                                    toggleProgressDialog(true)
                                }
                            }
                        })
                    }

                    negativeButton(text = "Cancel")
                    getActionButton(WhichButton.NEGATIVE).updateTextColor(ContextCompat.getColor(hostActivity, R.color.colorAccentGrey))

                    // The input field is adjusted after show(). The spread on the filters line
                    // keeps the field's existing filters and appends a second 20-character limit.
                    show()

                    getInputField().apply {
                        inputType = InputType.TYPE_CLASS_PHONE
                        setSingleLine(true)
                        typeface = ResourcesCompat.getFont(hostActivity, R.font.circular_book)
                        filters = arrayOf(*filters, InputFilter.LengthFilter(20))
                        setBackgroundColor(ContextCompat.getColor(hostActivity, android.R.color.transparent))
                        setPadding(
                                0,
                                paddingTop,
                                paddingRight,
                                paddingBottom,
                        )
                    }
                }
            }
        }

        // only show fingerprint if the device supports it
        try {
            // The fingerprint row and its divider are made visible only on API 23+ and only when
            // strong or weak biometrics report BIOMETRIC_SUCCESS. Any other result, or any
            // exception, leaves their visibility as the layout set it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val biometricManager = BiometricManager.from(requireContext())
                val canAuthenticate = biometricManager.canAuthenticate(BIOMETRIC_STRONG or BIOMETRIC_WEAK)
                when (canAuthenticate) {
                    BiometricManager.BIOMETRIC_SUCCESS -> {
                        binding!!.fingerLink.visibility = View.VISIBLE
                        binding!!.fingerLinkDiv.visibility = View.VISIBLE
                    }
                }
            }
        } catch (e: Exception) {}

        // The switch counts as on whenever the "fingerPrintEnabled" key holds any non-null string,
        // whatever its value.
        val hasFingerprintPref = customDataSource.getString("fingerPrintEnabled")
        requireBinding.fingerprintSwitch.isChecked = hasFingerprintPref != null
        // Turning the switch on hands enrolment to FingerPrintPromptActivity. Turning it off
        // removes the key directly.
        requireBinding.fingerprintSwitch.setOnCheckedChangeListener { _, isChecked ->
            // enabling opens the fingerprint prompt screen, disabling clears the stored flag
            if (isChecked) {
                startActivity(Intent(requireContext(), FingerPrintPromptActivity::class.java))
            } else {
                customDataSource.remove(
                    "fingerPrintEnabled"
                )
            }
        }

        // bind 2fa toggle
        binding!!.twoFaSwitch.run {
            // Detaching the listener first means setting the switch from user.isTwoFactorEnabled
            // does not start the PIN flow.
            setOnCheckedChangeListener(null)
            binding!!.twoFaSwitch.isChecked = user.isTwoFactorEnabled

            setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    // Every user toggle goes through PIN entry before anything changes, whether
                    // enabling or disabling.
                    eventTracker.trackTwoFaOptionClicked()
                    // pause the check change listener while the switch is reset below
                    binding!!.twoFaSwitch.setOnCheckedChangeListener(null)

                    requestPinEntry(listener = { correct, pin, _ ->
                        if (correct) {
                            eventTracker.trackPinEntered()
                            // isChecked is the state the user asked for: true opens the enable
                            // intro with the PIN, and false starts deactivation.
                            if (isChecked) {
                                TwoFactorIntroFragment.show(childFragmentManager, pin)
                            } else {
                                // Deactivation needs security questions. With them, the confirm
                                // action opens the questions activity and passes the PIN. Without
                                // them, an alert explains and the switch is held on.
                                if (user.hasSecurityQuestions) {
                                    TwoFactorDeactivateFragment.show(
                                        childFragmentManager
                                    ) {
                                        val intent = Intent(requireContext(), TwoFactorDeactivateSecurityQuestionsActivity::class.java)
                                        intent.putExtra("pin", pin)
                                        startActivity(intent)
                                    }
                                } else {
                                    AlertDialogBuilder(requireContext()).setTitle("Oops")
                                        .setMessage("You cannot disable your two factor authentication at this moment. Please contact support.")
                                        .setPositiveButton("Ok") { _, _ -> }.show()
                                    // By now the switch was already reverted to on, so this
                                    // assignment causes no change event.
                                    binding!!.twoFaSwitch.isChecked = true
                                }
                            }
                        } else {
                            // A wrong PIN only shows an error; the switch keeps the reverted value
                            // set below.
                            showErrorDialog("Invalid PIN")
                        }
                    })

                    // revert the switch until the PIN flow decides, then resume listening
                    binding!!.twoFaSwitch.isChecked = !isChecked
                    // Reattaches this same listener so later taps are handled again.
                    binding!!.twoFaSwitch.setOnCheckedChangeListener(this)
                }
            })
        }
    }

    /**
     * Re-wires the delete link each time both the user and the portfolio are known.
     */
    private fun bindPortfolio(user: User,portfolio: Portfolio) {
        requireBinding.deleteAccountLink.setOnClickListener {
            // Closing is allowed only when the balance is below 12500. A balance of 12000 opens
            // AlvaRiaActivity with isDelete true, while exactly 12500 or more shows the
            // withdraw-funds dialog instead.
            if (portfolio.totalAccountBalance.toDouble() < 12500) {
                val intent = Intent(requireContext(), AlvaRiaActivity::class.java)
                intent.putExtra("isDelete", true)
                intent.putExtra("firstName", user.firstName)
                startActivity(intent)
            } else {
                AlertDialogBuilder(requireContext()).setTitle("Wait!")
                    .setMessage("You have some money in your account. Please withdraw all funds before closing your account.")
                    .setPositiveButton("Go Home") { _, _ -> }.show()
            }
        }
    }

    /**
     * Scoped to the host activity, so this fragment shares the view model instance with the
     * activity's other fragments.
     */
    private val accountViewModel: AccountViewModel by activityViewModels()
    /**
     * Created in onViewCreated. Calling toggleProgressDialog before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var buildDialog: AlertDialog

    /**
     * Shows the phone-update progress dialog for true and dismisses it for false.
     */
    private fun toggleProgressDialog(loading: Boolean) {
        if (loading)
            buildDialog.show()
        else buildDialog.dismiss()
    }

    override fun onDestroyView() {
        // Cleared before super so that no views are held once the view is torn down.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset before refreshing, so the refresh runs once per setRefreshFlag(true)
        // and not on every resume.
        if (needsRefresh) {
            needsRefresh = false
            accountViewModel.refreshLiveData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = AccountSettingsBinding.bind(view)
        // Keeps the AlertDialog returned by AppHelper.showAlert so the phone-update flow can show
        // and dismiss it.
        buildDialog = AppHelper.showAlert(requireActivity(), message = "Updating phone number...")

        // A loading state hides the two-factor switch and data fades it in; other states leave it
        // as is. Any emission carrying a user, whatever its state, re-runs bindUser.
        accountViewModel.accountLookup.observe(viewLifecycleOwner, {
            when (it) {
                is LoadingState -> binding!!.twoFaSwitch.hideView()
                is DataResource -> binding!!.twoFaSwitch.fadeTo()
                else -> {}
            }

            it.data?.let { user -> bindUser(user) }
        })

        // A portfolio is ignored here until a user is loaded. In that case bindUser picks the
        // portfolio up when the user arrives.
        accountViewModel.getAccountsDocumentUrls().observe(viewLifecycleOwner, {
            it.data?.let { portfolio ->
                accountViewModel.accountLookup.value?.data?.let { user ->
                    bindPortfolio(user, portfolio)
                }
            }
        })
    }

    companion object SettingsCompanion {

        /**
         * Lives in the companion, so one value is shared by every instance. It is set through
         * setRefreshFlag and consumed in onResume.
         */
        private var needsRefresh = false

        fun setRefreshFlag(refresh: Boolean) {
            needsRefresh = refresh
        }
    }

}
