/*
 * Shows a confirmation dialog for enabling halal mode and reports the user's choice as a single
 * Boolean to a listener the caller passes in. The companion show function sets up the dialog, and
 * the buttons in the inflated layout decide the result. If show was given the flag, the enable
 * button opens a second alert that asks whether to forfeit accrued interest. Otherwise the enable
 * button reports false at once. Every path that reports a result also dismisses the fragment. The
 * close button only dismisses, without reporting anything.
 */
package com.beldavik.android.auth.registration.halal

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.beldavik.android.R
import dagger.hilt.android.AndroidEntryPoint
import app.binding.EnableHalalDialogBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder

@AndroidEntryPoint
class EnableHalalDialogFragment : Hilt_EnableHalalDialogFragment() {
    /**
     * This throws if used before onCreateView or after onDestroyView, because _binding is null
     * outside that window.
     */
    private val binding get() = _binding!!
    private var _binding: EnableHalalDialogBinding? = null
    /**
     * Only show sets this. While it is null, the safe calls below drop the result with no error.
     */
    private var listener: EnableHalalDialogListener? = null

    fun interface EnableHalalDialogListener {
        fun onResult(removeInterest: Boolean)
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            showRemoveInterestScreen: Boolean = false,
            enableHalalDialogListener: EnableHalalDialogListener
        ) {
            // Reuse an already attached instance if there is one
            val fragment = fragmentManager.findFragmentByTag("EnableHalalDialogFragment") as? EnableHalalDialogFragment
                ?: EnableHalalDialogFragment()
            // The arguments are replaced on every call, so a reused instance picks up the latest
            // flag. The key must match the one read in onConfirmClicked.
            fragment.arguments = bundleOf(Pair("showRemoveEarnings", showRemoveInterestScreen))
            fragment.listener = enableHalalDialogListener
            // Calling show twice updates the existing instance's arguments and listener instead of
            // adding a second copy.
            if (!fragment.isAdded) {
                fragment.show(fragmentManager, "EnableHalalDialogFragment")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.AppBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = EnableHalalDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The binding is cleared when the view goes away, so the fragment keeps no references to
        // destroyed views.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener {

            this.dismiss()
        }
        binding.enableButton.setOnClickListener {
            this.onConfirmClicked()
        }
    }

    private fun onConfirmClicked() {
        // If the arguments or the key are missing, this falls back to false and takes the direct
        // path.
        val showRemoveEarnings = this.arguments?.getBoolean("showRemoveEarnings") ?: false
        if (showRemoveEarnings)
            // The buttons are reversed here: the negative "Yes, Remove Interest" gives
            // onResult(true), and the positive "No, Don't Remove" gives onResult(false).
            AlertDialogBuilder(requireContext())
                .setTitle("Accrued Interest")
                .setMessage("Would you like to forfeit all previous interests earned? This is only possible on your current locked plans and your emergency plan.\n\nOnce this is done, this action cannot be reversed.")
                .setNegativeButton("Yes, Remove Interest") { d, i ->
                    this.onRemoveInterestClicked(d, i)
                }
                .setPositiveButton("No, Don't Remove") { d, i ->

                    this.onKeepInterestClicked(d, i)

                }
                .show()
        else {
            this.listener?.onResult(false)
            this.dismiss()
        }
    }

    /**
     * The dialog and which parameters are not used. Only the button that was pressed decides the
     * Boolean.
     */
    private fun onRemoveInterestClicked(dialog: DialogInterface, which: Int) {
        this.listener?.onResult(true)
        this.dismiss()
    }

    private fun onKeepInterestClicked(dialog: DialogInterface, which: Int) {
        this.listener?.onResult(false)
        this.dismiss()
    }
}
