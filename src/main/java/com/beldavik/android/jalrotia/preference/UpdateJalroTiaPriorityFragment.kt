package com.beldavik.android.jalrotia.preference

import portfolio.ui.RiskLevelAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.beldavik.android.R
import com.beldavik.android.jalrotia.details.viewmodels.JalroTiaViewModel
import com.beldavik.android.user.viewmodels.AccountViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.AppBarBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.appendBulleted
import app.util.dpToPx
import app.util.showErrorSnackbarForFragment

/**
 * Full-screen dialog that lists the risk levels, marks one as selected and sends the chosen id
 * back through RiskSelectionListener. It uses a short delay to show a notice dialog on top of it.
 */
@AndroidEntryPoint
class UpdateJalroTiaPriorityFragment :
    Hilt_UpdateJalroTiaPriorityFragment(R.layout.fragment_update_usd_asset_priority_dialog) {

    /**
     * Holds a value only between onViewCreated and onDestroyView.
     */
    private var _binding : AppBarBinding?  = null
    /**
     * checkNotNull throws IllegalStateException if the binding is read before onViewCreated or
     * after onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * Scoped to the host activity, so this fragment sees the same data as other screens in that
     * activity.
     */
    private val jalroTiaViewModel by activityViewModels<JalroTiaViewModel>()
    private val accountViewModel by activityViewModels<AccountViewModel>()
    /**
     * Set only through setListener. If the framework recreates the fragment, this is null, and
     * onSaveClicked then falls back to the parent fragment.
     */
    private var listener: RiskSelectionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is the normal dialog style. Only the theme is replaced.
        setStyle(0, R.style.AppBottomSheetDialogFullScreenTheme)
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment does not keep destroyed views alive.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = AppBarBinding.bind(view)
        dialog?.window?.setWindowAnimations(R.style.AppBottomSheetDialogFullScreenAnimation)
        binding.layout.header.text = "Edit this portfolio's risk"
        binding.layout.recommendedText.alpha = 0.5f
        binding.layout.recommendedText.text = "Changing your risk level will reshuffle your portfolio."
        binding.layout.continueButton.text = "Update Risk Level"
        binding.toolbar.setNavigationOnClickListener(::onNavigationClicked)
        // requireArguments throws if no bundle was set. A missing key gives 0.
        val riskScore = requireArguments().getInt("riskScore", 0)
        val adapter = RiskLevelAdapter(riskScore)

        binding.layout.indexRecycler.adapter = adapter
        // Null data is ignored. When the assessment arrives, its riskAppetite replaces the
        // selection built from the riskScore argument.
        accountViewModel.getRiskAssessmentData().observe(viewLifecycleOwner) {
            it?.data?.apply {
                adapter.updateSelectedRisk(riskAppetite)
            }
        }
        jalroTiaViewModel.indices.observe(viewLifecycleOwner) {
            it?.data?.apply {
                // Levels are shown in ascending risk order, whatever order the view model
                // delivers.
                adapter.submitList(sortedBy { it.risk })
                // An empty list keeps the loading view showing and hides the list.
                binding.layout.loadingLayout.visibility = if (isNotEmpty()) View.GONE else View.VISIBLE
                binding.layout.indexRecycler.visibility = if (isNotEmpty()) View.VISIBLE else View.GONE
            }
        }

        binding.layout.continueButton.setOnClickListener {
            onSaveClicked(adapter, it)
        }

        // Runs in the view's lifecycle scope, so the notice is cancelled if the view is destroyed
        // within the 200 ms wait. It appears again each time the view is created.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(200)
            AlertDialogBuilder(requireContext())
                .setTitle("Heads Up!")
                .setMessage(SpannedString(SpannableStringBuilder().apply {
                    val color = ContextCompat.getColor(requireContext(), R.color.colorTextDark90)
                    val span = ForegroundColorSpan(color)
                    // The builder is still empty here, so start is 0 and the color span covers the
                    // whole message.
                    val start = length
                    append("Changes in your risk level will take effect either\n\n")
                    appendBulleted("\u2192", dpToPx(requireContext(), 24.0f), color) {
                        append("When next you add money to your investment")
                    }
                    append("\n\n")
                    appendBulleted("\u2192", dpToPx(requireContext(), 24.0f), color) {
                        append("When next your portfolio is rebalanced")
                    }
                    // Inclusive-exclusive means text inserted at the start would take the color,
                    // but text appended at the end would not.
                    setSpan(span, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }))
                .setPositiveButton("I Understand", ::onConfirm)
                .show()
        }
    }

    private fun onNavigationClicked(view: View) {
        dismiss()
    }

    private fun onSaveClicked(adapter: RiskLevelAdapter, view: View) {
        when  {
            // A selectedId of 0 counts as no choice. The snackbar appears and the dialog stays
            // open.
            adapter.selectedId == 0 -> {
                showErrorSnackbarForFragment("Please select a risk profile")
            }
            else -> {
                // An explicit listener takes priority. Otherwise the parent fragment is used if it
                // implements the interface.
                val target = listener
                    ?: parentFragment as? RiskSelectionListener
                // If neither target exists, the selection is dropped, but the dialog still closes.
                target?.onRiskScoreSelected(adapter.selectedId)
                dismiss()
            }
        }
    }

    private fun onConfirm(di: DialogInterface, id: Int) {
        // Nothing to do; the button only closes the dialog
    }

    fun setListener(listener: RiskSelectionListener) {
        this.listener = listener
    }

    interface RiskSelectionListener {
        fun onRiskScoreSelected(score: Int)
    }

    companion object {
        /**
         * Use this instead of calling the constructor directly, so that the listener and the
         * riskScore argument are always set.
         */
        fun show(
            fragmentManager: FragmentManager,
            listener: RiskSelectionListener,
            riskScore: Int
        ) {
            val tag = "UpdateJalroTiaPriorityFragment"
            // Reuses a fragment already registered under the tag instead of creating a second one.
            val dialog = fragmentManager.findFragmentByTag(tag) as? UpdateJalroTiaPriorityFragment
                ?: UpdateJalroTiaPriorityFragment()
            dialog.setListener(listener)
            dialog.arguments = bundleOf("riskScore" to riskScore)
            // A reused dialog that is already added gets the new listener and arguments but is not
            // shown again, so repeated calls never stack dialogs.
            if (!dialog.isAdded) {
                dialog.show(fragmentManager, tag)
            }
        }
    }
}
