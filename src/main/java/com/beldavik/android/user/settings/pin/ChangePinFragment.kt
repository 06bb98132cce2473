/*
 * One fragment serves three PIN steps, chosen by its arguments. With no arguments it checks the
 * current PIN. With "screen" set to 2 it takes a new PIN. With 3 it confirms that PIN against the
 * "pin" argument. Each step navigates to this same destination with new arguments. The current PIN
 * is kept in the activity-scoped AccountViewModel, so later steps share it. The confirmed PIN is
 * sent through submitMfaPin, and its Resource states drive the loading indicator, messages and
 * finishing the activity. An OTP-based reset path leaves this flow for resetPinFragment.
 */
package com.beldavik.android.user.settings.pin

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TableRow
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.binding.FragmentChangePinBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.util.AppHelper
import app.util.Sha256Hasher
import app.util.hideView
import app.util.navigateSafely as safeNavigate
import app.util.showNoInternetSheet as showDialog
import app.util.showErrorSnackbar as showMessage
import app.util.setViewAlpha as showView
import com.beldavik.android.R
import com.beldavik.android.user.viewmodels.AccountViewModel
import dagger.hilt.android.AndroidEntryPoint
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource

@AndroidEntryPoint
class ChangePinFragment : Hilt_ChangePinFragment(R.layout.fragment_change_pin) {
    private var _binding: FragmentChangePinBinding? = null
    private val binding get() = _binding!!
    private val accountViewModel: AccountViewModel by activityViewModels()
    /**
     * Registered as a field so it exists before the fragment is started, which
     * registerForActivityResult requires.
     */
    private val pinResetLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        handleOtpResult(it)
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not hold the destroyed view; binding throws if used
        // afterwards.
        _binding = null
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentChangePinBinding.bind(view)
        when {
            arguments == null -> {
                binding.txtPinEntry.setOnPinEnteredListener { pin ->
                    onCurrentPinEntered(view, pin)
                }
                binding.forgotPinLayout.visibility = View.VISIBLE
                binding.resetPin.setOnClickListener(::openPinResetOtp)
            }

            else -> when (requireArguments().getInt("screen")) {
                2 -> {
                    binding.headerText.text = "New PIN"
                    binding.subText.text = "Enter a new 4-digit PIN"
                    binding.txtPinEntry.setOnPinEnteredListener(::onNewPinEntered)
                }

                3 -> {
                    binding.headerText.text = "Confirm New PIN"
                    binding.subText.text = "Enter the new 4-digit PIN"
                    val pin = requireArguments().getString("pin")
                    binding.txtPinEntry.setOnPinEnteredListener { pin2 ->
                        onConfirmPinEntered(pin, view, pin2)
                    }
                }
            }
        }
        val pinPad = binding.pinPadLayout.root
        // Each child of the pad is cast to TableRow, so any other child type throws
        // ClassCastException.
        for (row in pinPad.children) {
            row as TableRow
            for (i in 0 until row.childCount) {
                val key = row.getChildAt(i)
                key.setOnClickListener { view ->
                    onPinPadKeyClick(key, view)
                }
            }
        }
    }

    private fun verifyCurrentPin(view: View, pin: CharSequence) {
        // Verify the current PIN.
        val oldHash = customDataSource.getHash() ?: return
        // Throws IndexOutOfBounds if the stored value has no colon.
        val salt = oldHash.split(":")[1]
        // This hashes the field's current text, not the pin parameter, followed by the salt and a
        // fixed suffix. For example, entry "1234" with stored "ab:xy" hashes "1234xy" plus the
        // suffix and compares the result with "ab".
        val newHash = Sha256Hasher.sha256("${binding.txtPinEntry.text}${salt}YOUR_PIN_SALT")
        // The comparison ignores case, so upper- and lower-case hex digests both match.
        if (newHash.lowercase() == oldHash.split(":")[0].lowercase()) {
            accountViewModel.setCurrentPin(binding.txtPinEntry.text.toString())
            // The field is cleared before navigating, so the next step starts empty.
            binding.txtPinEntry.setText("")
            val bundle = Bundle()
            bundle.putInt("screen", 2)
            findNavController().safeNavigate(R.id.action_changePinFragment_self, bundle)
        } else {
            AppHelper.vibrate(view.context)
            AppHelper.shakeView(view)
            showMessage(this@ChangePinFragment, "Incorrect PIN")
        }
    }

    private fun openPinResetOtp(view: View) {
        pinResetLauncher.launch(
            Intent(context, PinResetOtpActivity::class.java)
        )
    }

    private fun handleOtpResult(result: ActivityResult) {
        // A cancelled OTP screen leaves the user on this step. The otp passed on may be null if
        // the result carried none.
        if (result.resultCode == Activity.RESULT_OK) {
            findNavController().safeNavigate(
                R.id.action_changePinFragment_to_resetPinFragment,
                bundleOf("otp" to result.data?.getStringExtra("otp"))
            )
        }
    }

    private fun onCurrentPinEntered(view: View, pin: CharSequence) {
        verifyCurrentPin(view, pin)
    }

    private fun onNewPinEntered(newPin: CharSequence) {
        binding.txtPinEntry.setText("")
        val bundle = Bundle()
        bundle.putInt("screen", 3)
        bundle.putString("pin", newPin.toString())
        findNavController().safeNavigate(R.id.action_changePinFragment_self, bundle)
    }

    private fun onConfirmPinEntered(
        oldPin: String?,
        view: View,
        confirmedPin: CharSequence
    ) {
        // oldPin holds the "pin" argument from step 2. If it is null it never equals the entry, so
        // the mismatch message is shown.
        if (oldPin == confirmedPin.toString()) {
            changePin(confirmedPin.toString())
        } else {
            AppHelper.vibrate(view.context)
            AppHelper.shakeView(view)
            showMessage(this@ChangePinFragment, "PINs don't match")
        }
    }

    private fun onPinPadKeyClick(button: View, view: View) {
        // Button is a subclass of TextView, so any text key appends its label. Only a non-text
        // key, such as an image, sends a delete key event that removes the last character.
        when (button) {
            is TextView -> {
                binding.txtPinEntry.append(button.text.toString())
            }
            else -> {
                binding.txtPinEntry.dispatchKeyEvent(
                    KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
                )
            }
        }
    }

    private fun changePin(pin: String) {
        // Observed with the view's lifecycle, so states that arrive after the view is destroyed
        // are not handled here.
        accountViewModel.submitMfaPin(pin).observe(
            viewLifecycleOwner,
            Observer { resource -> handleChangePinState(resource) }
        )
    }

    private fun handleChangePinState(resource: Resource<*>) {
        when (resource) {
            is LoadingState -> setLoading(true)
            is DataResource -> {
                eventTracker.trackPinChanged()
                setLoading(false)
                val message = resource.message
                // show() returns the dialog, so this branch finishes at once only when message is
                // null. Otherwise the activity finishes when the message dialog is dismissed.
                if (message == null || AlertDialogBuilder(requireContext())
                        .setPositiveButton("OK") { _, _ ->
                        }
                        .setMessage(message)
                        .setOnDismissListener {
                            activity?.finish()
                        }
                        .show() == null
                ) {
                    activity?.run {
                        finish()
                    }
                }
            }
            is ErrorState -> {
                setLoading(false)
                showMessage(this@ChangePinFragment, resource.message)
            }
            is DialogState -> {
                setLoading(false)
                showDialog(childFragmentManager)
            }
        }
    }

    private fun setLoading(loading: Boolean) {
        val pinEntry = binding.txtPinEntry
        if (loading) {
            pinEntry.hideView()
        } else {
            pinEntry.showView()
        }
        // If the activity has no view with this id, the indicator step is skipped.
        activity?.findViewById<MaterialProgressBar>(R.id.progress)?.isVisible = loading
    }
}
