/*
 * Shows a dialog, styled with AppBottomSheetDialogTheme, for changing a circle savings plan's
 * amount, either by picking a preset chip or by typing a custom amount. When the view is created
 * it loads a minimum amount from remote config and wires up the chip, input and button listeners.
 * On submit it either takes the checked chip's text or checks the typed amount against that
 * minimum. It then calls updateAmount on the activity-scoped view model and observes the result,
 * whose states drive the button's progress display, a toast and dismiss, a snackbar or a sheet.
 */
package com.beldavik.android.circles.details

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.format.formatCurrency
import app.format.removeTrailingZeros
import app.util.AppHelper
import app.util.CurrencyFormatWatcher
import app.util.SavingsPlanType
import app.util.getTextValue
import app.util.getTrimmedText
import app.util.hideView
import app.util.setViewAlpha as resetViewAlpha
import app.util.showNoInternetSheet as showDialog
import app.util.showErrorSnackbarForFragment
import app.util.showErrorSnackbar as showMessageForFragment
import app.binding.UpdateFsgAmountDialogBinding
import com.beldavik.android.R
import com.beldavik.android.circles.viewmodel.CirclePlanDetailsViewModel
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.chip.Chip
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import logging.Logger
import com.google.gson.Gson as JsonParser
import java.util.Locale

@AndroidEntryPoint
class UpdateFsgAmountDialogFragment : Hilt_UpdateFsgAmountDialogFragment() {

    /**
     * Stays 0.0 when the remote value is missing, lacks the CIRCLE key or fails to parse.
     */
    private var minimumAmount = 0.0

    /**
     * Set only between onCreateView and onDestroyView, so every binding!! assumes the view exists.
     */
    private var binding: UpdateFsgAmountDialogBinding? = null
    private val viewModel by activityViewModels<CirclePlanDetailsViewModel>()
    /**
     * One shared observer instance is registered on each resource returned by updateAmount.
     */
    private val updateObserver = Observer<Resource<*>> { onUpdateState(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, in onCreate, because it has to be in place before the dialog
        // is built.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UpdateFsgAmountDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Expects a JSON object keyed by plan type, which Gson reads into Doubles. For example, if
        // the CIRCLE key maps to 5000, the minimum becomes 5000.0. Any exception is logged and the
        // minimum falls back to 0.0.
        minimumAmount = try {
            val backendCms = FirebaseRemoteConfig.getInstance().getString("minimum_amount")
            val amountMap =
                JsonParser().fromJson(backendCms, Map::class.java) as Map<String, Double>
            amountMap[SavingsPlanType.CIRCLE.key] ?: 0.0
        }catch (e: Exception){
            Logger.logError(e)
            0.0
        }

        // Each child of the chip group is cast to Chip, so any other kind of view there would
        // throw.
        binding!!.chipGroup.children.forEach { v ->
            val chip = v as Chip
            chip.setOnClickListener{
                onChipClicked(chip, it)
            }
        }

        binding!!.amountInput.addTextChangedListener(CurrencyFormatWatcher(binding!!.amountInput))

        // This watcher is added after the currency formatter, and it clears a previous
        // minimum-amount error on every edit.
        binding!!.amountInput.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //do nothing
            }

            override fun afterTextChanged(s: Editable?) {
                binding!!.amountInputLayout.error = null
            }

        })

        // The action argument comes from show(); if it was null, the literal text "null" appears
        // in the sentence.
        binding!!.subText.text = "Choose how much you want to save per ${arguments?.getString("action")}"

        binding!!.continueButton.setOnClickListener {
            onSubmitClicked(it)
        }
    }

    private fun onSubmitClicked(view: View) {
        var isChipSelected = false
        var selectedChipText: String? = null

        // If several chips are checked, the last one in child order wins.
        binding!!.chipGroup.children.forEach { v ->
            val chip = v as Chip
            if (chip.isChecked) {
                isChipSelected = true
                selectedChipText = getTrimmedText(chip.text.toString())
            }
        }

        // A visible chip layout means preset mode. It is hidden only by the "different amount"
        // chip, which switches to typed input.
        if (binding!!.chipLayout.visibility == View.VISIBLE && !isChipSelected){
            showMessageForFragment(this, "Choose an amount to continue")
            return
        }

        val resource =  if (binding!!.chipLayout.visibility == View.VISIBLE && isChipSelected) {

            viewModel.updateAmount(selectedChipText!!)

        } else {
            val enteredAmount = binding!!.amountInput
            // The check uses the formatted input field. On failure, the error shows the minimum
            // with a naira sign, for example 5000.0 after formatCurrency and removeTrailingZeros,
            // and no request is sent.
            if (AppHelper.isAmountAtLeast(enteredAmount, minimumAmount)){
                viewModel.updateAmount(enteredAmount.getTextValue())

            } else {
                binding!!.amountInputLayout.error = getString(R.string.error_minimum_amount, "₦" + removeTrailingZeros(minimumAmount.formatCurrency()))
                binding!!.amountInput.requestFocus()
                return
            }
        }

        // Tying the observer to viewLifecycleOwner stops its callbacks once the view is destroyed,
        // which keeps binding!! in onUpdateState from running after onDestroyView.
        resource.observe(viewLifecycleOwner, updateObserver)
    }

    private fun onChipClicked(chip: Chip, view: View) {
        val chipText = chip.text.toString().lowercase(Locale.ROOT)

        // The label is lowercased with Locale.ROOT, so the match ignores case. The switch only
        // goes one way: nothing here restores the chips.
        if (chipText == "different amount") {
            binding!!.chipLayout.visibility = View.GONE
            binding!!.amountInputLayout.visibility = View.VISIBLE
        }
    }

    /**
     * On success it retriggers the shared view model before dismissing. An error keeps the dialog
     * open for another try, and DialogState opens the sheet in the child fragment manager.
     */
    private fun onUpdateState(state: Resource<*>) {
        when (state){
            is LoadingState<*> -> {
                showProgress(true)
            }
            is DataResource<*> -> {
                showProgress(false)
                Toast.makeText(requireContext(), "Plan updated", Toast.LENGTH_SHORT).show()
                viewModel.retrigger()
                dismiss()
            }
            is ErrorState<*> -> {
                showProgress(false)
                showErrorSnackbarForFragment(this, state.message, binding!!.continueButton)
            }
            is DialogState<*> -> {
                showProgress(false)
                showDialog(childFragmentManager)
            }
        }
    }

    /**
     * Progress on shows "Updating..." with a white spinner. Progress off restores the view alpha
     * and the "Update Amount" label.
     */
    private fun showProgress(progressing: Boolean) {
        binding!!.continueButton.apply {
            if (progressing) {
                showProgress {
                    buttonText = "Updating..."
                    progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
                }
                hideView()
            } else {
                resetViewAlpha()
                hideProgress("Update Amount")
            }
        }
    }

    companion object {
        private const val TAG = "UpdateFsgAmountDialogFragment"
        /**
         * Reuses a fragment already registered under TAG, replaces its arguments, and shows it
         * only when it is not yet added, which avoids stacking duplicates.
         */
        fun show(fragmentManager: FragmentManager, planActionIntervalType: String?) {
            val fragment = (fragmentManager.findFragmentByTag(TAG) as? UpdateFsgAmountDialogFragment)
                ?: UpdateFsgAmountDialogFragment()
            fragment.arguments = bundleOf("action" to planActionIntervalType)
            if (!fragment.isAdded) {
                fragment.show(fragmentManager, TAG)
            }
        }
    }
}
