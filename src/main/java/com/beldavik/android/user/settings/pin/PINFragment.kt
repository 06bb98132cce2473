/*
 * Shows a keypad-driven PIN prompt and checks the entered PIN against the salted SHA-256 hash held
 * by customDataSource. On a match it either reports straight to listener and dismisses, or, when
 * the "shouldShowOTP" argument is true, swaps in a six-digit code field whose OtpTextWatcher makes
 * the report. The same on-screen keypad feeds whichever field is active, because attachKeyBoard
 * rebinds its keys. When the view is created it also asks for location permission if needed, takes
 * a single location fix and enqueues LocationUpdateWorker with the coordinates. The reset dialog
 * opens PinResetOtpActivity, and an OK result from it starts ChangePinActivity.
 */
package com.beldavik.android.user.settings.pin

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableRow
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.beldavik.android.workers.LocationUpdateWorker
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ForgotPinBinding
import app.util.AppHelper
import app.util.Sha256Hasher
import app.util.UserSessionHelper
import app.util.showErrorSnackbar as showMessage
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class PINFragment : Hilt_PINFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView, and binding throws if it
     * is used outside that window.
     */
    private var _binding: ForgotPinBinding? = null
    private val binding: ForgotPinBinding
        get() = _binding!!

    /**
     * Set by whoever shows the fragment; if it is null, results are dropped because every call
     * goes through a safe call.
     */
    var listener: OtpResultListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ForgotPinBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Releases the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both fine and coarse must already be granted to start updates directly; otherwise both
        // are requested, and the callback decides.
        if (
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            requestLocationUpdates()
        } else {
            locationPermissionRequest.launch(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            )
        }
        // A missing argument or missing arguments bundle both mean no code step.
        attachListeners(shouldShowOtp = arguments?.getBoolean("shouldShowOTP", false) ?: false)
    }

    private fun attachListeners(shouldShowOtp: Boolean) {
        val rootView = view ?: return
        binding.txtPinEntry.setOnPinEnteredListener {
            // If nothing is stored, entering a PIN does nothing at all: no error and no clearing.
            val hashed = customDataSource.getHash() ?: return@setOnPinEnteredListener
            val pin = binding.txtPinEntry.text
            // The stored value has the form "hash:salt"
            val pieces = hashed.split(":")
            // The entered PIN, the stored salt and a fixed suffix are concatenated before hashing;
            // for example, stored "ab..:xy" with PIN 1234 hashes "1234xy" plus the suffix, and
            // comparison ignores hex letter case.
            val hash = Sha256Hasher.sha256("$pin${pieces[1]}YOUR_PIN_SALT")
            if (hash.lowercase(Locale.ROOT) == pieces[0].lowercase(Locale.ROOT)) {
                val pinToSet = binding.txtPinEntry.text.toString()
                // The code step keeps the fragment open, fades the view out, hides the PIN input,
                // shows the code input and rebinds the keypad to it.
                if (shouldShowOtp) {
                    AppHelper.fadeOut(rootView)
                    binding.headerText.text = "Enter the 6-digit code generated from your authenticator"
                    binding.txtPinEntry.visibility = View.GONE
                    binding.forgotPinLayout.visibility = View.GONE
                    binding.txtOtpEntry.visibility = View.VISIBLE
                    val otpEditText = binding.otpTextInputEditText
                    attachKeyBoard(otpEditText)
                    // The watcher receives the verified PIN so that the final callback can report
                    // both PIN and code.
                    otpEditText.addTextChangedListener(OtpTextWatcher(this, pinToSet))
                    AppHelper.fadeInSlow(rootView)
                } else {
                    listener?.onPinResult(success = true, pin = pinToSet, otp = null)
                    this@PINFragment.dismiss()
                }
            } else {
                // A wrong PIN gives haptic and shake feedback and clears the field so the user can
                // retry.
                AppHelper.vibrate(rootView.context)
                AppHelper.shakeView(rootView)
                showMessage("Incorrect PIN")
                binding.txtPinEntry.setText("")
            }
        }
        val pinEditText = binding.txtPinEntry
        // Initially the keypad types into the PIN field.
        attachKeyBoard(pinEditText)
        binding.resetPin.setOnClickListener {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle("Reset PIN")
                .setMessage("To reset your PIN, we'll send you a 6-digit code.")
                .setPositiveButton("YES, CONTINUE", { _, _ ->
                    beldavikEvent.trackResetPinOption()
                    // The outcome is handled by resetOtpLauncher.
                    resetOtpLauncher.launch(
                        Intent(rootView.context, PinResetOtpActivity::class.java)
                    )
                })
                .setNegativeButton("CANCEL", { _, _ ->
                })
                .show()
        }
    }

    companion object {
        /**
         * Returns null when no fragment carries this tag or when the tagged fragment is another
         * type, so callers must show it under the same tag.
         */
        fun findPinFragment(fragmentManager: FragmentManager): PINFragment? {
            return fragmentManager.findFragmentByTag("PIN Fragment") as? PINFragment
        }
    }

    /**
     * Declared as a fun interface so listener can be set with a lambda.
     */
    fun interface OtpResultListener {
        fun onPinResult(success: Boolean, pin: String, otp: String?)
    }

    private fun requestLocationUpdates() {
        val locationManager: LocationManager =
            requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // With neither GPS nor network provider enabled, it quietly skips the fix and does not
        // retry later.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
            !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        ) {
            return
        }
        // The builder takes the interval in milliseconds, and setMaxUpdates(1) limits the callback
        // to a single delivered result.
        val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5).apply {
            setMaxUpdates(1)
        }.build()
        LocationServices.getFusedLocationProviderClient(requireContext()).requestLocationUpdates(
            locationRequest,
            object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    val location = locationResult.lastLocation
                    // A null lastLocation means no work is enqueued for this request.
                    if (location != null) {
                        val myWork = OneTimeWorkRequestBuilder<LocationUpdateWorker>()
                        // Coordinates are passed to the worker as strings under these two keys.
                        val data = workDataOf(
                            "longitude" to location.longitude.toString(),
                            "latitude" to location.latitude.toString()
                        )
                        val myPendingWork = myWork.setInputData(data).build()
                        workManager.enqueue(myPendingWork)
                    }
                }
            },
            Looper.getMainLooper()
        )
    }

    /**
     * Registered as a property initializer so registration happens before the fragment starts, as
     * the Activity Result API requires.
     */
    private val locationPermissionRequest =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissionBooleans ->
            if (permissionBooleans.values.contains(true)) {
                requestLocationUpdates()
            }
        }

    private val resetOtpLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            startActivity(
                Intent(context, ChangePinActivity::class.java).apply {
                    putExtra("resetPin", true)
                    putExtra("otp", result.data?.getStringExtra("otp"))
                }
            )
        }
    }

    /**
     * Hilt injects both fields when the fragment attaches, before onViewCreated reads them.
     */
    @Inject lateinit var workManager: WorkManager

    @Inject lateinit var customDataSource: UserSessionHelper

    private fun attachKeyBoard(view: TextView) {
        // Expects every child of the pad root to be a TableRow; any other child makes the cast
        // throw.
        binding.pinPadLayout.root.children.forEach {
            val tableRow = (it as TableRow)
            for (index in 0 until tableRow.childCount) {
                val viewChild = tableRow.getChildAt(index)
                // setOnClickListener replaces the previous listener, so a second call with another
                // field retargets every key.
                viewChild.setOnClickListener { buttonClicked ->
                    handleKeypadClick(viewChild, view, buttonClicked)
                }
            }
        }
    }

    private fun handleKeypadClick(viewChild: View, view: TextView, buttonClicked: View) {
        // Any TextView key, Buttons included, appends its label, so a "7" key appends "7"; any
        // other view acts as delete and sends a DEL key-down.
        when (viewChild) {
            is TextView -> view.append(viewChild.text.toString())
            else -> view.dispatchKeyEvent(
                KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
            )
        }
    }
}
