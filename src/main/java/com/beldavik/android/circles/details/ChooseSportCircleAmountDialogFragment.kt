/*
 * Shows a dialog where the user either picks a preset amount chip or switches to typing an amount,
 * then opens JoinCircleActivity with that amount in kobo and the values passed to show(). show()
 * stores the arguments, onViewCreated loads the minimum amount and wires the chips, input watchers
 * and continue button, and onContinueClicked picks the chip or typed path before startJoinCircle
 * builds the intent and dismisses. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package com.beldavik.android.circles.details

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import com.beldavik.android.R
import com.beldavik.android.circles.joincircle.JoinCircleActivity
import com.google.android.material.chip.Chip
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import app.binding.UpdateFsgAmountDialogBinding
import app.format.formatCurrency
import app.format.removeTrailingZeros
import com.google.gson.Gson as JsonParser
import logging.Logger
import app.util.AppHelper
import app.util.CurrencyFormatWatcher
import app.util.SavingsPlanType
import app.util.getTextValue
import app.util.getTrimmedText
import app.util.showToast
import java.util.UUID

@AndroidEntryPoint
class ChooseSportCircleAmountDialogFragment : Hilt_ChooseSportCircleAmountDialogFragment() {

    companion object {
        private const val TAG = "ChooseSportCircleAmountDialogFragment"

        fun show(
            fragmentManager: FragmentManager,
            action: String?,
            groupType: String,
            planGroupId: String,
            sessionId: String
        ) {
            // Reuses any instance already registered under TAG, and does nothing if it is already
            // added, so a second call neither opens a second dialog nor replaces the arguments.
            val fragment = fragmentManager
                .findFragmentByTag(TAG) as? ChooseSportCircleAmountDialogFragment
                ?: ChooseSportCircleAmountDialogFragment()

            if (!fragment.isAdded) {
                fragment.show(fragmentManager, TAG)
                fragment.arguments = bundleOf(
                    "action" to action,
                    "group_type" to groupType,
                    "planGroupID" to planGroupId,
                    "sessionID" to sessionId
                )
            }
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so requireBinding throws if called
     * outside that window.
     */
    private var binding: UpdateFsgAmountDialogBinding? = null

    private fun requireBinding() = binding!!

    /**
     * Stays 0.0 until onViewCreated replaces it, and remains 0.0 when the remote value is missing
     * or cannot be parsed.
     */
    private var minimumAmount: Double = 0.0

    @Suppress("CyclomaticComplexMethod")
    private fun onChipSelected(chip: Chip, v: View) {
        // Only the "different amount" label changes the layout; the other chips do nothing here
        // and are read from their checked state when Continue is pressed.
        when (chip.text.toString().lowercase()) {
            // Switch from the preset chips to free amount entry
            "different amount" -> {
                requireBinding().chipLayout.visibility = View.GONE
                requireBinding().amountInputLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun onContinueClicked(v: View) {
        var chipAmount: String? = null
        var isChipChecked = false
        // If more than one chip were checked, the last checked chip in view order supplies the
        // amount.
        requireBinding().chipGroup.children.forEach {
            val chip = it as Chip
            if (chip.isChecked) {
                chipAmount = chip.text.toString().getTrimmedText()
                isChipChecked = true
            }
        }

        // The chip layout's visibility selects the mode: visible means preset chips, hidden means
        // the typed amount after "different amount" was tapped.
        if (requireBinding().chipLayout.visibility == View.VISIBLE && !isChipChecked) {
            showToast(requireContext(), "Choose an amount to continue")
        } else if (requireBinding().chipLayout.visibility == View.VISIBLE && isChipChecked) {
            // chipAmount is always set whenever isChipChecked is true, so this non-null assertion
            // holds.
            startJoinCircle(chipAmount!!)
        } else {
            requireBinding().amountInput.let {
                if (AppHelper.isAmountAtLeast(it, minimumAmount)) {
                    startJoinCircle(it.getTextValue())
                } else {
                    // The error stays shown until the next edit, when the TextWatcher added in
                    // onViewCreated clears it.
                    requireBinding().amountInputLayout.error = getString(
                        R.string.error_minimum_amount,
                        "₦${minimumAmount.formatCurrency().removeTrailingZeros()}"
                    )
                    requireBinding().amountInput.requestFocus()
                }
            }
        }
    }

    private fun startJoinCircle(amount: String) {
        arguments?.let {
            val intent = Intent(requireContext(), JoinCircleActivity::class.java).apply {

                putExtra(
                    "groupType",
                    it.getString("group_type")?.toInt()
                )
                putExtra("planGroupID", it.getString("planGroupID"))
                putExtra("action", it.getString("action"))
                // The amount must parse as a Double; for example "1500.5" becomes 150050.0 and is
                // passed as the string "150050.0".
                putExtra("koboAmount", ((amount.toDouble() * 100).toString()))

                // The host activity's entry point is forwarded, defaulting to "save_list_screen"
                // when its intent has none.
                val entryPoint = activity?.intent?.getStringExtra("entryPoint") ?: "save_list_screen"
                putExtra("entryPoint", entryPoint)

                /** Use the session id from the arguments, or create a new one if none was passed. */

                val sessionId = it.getString("sessionID") ?: run { UUID.randomUUID().toString() }
                putExtra("sessionID", sessionId)
            }
            startActivity(intent)
        }
        // Runs even when arguments are null, in which case the dialog closes without starting
        // anything.
        this.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, for the theme to apply.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UpdateFsgAmountDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @Suppress("LongMethod", "RestrictedApi", "UnspecifiedRegister")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        minimumAmount = try {
            // The remote value is expected to be a JSON object mapping plan keys to numbers, and
            // only the CIRCLE key is used; any parsing exception is logged and the minimum falls
            // back to 0.0.
            val limitsJsonString: String = FirebaseRemoteConfig.getInstance().getString("minimum_amount")
            val mapType = Map::class.java as Class<Map<String, Double>>
            JsonParser().fromJson(limitsJsonString, mapType)
                .let { it as Map<String, Double> }
                .get(SavingsPlanType.CIRCLE.key) ?: 0.0
        } catch (e: Exception) {
            Logger.e(e)
            0.0
        }

        requireBinding().chipGroup.children.forEach {
            val chip = it as Chip

            chip.setOnClickListener { v -> onChipSelected(chip, v) }

        }

        // The formatting watcher is registered first, and the second watcher clears the validation
        // error after every change.
        requireBinding().amountInput.addTextChangedListener(
            CurrencyFormatWatcher(requireBinding().amountInput)
        )

        requireBinding().amountInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    requireBinding().amountInputLayout.error = null
                }
            }
        )
        // Appends " per <action>" only when an action was passed, so "week" gives "Choose how much
        // you want to save per week".
        requireBinding().subText.text =
            "Choose how much you want to save${if (arguments?.getString("action").isNullOrEmpty()) "" else " per ${arguments?.getString("action")}"}"

        requireBinding().continueButton.text = "Continue"
        requireBinding().continueButton.setOnClickListener(::onContinueClicked)

    }

}
